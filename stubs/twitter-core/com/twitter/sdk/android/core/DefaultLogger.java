// Stand-in for Twitter Kit (twitter-core), which no registry serves; sign-in never succeeds here.
// The SDK's logger, at an android.util.Log level.
package com.twitter.sdk.android.core;

public class DefaultLogger {
    private final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
