/*
 * Turns a stream into a Palette resource by peeking at one byte to choose between reading back a
 * stored palette and analysing an image. For images it generates a palette limited to the eight
 * PaletteTargets. If that palette has no swatches, it generates again with filters removed.
 */
package com.mivorio.dev687157.app734108;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Routes a stream by its first byte. A leading 0x00 goes to paletteDecoder. Anything else is
 * decoded by bitmapDecoder, and a Palette is built from the bitmap.
 */
public class PaletteStreamDecoder implements ResourceDecoder {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder, ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodeInternal(InputStream source, int width, int height) throws IOException {
        Resource<Palette> result = null;
        final byte magicNumberPalette = 0x00;

        // Peeking needs mark and reset; BufferedInputStream supports both, so a stream without
        // them is wrapped first.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        // decode mode
        // 0 : palette
        // !=0 bitmap
        boolean decodeBitmap = true;
        if (source.markSupported()) {
            // A mark limit of 1 allows reading one byte and resetting, so either decoder still
            // sees the stream from its first byte.
            source.mark(1);
            // read() returns -1 at end of stream, which differs from 0x00, so an empty stream
            // takes the bitmap route.
            decodeBitmap = (source.read() != magicNumberPalette);
            source.reset();
        } else {
            throw new IllegalArgumentException("Cannot peek");
        }

        if (decodeBitmap) {
            Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
            try {
                // Only the built Palette is returned. bitmapResource is not kept past the finally block.
                Bitmap bitmap = bitmapResource.get();
                Palette palette = new Palette.Builder(bitmap).clearTargets().addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD)
                        .addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(
						PaletteTargets.EIGHTH).generate();

                // The default filters can reject every color; when nothing survives, the palette
                // is rebuilt with the same eight targets and no filters.
                if (palette.getSwatches().isEmpty()) {
                    Palette.Builder builder = new Palette.Builder(bitmap).clearTargets().addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(
							PaletteTargets.EIGHTH);
                    builder.clearFilters();
                    palette = builder.generate();
                }

                result = new SimpleResource<>(palette);
            } finally {
                // Runs in finally, so the bitmap is released even when palette generation throws.
                bitmapResource.recycle();
            }

        } else {
            // magic number is written for palettes
            if (source.read() != magicNumberPalette) {
                throw new IOException("Cannot read palette magic.");
            }
            // The reset above left the marker unread, so it is consumed just before this call and
            // paletteDecoder starts at the byte after it.
            result = paletteDecoder.decode(source, width, height);
        }
        return result;
    }

    @Override
    public Resource decode(Object source, int width, int height) throws IOException {
        return decodeInternal((InputStream) source, width, height);
    }

    @Override
    public String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
