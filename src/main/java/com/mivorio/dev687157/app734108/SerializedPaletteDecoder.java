/*
 * Reads a Palette back from the Java-serialized SerializedPalette that SerializedPaletteEncoder
 * writes; width and height are ignored.
 */
package com.mivorio.dev687157.app734108;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder {
    @Override
    public Resource decode(Object source, int width, int height) throws IOException {
        return deserialize((InputStream) source);
    }

    private static Resource<Palette> deserialize(InputStream source) throws IOException {
        try {
            SerializedPalette p = (SerializedPalette) new ObjectInputStream(source).readObject();
            return new SimpleResource<>(p.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
