/*
 * A Robolectric shadow that takes over FlurryAgent.logEvent(String, Map) in tests that list it in
 * @Config(shadows). Each call adds "event {parameters}" to a shared list and reports the event as
 * recorded.
 */
package com.mivorio.dev687157.app734108;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Records the events that the app logs through FlurryAgent, which keeps them to itself; the rest
 * of the agent is real.
 */
@Implements(FlurryAgent.class)
public class RecordingFlurryAgent {
    /**
     * The list is synchronized because events are added from Flurry's own thread while the test
     * thread reads them.
     */
    static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String event, Map<String, String> parameters) {
        // The map's toString() supplies the "{key=value, ...}" form that ScreensTest's patterns
        // match.
        events.add(event + " " + parameters);
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }
}
