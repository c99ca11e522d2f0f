package com.mivorio.dev687157.app734108;

/**
 * <pre>
 * Utility class for checking bitwise flags.
 * </pre>
 */
public final class BitFlags {
    /**
     * <pre>
     * Function used to do a bitwise check, specifically for the value of 8.
     * </pre>
     *
     * @param value The integer to test the bits.
     * @return TRUE if bit of value 8 is set, FALSE otherwise.
     */
    public static boolean isFlagEightSet(int value) {
        // Tests only bit 3 (value 8). For example, 12 (binary 1100) gives true and 7 (binary 0111)
        // gives false.
        return ((value & 8) != 0);
    }
}
