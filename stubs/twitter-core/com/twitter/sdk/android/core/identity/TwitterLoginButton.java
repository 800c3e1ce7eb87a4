// Stand-in for Twitter Kit (twitter-core), which no registry serves; sign-in never succeeds here.
// The sign-in button. A click reports to the callback that sign-in is not available.
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {
    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        this(context, null);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Twitter");
        setOnClickListener(v -> {
            if (callback != null) callback.failure(new TwitterException("Twitter sign-in is not available"));
        });
    }

    public Callback<TwitterSession> getCallback() {
        return callback;
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    /** Nothing to hand on: the stand-in never starts the sign-in screen. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
