// Stand-in for Twitter Kit (twitter-core), which no registry serves; sign-in never succeeds here.
// The error a failed sign-in reports.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
