package com.mivorio.dev687157.app734108;

/**
 * The ad tracking network that FallbackManager forwards the lifecycle to. No ad network is
 * configured in this app, so there is none.
 */
abstract class TrackingHandler extends AdNetwork {
}
