/*
 * Robolectric test for the settings screen: each of the seven rows must carry its title and, when
 * clicked, start an intent whose toUri(0) form contains the expected fragment. It then checks that
 * the ad group holds one child, and that the rating row falls back to a toast when no store app
 * resolves.
 */
package com.welremex.veedition.cn.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Seven titled rows, each opening what its case says; the ad stand-in fills ad_group. */
    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity a = Screens.start(SettingActivity.class, null);
        int[] rows = {R.id.label_permission_set, R.id.label_personal_ad_set, R.id.label_appraise, R.id.label_share,
                R.id.label_service, R.id.label_privacy, R.id.label_about_us};
        String[] titles = {"权限管理", "隐私设置", "评价我们", "分享软件", "用户协议", "隐私政策", "关于我们"};
        String[] opens = {".PermissionMgrActivity;", ".PersonalAdSettingActivity;", "market://details?id=com.welremex.veedition.cn#",
                "action=android.intent.action.CHOOSER;", ".PrivacyDetailsActivity;S.fileName=service;", ".PrivacyHtmlActivity;", ".AboutUsActivity;"};
        // getNextStartedActivity consumes each intent, so every pass reads the start made by its
        // own click; the uri is the failure message.
        for (int i = 0; i < 7; i++) {
            assertEquals(titles[i], ((TextView) a.findViewById(rows[i]).findViewById(R.id.item_name)).getText().toString());
            a.findViewById(rows[i]).performClick();
            String uri = shadowOf(a).getNextStartedActivity().toUri(0);
            assertTrue(uri, uri.contains(opens[i]));
        }
        assertEquals(1, ((FrameLayout) a.findViewById(R.id.ad_group)).getChildCount());
        // With checkActivities on, the market intent cannot resolve, so the click shows the toast.
        shadowOf(a.getApplication()).checkActivities(true); // no store app on the device
        a.findViewById(R.id.label_appraise).performClick();
        assertEquals("无法打开应用市场", ShadowToast.getTextOfLatestToast());
    }
}
