/*
 * Writes a 0x00 byte ahead of whatever the wrapped Palette encoder writes. PaletteStreamDecoder
 * checks that byte to route a cached stream to its palette decoder instead of decoding it as a
 * bitmap.
 */
package com.mivorio.dev687157.app734108;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements ResourceEncoder {

    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodeInternal(Resource<Palette> data, OutputStream os) {
        final byte magicNumberPalette = 0x00;
        boolean result = false;
        // An IOException from the marker write leaves the result false; the wrapped encoder's own
        // return value is passed on otherwise.
        try {
            os.write(magicNumberPalette);
            result = paletteEncoder.encode(data, os);
        } catch (IOException e) {

        }
        return result;
    }

    @Override
    public boolean encode(Object data, OutputStream os) {
        return encodeInternal((Resource<Palette>) data, os);
    }

    @Override
    public String getId() {
        return PaletteEncoder.class.getSimpleName();
    }

}
