/*
 * Turns a Palette resource into a Java-serialized byte stream for SerializedPaletteDecoder. The
 * boolean result tells the caller whether writing succeeded.
 */
package com.mivorio.dev687157.app734108;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Wraps data.get() in a SerializedPalette and writes it with Java serialization.
 * SerializedPaletteDecoder reads it back.
 */
public class SerializedPaletteEncoder implements ResourceEncoder {
    @Override
    @SuppressWarnings("unchecked")
    public boolean encode(Object data, OutputStream os) {
        return serialize((Resource<Palette>) data, os);
    }

    private static boolean serialize(Resource<Palette> data, OutputStream os) {
        // An IOException from serializing or flushing makes the method return false.
        try {
            SerializedPalette p = new SerializedPalette(data.get());
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(p);
            // The ObjectOutputStream is never closed and os stays the caller's, so buffered object
            // data must be flushed into os here.
            oos.flush();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    @Override
    public String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

}
