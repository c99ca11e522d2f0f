package com.mivorio.dev687157.app734108;

import android.os.Parcelable;

/**
 * The item whose playback an audio service reports, as InterstitialHelperBase receives it.
 */
public interface AudioItem extends Parcelable {
}
