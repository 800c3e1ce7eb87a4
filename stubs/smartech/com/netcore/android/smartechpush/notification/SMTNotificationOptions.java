// Stand-in for Smartech push (Netcore), which no registry
// serves: how Smartech notifications look (icons by drawable name, colour).
package com.netcore.android.smartechpush.notification;

import android.content.Context;

public class SMTNotificationOptions {
    /**
     * The names set below are only stored and never read, and SmartPush.setNotificationOptions
     * here ignores these options.
     */
    private String brandLogo;
    private String largeIcon;
    private String smallIcon;
    private String smallIconTransparent;
    private String transparentIconBgColor;
    private String placeHolderIcon;

    public SMTNotificationOptions(Context context) {
    }

    public void setBrandLogo(String name) {
        brandLogo = name;
    }

    public void setLargeIcon(String name) {
        largeIcon = name;
    }

    public void setSmallIcon(String name) {
        smallIcon = name;
    }

    public void setSmallIconTransparent(String name) {
        smallIconTransparent = name;
    }

    public void setTransparentIconBgColor(String color) {
        transparentIconBgColor = color;
    }

    public void setPlaceHolderIcon(String name) {
        placeHolderIcon = name;
    }
}
