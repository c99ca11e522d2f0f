package com.mivorio.dev687157.app734108;

/**
 * <pre>
 * Basic singleton class.
 * </pre>
 */
public final class Singleton {
    /**
     * Static nested class to hold singleton instance.
     */
    static final class Holder {
        /**
         * The singleton instance.
         */
        public final static Singleton instance = new Singleton();
    }

    /**
     * Private, so the only instance is the one Holder creates when it is first accessed.
     */
    private Singleton() { }
}
