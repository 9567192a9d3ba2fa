/*
 * Maps the stored yes/no personal-ad choice onto the ad SDK's allow or limit status; SdkStarter
 * calls it after the ad SDK starts.
 */
package com.huawei.hms.videoeditor.ui.support;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATSDK;

/**
 * Applies the personal-ad setting to the ad SDK.
 */
public class PersonalAdSetting {

    public static void apply(boolean allowed) {
        ATSDK.setPersonalizedAdStatus(allowed
                ? ATAdConst.PRIVACY.PERSIONALIZED_ALLOW_STATUS
                : ATAdConst.PRIVACY.PERSIONALIZED_LIMIT_STATUS);
    }
}
