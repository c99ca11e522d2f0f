package com.mivorio.dev687157.app734108;

import android.support.v7.d.b;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a 0x00 byte before paletteEncoder's output. PaletteStreamDecoder checks for this marker
 * to send the data to its palette path.
 */
public class PaletteEncoder implements f {

    private final f<b> paletteEncoder;

    public PaletteEncoder(f<b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodeInternal(l<b> data, OutputStream os) {
        final byte magicNumberPalette = 0x00;
        boolean result = false;
        // An IOException from either write yields false.
        try {
            os.write(magicNumberPalette);
            result = paletteEncoder.a(data, os);
        } catch (IOException e) {

        }
        return result;
    }

    @Override
    public boolean a(Object data, OutputStream os) {
        return encodeInternal((l<b>) data, os);
    }

    @Override
    public String a() {
        return PaletteEncoder.class.getSimpleName();
    }

}
