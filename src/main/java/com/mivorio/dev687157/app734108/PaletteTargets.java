/*
 * Defines eight Palette targets that split lightness from 0 to 1 into equal bands, each 1/8 wide,
 * each preferring saturated colours.
 */
package com.mivorio.dev687157.app734108;

import android.support.v7.graphics.Target;

/**
 * The targets that PaletteStreamDecoder picks a palette's colours for: eight bands of lightness,
 * from the darkest, FIRST, to the lightest, EIGHTH.
 */
final class PaletteTargets {
    static final Target FIRST = band(0);
    static final Target SECOND = band(1);
    static final Target THIRD = band(2);
    static final Target FOURTH = band(3);
    static final Target FIFTH = band(4);
    static final Target SIXTH = band(5);
    static final Target SEVENTH = band(6);
    static final Target EIGHTH = band(7);

    /**
     * The weights add up to 1, so that Palette's normalisation leaves them, and
     * SerializedPalette's keys, as they are.
     */
    private static Target band(int index) {
        // For index 2: lightness between 0.25 and 0.375, aiming at 0.3125; any saturation is
        // accepted, with 1 preferred; weights 0.25, 0.5 and 0.25 make 1.
        return new Target.Builder()
                .setMinimumLightness(index / 8f)
                .setTargetLightness((index + 0.5f) / 8f)
                .setMaximumLightness((index + 1) / 8f)
                .setMinimumSaturation(0f)
                .setTargetSaturation(1f)
                .setMaximumSaturation(1f)
                .setSaturationWeight(0.25f)
                .setLightnessWeight(0.5f)
                .setPopulationWeight(0.25f)
                .build();
    }
}
