package com.mivorio.dev687157.app734108;

import android.graphics.Bitmap;
import android.support.v7.d.b;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Routes a stream by its first byte. A leading 0x00 goes to paletteDecoder. Anything else is
 * decoded by bitmapDecoder, and a b is built from the bitmap.
 */
public class PaletteStreamDecoder implements e {
    private final com.bumptech.glide.load.e<InputStream, b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(com.bumptech.glide.load.e<InputStream, b> paletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private l<b> decodeInternal(InputStream source, int width, int height) throws IOException {
        l<b> result = null;
        final byte magicNumberPalette = 0x00;

        // Peeking the first byte needs mark and reset, and wrapping the stream in a buffer adds
        // that support.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }

        // decode mode
        // 0 : palette
        // !=0 bitmap
        boolean decodeBitmap = true;
        if (source.markSupported()) {
            // A mark limit of 1 is enough, because only one byte is read before reset.
            source.mark(1);
            // A 0x00 first byte matches the marker PaletteEncoder writes. An empty stream reads -1
            // and takes the bitmap path.
            decodeBitmap = (source.read() != magicNumberPalette);
            source.reset();
        } else {
            throw new IllegalArgumentException("Cannot peek");
        }

        if (decodeBitmap) {
            l<Bitmap> bitmapResource = bitmapDecoder.a(source, width, height);
            try {
                // Only the built b is returned. bitmapResource is not kept past the finally block.
                Bitmap bitmap = bitmapResource.a();
                b palette = new b.a(bitmap).a().a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD)
                        .a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(
						PaletteTargets.EIGHTH).b();

                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    b.a builder = new b.a(bitmap).a().a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD)
                            .a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(
							PaletteTargets.EIGHTH);
                    builder.a.clear();
                    palette = builder.b();
                }

                result = new c_2<>(palette);
            } finally {
                bitmapResource.c();
            }

        } else {
            // magic number is written for palettes
            if (source.read() != magicNumberPalette) {
                throw new IOException("Cannot read palette magic.");
            }
            result = paletteDecoder.a(source, width, height);
        }
        return result;
    }

    @Override
    public l a(Object source, int width, int height) throws IOException {
        return decodeInternal((InputStream) source, width, height);
    }

    @Override
    public String a() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
