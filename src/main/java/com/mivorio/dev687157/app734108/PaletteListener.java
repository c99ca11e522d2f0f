package com.mivorio.dev687157.app734108;

import android.support.v7.graphics.Palette;

/**
 * Called with the Palette that PaletteTarget receives as its resource.
 */
public interface PaletteListener {
    void onPaletteLoaded(Palette palette);
}
