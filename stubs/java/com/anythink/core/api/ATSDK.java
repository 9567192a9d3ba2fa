// Stand-in for the AnyThink (TopOn) ad SDK's ATSDK start-up (not served by any registry): keeps the app id and the personal-ad status it is given.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static String appId;
    public static String appKey;
    /** One of ATAdConst.PRIVACY's statuses; 0 until set. */
    public static int personalizedAdStatus;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }
}
