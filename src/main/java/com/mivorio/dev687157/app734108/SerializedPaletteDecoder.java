package com.mivorio.dev687157.app734108;

import android.support.v7.d.b;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads a SerializedPalette through Java serialization, as written by SerializedPaletteEncoder.
 */
public class SerializedPaletteDecoder implements e {
    @Override
    public l a(Object source, int width, int height) throws IOException {
        return deserialize((InputStream) source);
    }

    private static l<b> deserialize(InputStream source) throws IOException {
        try {
            SerializedPalette p = (SerializedPalette) new ObjectInputStream(source).readObject();
            return new c_2<>(p.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
