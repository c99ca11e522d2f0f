/*
 * Checks ColorUtils against known CIEDE2000 colour differences, its darkening of a colour, and its
 * light/dark test, plus one BitFlags case.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {
    @Test
    public void colorDifferenceIsCiede2000() {
        // Pairs from Sharma, Wu and Dalal's CIEDE2000 test data, across the hue branches.
        double[][][] pairs = {
                {{50, 2.6772, -79.7751}, {50, 0, -82.7485}, {2.0425}},
                {{50, 0, 0}, {50, -1, 2}, {2.3669}},
                {{50, 2.49, -0.001}, {50, -2.49, 0.0009}, {7.1792}},
                {{50, 2.5, 0}, {73, 25, -18}, {27.1492}},
                {{60.2574, -34.0099, 36.2677}, {60.4626, -34.1751, 39.4387}, {1.2644}},
        };
        // Each row holds two L*a*b* colours and the expected ΔE. The 1e-4 tolerance matches the
        // four decimals given.
        for (double[][] pair : pairs) {
            assertEquals(pair[2][0], ColorUtils.colorDifference(pair[0], pair[1]), 1e-4);
        }
        // The same colour compared with itself must give exactly 0, which is why the tolerance
        // here is 0.
        assertEquals(0, ColorUtils.colorDifference(pairs[0][0], pairs[0][0]), 0);
    }

    @Test
    public void darkenColorScalesTheValueAndDropsAlpha() {
        // 255 scaled to 80% is 204. The half-transparent red comes back from Color.rgb, which has
        // alpha 255, so the alpha is dropped.
        assertEquals(Color.rgb(204, 204, 204), ColorUtils.darkenColor(Color.WHITE));
        assertEquals(Color.rgb(204, 0, 0), ColorUtils.darkenColor(Color.argb(128, 255, 0, 0)));
    }

    @Test
    public void isDarkColorWeighsTheChannels() {
        // Full red and full blue count as dark, but full green does not, so the channels are not
        // weighed equally.
        assertTrue(ColorUtils.isDarkColor(Color.RED));
        assertTrue(ColorUtils.isDarkColor(Color.BLUE));
        assertFalse(ColorUtils.isDarkColor(Color.GREEN));
        assertFalse(ColorUtils.isDarkColor(Color.WHITE));
        // 12 is binary 1100, which has the 8 bit set. 7 is 0111, which does not.
        assertTrue(BitFlags.isFlagEightSet(12));
        assertFalse(BitFlags.isFlagEightSet(7));
    }
}
