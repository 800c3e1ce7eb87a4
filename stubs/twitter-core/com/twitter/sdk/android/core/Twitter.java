// Stand-in for Twitter Kit (twitter-core), which no registry serves; sign-in never succeeds here.
// The SDK's entry point, which keeps the config it is started with.
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
