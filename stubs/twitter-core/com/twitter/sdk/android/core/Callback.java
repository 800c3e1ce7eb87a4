// Stand-in for Twitter Kit (twitter-core), which no registry serves; sign-in never succeeds here.
// The sign-in callback: success or failure.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
