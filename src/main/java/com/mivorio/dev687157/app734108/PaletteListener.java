package com.mivorio.dev687157.app734108;

import android.support.v7.d.b;

/**
 * Called with the b that PaletteTarget receives as its resource.
 */
public interface PaletteListener {
    void onPaletteLoaded(b palette);
}
