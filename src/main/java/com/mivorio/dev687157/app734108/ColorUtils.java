package com.mivorio.dev687157.app734108;

import android.graphics.Color;

/**
 * <pre>
 * Class that has methods for working with color values.
 * </pre>
 */
public final class ColorUtils {
    /** State array that indicates the view must be disabled. */
    static final int[] stateDisabled = {-android.R.attr.state_enabled};
    /** State array that indicates the view must be focused. */
    static final int[] stateFocused = {android.R.attr.state_focused};
    /** State array that indicates the view must be activated. */
    static final int[] stateActivated = {android.R.attr.state_activated};
    /** State array that indicates the view must be pressed. */
    static final int[] statePressed = {android.R.attr.state_pressed};
    /** State array that indicates the view must be checked. */
    static final int[] stateChecked = {android.R.attr.state_checked};
    /** State array that indicates the view must be selected. */
    static final int[] stateSelected = {android.R.attr.state_selected};
    /** State array that indicates the view must not be pressed nor focused. */
    static final int[] stateNotPressedNotFocused =
            {-android.R.attr.state_pressed, -android.R.attr.state_focused};
    /** State array that has no state requirements. */
    static final int[] emptyState = new int[]{};

    /** State array that indicates the view must be pressed and enabled. */
    static final int[] statePressedEnabled =
            {android.R.attr.state_pressed, android.R.attr.state_enabled};

    /** State array that indicates the view must be focused and enabled. */
    static final int[] stateFocusedEnabled =
            {android.R.attr.state_focused, android.R.attr.state_enabled};

    /** State array that indicates the view must be checked and enabled. */
    static final int[] stateCheckedEnabled =
            {android.R.attr.state_checked, android.R.attr.state_enabled};

    /** State array that indicates the view must be selected and enabled. */
    static final int[] stateSelectedEnabled =
            {android.R.attr.state_selected, android.R.attr.state_enabled};

