// Stand-in for the Hansel SDK (io.hansel), which no registry serves: there is no Hansel service
// here, so no deep link ever comes to the listener.
package io.hansel.hanselsdk;

public final class Hansel {
    private static final HanselUser USER = new HanselUser();

    private Hansel() {
    }

    public static HanselUser getUser() {
        return USER;
    }

    public static void registerHanselDeeplinkListener(HanselDeepLinkListener listener) {
    }
}
