package com.huawei.hms.videoeditor.ui.support;

import com.fm.commons.logic.BeanFactory;
import com.fm.commons.logic.LocalStorage;

/**
 * Stored user choices: the personal-ad setting and the save dialog's "show again".
 */
public class UserChoices {
    public static final String PERSONAL_AD_KEY = "veedition_personal_ad";
    public static final String SAVE_DIALOG_SHOW_KEY = "veedition_save_success_dialog_show";

    /**
     * Whether personalised ads are allowed; they are until the user turns them off.
     */
    public static boolean isPersonalAdAllowed() {
        return BeanFactory.getBean(LocalStorage.class).get(PERSONAL_AD_KEY, true);
    }

    public static void setPersonalAdAllowed(boolean allowed) {
        BeanFactory.getBean(LocalStorage.class).put(PERSONAL_AD_KEY, allowed);
    }

    /**
     * Whether the save success dialog is to show again.
     */
    public static void setSaveDialogShow(boolean showAgain) {
        BeanFactory.getBean(LocalStorage.class).put(SAVE_DIALOG_SHOW_KEY, showAgain);
    }
}
