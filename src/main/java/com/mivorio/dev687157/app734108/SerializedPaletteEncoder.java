package com.mivorio.dev687157.app734108;

import android.support.v7.d.b;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Wraps data.a() in a SerializedPalette and writes it with Java serialization.
 * SerializedPaletteDecoder reads it back.
 */
public class SerializedPaletteEncoder implements f {
    @Override
    @SuppressWarnings("unchecked")
    public boolean a(Object data, OutputStream os) {
        return serialize((l<b>) data, os);
    }

    private static boolean serialize(l<b> data, OutputStream os) {
        // An IOException returns false.
        try {
            SerializedPalette p = new SerializedPalette(data.a());
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(p);
            // Flushing pushes the buffered object data to os. The stream is left open for the
            // caller.
            oos.flush();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    @Override
    public String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

}
