// Stand-in for the Hansel SDK (io.hansel), which no registry serves: Hansel's event feed. No
// Hansel events happen here, so the listener is never called.
package io.hansel.ujmtracker;

import java.util.HashMap;

public final class HanselTracker {
    public interface HanselEventsListener {
        void onEvent(String eventName, HashMap<String, Object> properties);
    }

    private HanselTracker() {
    }

    public static void registerListener(HanselEventsListener listener) {
    }
}
