// Stand-in for Firebase Dynamic Links (firebase-dynamic-links), which no registry serves: the link
// that opened the app. The stand-in never has one.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
