/*
 * Holds the placement values that screens pass when they load an ad.
 */
package com.mivorio.dev687157.app734108;

final class AdConfig {
    /**
     * Where on a screen an ad goes.
     */
    enum Placement {
        CONTENT
    }
}
