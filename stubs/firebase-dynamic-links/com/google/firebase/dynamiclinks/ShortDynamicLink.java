// Stand-in for Firebase Dynamic Links (firebase-dynamic-links), which no registry serves: the result
// of shortening a link. Here it holds the long link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
