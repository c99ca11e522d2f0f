package com.flurry.android;

/**
 * Stand-in for the Flurry agent's listener (see {@link a}): told when a session has started.
 */
public interface b {
    void a();
}
