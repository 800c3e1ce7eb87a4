// Stand-in for the Hansel SDK (io.hansel), which no registry serves: told of a deep link that a
// Hansel nudge opens (never, here).
package io.hansel.hanselsdk;

public interface HanselDeepLinkListener {
    void onLaunchUrl(String url);
}
