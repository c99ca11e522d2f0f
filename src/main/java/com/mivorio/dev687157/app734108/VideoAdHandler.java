package com.mivorio.dev687157.app734108;

/**
 * The video ad network that FallbackManager forwards the lifecycle to. No ad network is configured in
 * this app, so there is none.
 */
abstract class VideoAdHandler extends AdNetwork {
}