    /**
     * <pre>
     * This algorithm compares 2 LAB values and calculates the delta-E 2000
     * error value.
     * </pre>
     *
     * @param labValue1 First LAB value to compare
     * @param labValue2 Second LAB value to compare
     * @return The delta-E 2000 difference.
     */
    public static double colorDifference(double[] labValue1, double[] labValue2) {
        // Each array must hold at least three values: L, a and b. Angles are in radians
        // throughout.
        final double L1 = labValue1[0];
        final double A1 = labValue1[1];
        final double B1 = labValue1[2];
        final double L2 = labValue2[0];
        final double A2 = labValue2[1];
        final double B2 = labValue2[2];

        final double LBARPRIME = (L1 + L2) / 2.0;
        final double CBAR = (Math.sqrt((A1 * A1) + (B1 * B1)) + Math.sqrt((A2 * A2) + (B2 * B2))) / 2.0;
        // Stretches a by a chroma-dependent factor. When CBAR is 25, the factor is 1 + 0.5(1 -
        // sqrt(0.5)), about 1.146. Near zero chroma it approaches 1.5.
        final double A1PRIME = A1 * (1.0 + (0.5 * (1.0 -
                Math.sqrt(Math.pow(CBAR, 7.0) / (Math.pow(CBAR, 7.0) +
                        Math.pow(25.0, 7.0))))));
        final double A2PRIME = A2 * (1.0 + (0.5 * (1.0 -
                Math.sqrt(Math.pow(CBAR, 7.0) / (Math.pow(CBAR, 7.0) +
                        Math.pow(25.0, 7.0))))));
        double C1 = Math.sqrt((A1PRIME * A1PRIME) + (B1 * B1));
        double C2 = Math.sqrt((A2PRIME * A2PRIME) + (B2 * B2));
        final double CBARPRIME = (C1 + C2) / 2.0;
        // Recomputes a' inline, so this equals atan2(B1, A1PRIME), moved into the range 0 to 2π.
        final double h1 = Math.atan2(B1, (A1 * (1.0 + (0.5 * (1.0 -
                Math.sqrt(Math.pow(CBAR, 7.0) / (Math.pow(CBAR, 7.0) +
                        Math.pow(25.0, 7.0)))))))) + ((Math.atan2(B1, (A1 * (1.0 + (0.5 * (1.0 -
                Math.sqrt(Math.pow(CBAR, 7.0) / (Math.pow(CBAR, 7.0) +
                Math.pow(25.0, 7.0)))))))) < 0.0) ? (2.0 * Math.PI) : 0.0);
        final double h2 = Math.atan2(B2, (A2 * (1.0 + (0.5 * (1.0 -
                Math.sqrt(Math.pow(CBAR, 7.0) / (Math.pow(CBAR, 7.0) +
                        Math.pow(25.0, 7.0)))))))) +
                ((Math.atan2(B2, (A2 * (1.0 + (0.5 * (1.0 -
                        Math.sqrt(Math.pow(CBAR, 7.0) / (Math.pow(CBAR, 7.0) +
                                Math.pow(25.0, 7.0)))))))) < 0.0) ? (2.0 * Math.PI) : 0.0);
        // When the two hues lie more than π apart, 2π is added before averaging, so the mean sits
        // on the shorter arc across zero.
        final double HBARPRIME = ((Math.abs(h1 - h2) > Math.PI) ? ((h1 + h2 + (2.0 * Math.PI)) / 2.0) :
                ((h1 + h2) / 2.0));
        final double T = 1.0 -
                (0.17 * Math.cos(HBARPRIME - (Math.PI / 6.0))) +
                (0.24 * Math.cos(2.0 * HBARPRIME)) +
                (0.32 * Math.cos(3.0 * HBARPRIME + (Math.PI / 30.0))) -
                (0.2 * Math.cos(4.0 * HBARPRIME - (63.0 * Math.PI / 180.0)));
        // Takes the hue difference the short way round, so it stays between -π and π.
        final double DELTAHPRIME =
                ((Math.abs(h1 - h2) <= Math.PI) ? (h2 - h1) :
                        ((h2 <= h1) ? (h2 - h1 + (2.0 * Math.PI)) : (h2 - h1 - 2.0 * Math.PI)));
        final double DELTALPRIME = L2 - L1;
        final double DELTACPRIME = C2 - C1;
        // ΔH' = 2·sqrt(C1·C2)·sin(Δh'/2). It is zero if either colour has no chroma.
        final double DELTAHPRIMERaw = 2.0 * Math.sqrt(C1 * C2);
        final double DELTAHPRIME2 = DELTAHPRIMERaw * (Math.sin(DELTAHPRIME / 2.0));
        // SL is exactly 1 when the mean lightness is 50 and grows further from it.
        final double SL = 1.0 +
                ((0.015 * (LBARPRIME - 50.0) * (LBARPRIME - 50.0)) /
                        Math.sqrt(20.0 + ((LBARPRIME - 50.0) * (LBARPRIME - 50.0))));
        final double SC = 1.0 + (0.045 * CBARPRIME);
        final double SH = 1.0 + (0.015 * CBARPRIME * T);
        // The rotation term is largest for mean hues near 275 degrees and fades away from that
        // angle.
        final double RT = -(2.0 * Math.sqrt(Math.pow(CBARPRIME, 7.0) / (Math.pow(CBARPRIME, 7.0) +
                Math.pow(25.0, 7.0)))) * Math.sin((60.0 * (Math.PI / 180.0)) *
                Math.exp(-((((HBARPRIME * 180.0 / Math.PI) - 275.0) / 25.0) *
                        (((HBARPRIME * 180.0 / Math.PI) - 275.0) / 25.0))));
        // The lightness, chroma and hue weights are all 1.0.
        final double DELTAE1RAW =
                (DELTALPRIME / (1.0 * SL)) * (DELTALPRIME / (1.0 * SL));
        final double DELTAE2 =
                ((DELTACPRIME / (1.0 * SC)) * (DELTACPRIME / (1.0 * SC)));
        final double DELTAE3Raw =
                (DELTAHPRIME2 / (1.0 * SH)) * (DELTAHPRIME2 / (1.0 * SH));
        final double DELTAE4 =
                ((DELTACPRIME / (1.0 * SC)) * (DELTAHPRIME2 / (1.0 * SH)));
        final double DELTAE3 = (RT * DELTAE4);

        // Identical inputs give 0.
        return Math.sqrt(DELTAE1RAW + DELTAE2 + DELTAE3Raw + DELTAE3);
    }

    /**
     * <pre>
     * Function to darken an Android Color a given amount.
     * </pre>
     *
     * @param color Int The incoming color.
     * @return The color, darkened.
     */
    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales brightness by 0.8 and keeps hue and saturation. For example, a value of 1.0
        // becomes 0.8.
        hsv[2] *= 0.8f; // value component
        // Color.HSVToColor(hsv) returns a fully opaque colour, so any input alpha is lost.
        return Color.HSVToColor(hsv);
    }

    /**
     * <pre>
     * Determine if a color is dark or not.
     * </pre>
     *
     * @param color The color to check.
     * @return True if the color is "dark", false otherwise.
     */
    public static boolean isDarkColor(int color) {
        // A weighted sum of squared channels, from 0 up to 65025 for white. Alpha is ignored.
        int darkness = (int) (0.241 * Color.red(color) * Color.red(color) +
                0.691 * Color.green(color) * Color.green(color) +
                0.068 * Color.blue(color) * Color.blue(color));
        // The threshold is 130² = 16900. Pure red scores 0.241 × 65025 ≈ 15671 and counts as dark,
        // while pure green scores about 44932 and does not.
        return (darkness < (130 * 130));
    }
}
