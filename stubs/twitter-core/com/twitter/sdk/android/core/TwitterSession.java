// Stand-in for Twitter Kit (twitter-core), which no registry serves; sign-in never succeeds here.
// A signed-in user's session (never made by the stand-in).
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final String authToken;
    private final long userId;

    public TwitterSession(String authToken, long userId) {
        this.authToken = authToken;
        this.userId = userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public long getUserId() {
        return userId;
    }
}
