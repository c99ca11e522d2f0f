package com.mivorio.dev687157.app734108;

/**
 * <pre>
 * This class is used to hold the enum values for the states of playback.
 * </pre>
 */
public final class PlaybackStates {
    /**
     * <pre>
     * Enum class used to represent the various states of playback
     * that apply to applications which play something back.
     * </pre>
     */
    enum PlaybackState {
        /** Playback is currently stopped. */
        Stopped,
        /** Currently preparing for playback. */
        Preparing,
        /** Currently playing. */
        Playing,
        /** Currently paused. */
        Paused
    }
}
