/*
 * Unit tests for small support classes under Robolectric. They cover CrashHandler's install,
 * reporting and device info, and the toasts and return values of AccountMessages' validators and
 * result reporters. They also cover ValuePredicate's matching and combinators, ArrayIntConsumer
 * filling an array from an index generator, and TaskResult keeping its error code. Toast texts are
 * read back through ShadowToast, and MobclickAgent's recorded calls show what the crash handler
 * reported.
 */
package com.huawei.hms.videoeditor.ui.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.huawei.hms.network.file.core.Constants;
import com.huawei.hms.network.file.core.task.TaskResult;
import com.umeng.analytics.MobclickAgent;
import com.welremex.veedition.cn.R;

import java.io.IOException;
import java.util.Arrays;

import java8.util.stream.IntStreams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void crashHandlerReportsWithoutExiting() throws Exception {
        // init replaces the JVM-wide default handler, so the handler in place before it is kept
        // here and put back in the finally block for later tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Clearing the static instance makes getInstance build a new handler that no other test
        // has initialized.
        CrashHandler.instance = null;
        CrashHandler handler = CrashHandler.getInstance();
        try {
            handler.init(app);
            assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
            // The handler remembers the previous default handler in defaultHandler.
            assertSame(previous, handler.defaultHandler);
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            // calls collects each reported call, and clearing it leaves only what this
            // handleException reports.
            MobclickAgent.calls.clear();
            Exception ex = new IllegalStateException("boom", new IOException("disk gone"));
            assertTrue(handler.handleException(ex, true));
            // There are two reports: first the exception's toString,
            // "java.lang.IllegalStateException: boom", then its bare message.
            assertEquals(Arrays.asList("reportError " + ex, "reportError boom"), MobclickAgent.calls);
            assertEquals("1.0.0", handler.deviceInfo.get(CrashHandler.versionNameKey));
            assertEquals(Build.MODEL, handler.deviceInfo.get("MODEL"));
            String trace = (String) handler.deviceInfo.get(CrashHandler.STACK_TRACE);
            // The stored trace includes the cause chain, so the IOException line appears beside
            // the top message.
            assertTrue(trace, trace.contains("boom") && trace.contains("java.io.IOException: disk gone"));
            // The toast does not appear at once, so this waits up to 50 times 100 ms for one to be
            // shown.
            for (int i = 0; i < 50 && ShadowToast.shownToastCount() == 0; i++) {
                Thread.sleep(100);
            }
            // The toast text is the app_error_alert string with the exception message appended.
            assertEquals(app.getString(R.string.app_error_alert) + "boom", ShadowToast.getTextOfLatestToast());

            // With versionName null in the package info, the device info falls back to "not set".
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = null;
            assertTrue(handler.handleException(new RuntimeException("again"), false));
            assertEquals("not set", handler.deviceInfo.get(CrashHandler.versionNameKey));
            // The one-argument overload also returns true for a null exception.
            assertTrue(handler.handleException(null));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /**
     * Checks both the return value and that the latest toast shows the expected notice, so each
     * row also proves that a toast was raised.
     */
    private static void check(boolean expected, boolean actual, String notice) {
        assertEquals(notice, expected, actual);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountMessagesRejectAndReportAsCommented() {
        // The validators return true when the input is rejected and a toast names the reason;
        // valid input returns false.
        check(true, AccountMessages.validatePhone(""), "手机号不能为空");
        check(true, AccountMessages.validatePhone("138x"), "无效的手机号");
        assertFalse(AccountMessages.validatePhone("13800000000"));
        check(true, AccountMessages.validatePhoneAndPassword("138x", "pw"), "请填写正确的手机号");
        check(true, AccountMessages.validatePhoneAndCode("138", ""), "验证码不能为空");
        assertFalse(AccountMessages.validatePhoneAndCode("138", "1"));
        check(true, AccountMessages.validateRegistration("138", "a", "b", "1"), "两次填写的密码不一致");
        assertFalse(AccountMessages.validateRegistration("138", "a", "a", "1"));
        // The result reporters work the other way round: they return true for the success codes 9,
        // 3 and "9000", and false for the other codes and for a null pay result, each with its
        // toast.
        check(false, AccountMessages.showChangePasswordResult(8), "手机号码格式不正确");
        check(true, AccountMessages.showChangePasswordResult(9), "修改密码成功");
        check(false, AccountMessages.showLoginResult(5), "已经在其他设备登陆了");
        check(true, AccountMessages.showLoginResult(3), "登陆成功");
        check(false, AccountMessages.showPayResult("6001"), "支付取消");
        check(false, AccountMessages.showPayResult(null), "支付失败");
        check(true, AccountMessages.showPayResult("9000"), "支付成功");
    }

    @Test
    public void valuePredicateCombinesLikeAPredicate() {
        // test matches by value, and a predicate built on null matches only null.
        ValuePredicate seven = new ValuePredicate(7);
        assertTrue(seven.test(7));
        assertFalse(seven.test(8));
        assertTrue(new ValuePredicate(null).test(null));
        assertFalse(new ValuePredicate(null).test(7));
        // or, and and negate combine in the manner of java.util.function.Predicate: 7 or 8 accepts
        // 8, 7 and 8 rejects 7, and the negation of 7 accepts 8.
        assertTrue(seven.or(new ValuePredicate(8)).test(8));
        assertFalse(seven.and(new ValuePredicate(8)).test(7));
        assertTrue(seven.and(seven).test(7));
        assertTrue(seven.negate().test(8));
    }

    @Test
    public void arrayIntConsumerFillsEachSlotFromTheGenerator() {
        Object[] slots = new Object[3];
        // The generator receives each index, so 0, 1 and 2 give "v0", "v1" and "v4".
        IntStreams.range(0, 3).forEach(ArrayIntConsumer.create(slots, i -> "v" + i * i));
        assertArrayEquals(new Object[] {"v0", "v1", "v4"}, slots);
    }

    @Test
    public void taskResultKeepsCodeWhenMessageChanges() {
        TaskResult<?> result = new TaskResult<>(Constants.ErrorCode.TASK_FAILED);
        result.setMessage("timeout");
        // TASK_FAILED is -1, and setMessage leaves the code as it was; toString lists the code,
        // the message and a null raw response.
        assertEquals(-1, result.getErrorCode());
        assertEquals("TaskResult{errorCode=-1, message='timeout', rawResponse=null}", result.toString());
    }
}
