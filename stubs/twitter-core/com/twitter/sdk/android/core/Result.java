// Stand-in for Twitter Kit (twitter-core), which no registry serves; sign-in never succeeds here.
// A successful call's result (never made by the stand-in).
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
