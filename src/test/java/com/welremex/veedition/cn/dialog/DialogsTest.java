/*
 * Robolectric tests of the app's dialogs, each hosted on a PermissionMgrActivity started when the
 * test instance is built. They check the texts, cancelability, listeners and closing of the button
 * dialogs, the CustomDialog builder defaults, the PermissionAlertDialog callbacks, and the privacy
 * text links. They also check the timed dialogs under an Rx TestScheduler and the UpgradeDialog
 * download figures. note() builds listeners that append a word to a shared log, so a single string
 * assertion shows which listeners ran and in what order.
 */
package com.welremex.veedition.cn.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fm.commons.logic.BeanFactory;
import com.fm.commons.logic.LocalStorage;
import com.huawei.hms.videoeditor.ui.support.UserChoices;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.Screens;
import com.welremex.veedition.cn.activity.PermissionMgrActivity;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final PermissionMgrActivity host = Screens.start(PermissionMgrActivity.class, null);
    private final StringBuilder log = new StringBuilder();

    private View.OnClickListener note(String what) {
        // Each word is followed by a space, which is why every expected log ends with one.
        return v -> log.append(what).append(' ');
    }

    /**
     * The generic return type keeps the concrete dialog type, so a call can be chained straight to
     * its fields.
     */
    private static <T extends Dialog> T show(T dialog) {
        dialog.show();
        Screens.idle();
        return dialog;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Answers whether the dialog still shows after the click. */
    private static boolean click(Dialog d, int id) {
        d.findViewById(id).performClick();
        Screens.idle();
        // The result is read after idling, so false means the click closed the dialog.
        return d.isShowing();
    }

    /** Button dialogs: views filled, the pressed button's listener run, closed or not. */
    @Test
    public void buttonDialogs() {
        // This sets the first-sign flag before the first SignRewardDialog. The two
        // SignRewardDialogs below then show different sign_label texts.
        BeanFactory.getBean(LocalStorage.class).put("veedition_sign_reward_is_first", false);
        Dialog[] dialogs = {new AdRemoveDialog(host, note("watch"), null), new ApprovalDialog(host, "好评", note("ok"), null, null),
                new DraftGuideDialog(host, note("guide")), new SaveCancelDialog(host, note("nosave")), new SignRewardDialog(host, note("sign"), null),
                new UpgradeAlertDialog(host, true), new PermissionCancelDialog(host), new PrivacyCancelDialog(host), new DraftDeleteDialog(host, "删除"), new ShareDialog(host)};
        ((UpgradeAlertDialog) dialogs[5]).setOnNetClickListener(note("net"));
        // buttons[i] is the button pressed on dialogs[i], so the two arrays must stay aligned.
        int[] buttons = {R.id.btn_receive, R.id.btn_approval_1, R.id.btn_receive, R.id.btn_no_save, R.id.btn_receive,
                R.id.btn_net_update, R.id.btn_confirm, R.id.btn_confirm, R.id.btn_confirm, R.id.btn_now};
        for (int i = 0; i < dialogs.length; i++) {
            // Only index 9, the ShareDialog, may be cancelled. Every other dialog must not be
            // cancelable.
            assertEquals(i == 9, shadowOf(show(dialogs[i])).isCancelable());
        }
        assertEquals("观看30s广告体验清爽无广告版5分钟 好评 首签成功 删除", text(dialogs[0], R.id.content_label) + " " + text(dialogs[1], R.id.tv_content)
                + " " + text(dialogs[4], R.id.sign_label) + " " + text(dialogs[8], R.id.dialog_content));
        // Built with true, the UpgradeAlertDialog hides its close button.
        assertEquals(View.INVISIBLE, ((UpgradeAlertDialog) dialogs[5]).btnClose.getVisibility());
        for (int i = 0; i < dialogs.length; i++) {
            // Every listed button closes its dialog. Dialogs 6 to 9 got no noted listener, so the
            // log gains only the six words from watch to net.
            assertFalse(click(dialogs[i], buttons[i]));
        }
        assertFalse(click(show(new ApprovalDialog(host, "好评", null, note("ok2"), null)), R.id.btn_approval_2));
        assertEquals("watch ok guide nosave sign net ok2 ", log.toString());
        assertEquals("签到成功", text(show(new SignRewardDialog(host, null, null)), R.id.sign_label));
        // The chooser is started through the application, so it is read from the application's
        // shadow and not the host's.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(host.getApplication()).getNextStartedActivity().getAction());

        CustomDialog.Builder builder = new CustomDialog.Builder(host);
        builder.setContent("内容");
        CustomDialog custom = builder.create();
        // With only the content set, the builder fills in its default receive and cancel labels.
        assertEquals("内容 确定 取消", text(custom, R.id.content_label) + " " + text(custom, R.id.tv_receive) + " " + text(custom, R.id.tv_cancel));
        builder.setReceiveText("立即观看");
        builder.setCancelClickListener(note("cancel"));
        custom = builder.create();
        assertEquals("立即观看", text(custom, R.id.tv_receive));
        // The close button runs the cancel listener ("cancel" in the log) and dismisses.
        assertFalse(click(custom, R.id.btn_close));
        PermissionAlertDialog alert = show(new PermissionAlertDialog(host, new PermissionAlertDialog.PermissionAlertClickListener() {
            public void closeClick() {
                log.append("alertclose ");
            }

            public void openClick() {
                log.append("open ");
            }
        }));
        // Closing the alert runs closeClick but keeps it showing. "Open now" runs openClick and
        // dismisses.
        assertTrue(click(alert, R.id.btn_close));
        assertFalse(click(alert, R.id.btn_open_now));
        assertEquals("watch ok guide nosave sign net ok2 cancel alertclose open ", log.toString());
        // the privacy titles open their documents ("不同意" exits the process: never clicked)
        PrivacyDialog privacy = show(new PrivacyDialog(host, null, null));
        Spanned text = (Spanned) privacy.contentText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[1].onClick(privacy.contentText);
        // The second span opens the document screen with "privacy" as the fileName extra.
        assertEquals("privacy", shadowOf(host).getNextStartedActivity().getStringExtra("fileName"));
    }

    /** Progress dots, save-success countdown and choice, feedback auto close. */
    @Test
    public void timedDialogs() {
        // Rx 1 times periods by the real clock, the looper by Robolectric's: one clock for Rx's main thread
        TestScheduler rx = new TestScheduler();
        // The hook is registered after a reset, and AndroidSchedulers is then reset so
        // mainThread() picks the hook up. The finally block undoes both for other tests.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            public Scheduler getMainThreadScheduler() {
                return rx;
            }
        });
        AndroidSchedulers.reset();
        try {
            host.showProgress("加载中");
            RequestDialog request = (RequestDialog) host.progressDialog;
            assertTrue(request.circle.isRunning());
            String dots = "";
            for (int i = 0; i < 5; i++) {
                dots += request.contentText.getText() + "|";
                rx.advanceTimeBy(1, TimeUnit.SECONDS);
            }
            // Each second adds one dot. After three dots it wraps to one, so five readings give
            // base, ., .., ..., then . again.
            assertEquals("加载中|加载中.|加载中..|加载中...|加载中.|", dots);
            host.dismissProgress();
            assertFalse(request.isShowing() || host.progressDialog != null);

            VideoSaveSuccessDialog save = show(new VideoSaveSuccessDialog(host, note("play")));
            // triggerActions runs the tick already due at time zero, which shows the 5 s
            // countdown.
            rx.triggerActions();
            assertEquals("确认并播放 5s", text(save, R.id.confirm_text));
            assertFalse(save.btnConfirm.isEnabled());
            rx.advanceTimeBy(4, TimeUnit.SECONDS);
            // Four seconds leave 1 s. One more second ends the countdown, and the label loses its
            // number.
            assertEquals("确认并播放 1s", text(save, R.id.confirm_text));
            rx.advanceTimeBy(1, TimeUnit.SECONDS);
            assertEquals("确认并播放", text(save, R.id.confirm_text));
            save.checkBox.performClick();
            assertFalse(click(save, R.id.btn_confirm));
            assertEquals("play ", log.toString());
            // With the box ticked, confirming stores false for the save-dialog key and runs the
            // play listener.
            assertFalse(BeanFactory.getBean(LocalStorage.class).get(UserChoices.SAVE_DIALOG_SHOW_KEY, true));
        } finally {
            RxAndroidPlugins.getInstance().reset();
            AndroidSchedulers.reset();
        }
        FeedBackSuccessDialog feedback = new FeedBackSuccessDialog(host);
        feedback.autoShow();
        // The dialog closes between 900 and 1100 ms of looper time.
        Screens.idleFor(900);
        assertTrue(feedback.isShowing());
        Screens.idleFor(200);
        assertFalse(feedback.isShowing());
    }

    /** Name, bar, size, percent, speed from a download task; none without a task. */
    @Test
    public void upgradeNumbers() {
        UpgradeDialog d = show(new UpgradeDialog(host));
        // The proxy answers getSpeed with 320 and every other called method with "app.apk".
        BaseDownloadTask task = (BaseDownloadTask) Proxy.newProxyInstance(BaseDownloadTask.class.getClassLoader(),
                new Class<?>[]{BaseDownloadTask.class}, (p, m, a) -> m.getName().equals("getSpeed") ? (Object) 320 : "app.apk");
        // 1,000,000 / 1,048,576 gives 0.95M and 3,000,000 gives 2.86M. One third is 33.33%, and
        // the speed 320 shows as 320kb/s.
        d.updateView(task, 1000000, 3000000);
        assertEquals("app.apk 0.95M/2.86M 33.33% 320kb/s", d.apkName.getText() + " " + d.dlProgress.getText() + " " + d.dlPercent.getText() + " " + d.dlSpeed.getText());
        assertEquals(1000000, d.progressBar.getProgress());
        assertEquals(3000000, d.progressBar.getMax());
        // 5 << 20 and 20 << 20 are exactly 5 and 20 MiB, so the texts read 5.0M/20.0M and 25.0%.
        d.updateView(task, 5 << 20, 20 << 20);
        assertEquals("5.0M/20.0M 25.0%", d.dlProgress.getText() + " " + d.dlPercent.getText());
        // A null task leaves the texts unchanged: the percent stays 25.0% instead of showing 1 of
        // 2.
        d.updateView(null, 1, 2);
        assertEquals("25.0%", d.dlPercent.getText().toString());
        assertFalse(shadowOf(d).isCancelable());
    }
}
