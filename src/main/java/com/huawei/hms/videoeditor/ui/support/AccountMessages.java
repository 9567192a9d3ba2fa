/*
 * Validates account form input and turns numeric server result codes into user notices through
 * SimpleNotice. The validate methods return true when input is rejected, after a notice has been
 * shown, and false when it passes. The show*Result methods return true on success. validatePhone
 * is the shared first step of every phone-based check.
 */
package com.huawei.hms.videoeditor.ui.support;

import android.text.TextUtils;

import com.fm.commons.util.StringUtils;
import com.fm.commons.widget.SimpleNotice;

/**
 *
 * <p>
 * Message notices
 *
 */
public class AccountMessages {

    /**
     * Stops at the first failed check. When the phone is rejected, validatePhone has already shown
     * its own notice, so this method's notice is shown after it.
     */
    public static boolean validatePhoneAndPassword(String phone, String password) {
        if (validatePhone(phone)) {
            SimpleNotice.show("请填写正确的手机号");
            return true;
        } else if (StringUtils.isEmpty(password)) {
            SimpleNotice.show("请填写密码");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds no notice of its own for a bad phone and relies on the one from validatePhone; it adds
     * one only for an empty code.
     */
    public static boolean validatePhoneAndCode(String phone, String code) {
        if (validatePhone(phone)) {
            return true;
        } else if (StringUtils.isEmpty(code)) {
            SimpleNotice.show("验证码不能为空");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Codes 1.0 to 8.0 each show a failure notice and return false. Any other value, such as 0.0
     * or 9.0, shows the success notice and returns true. The double is compared exactly, so
     * 3.0000001 also counts as success.
     */
    public static boolean showChangePasswordResult(double code) {
        if (code == 1.0) {
            SimpleNotice.show("密码为空");
            return false;
        } else if (code == 2.0) {
            SimpleNotice.show("密码格式不正确");
            return false;
        } else if (code == 3.0) {
            SimpleNotice.show("密码不一致");
            return false;
        } else if (code == 4.0) {
            SimpleNotice.show("发生异常");
            return false;
        } else if (code == 5.0) {
            SimpleNotice.show("验证码为空");
            return false;
        } else if (code == 6.0) {
            SimpleNotice.show("验证码不正确");
            return false;
        } else if (code == 7.0) {
            SimpleNotice.show("手机号码为空");
            return false;
        } else if (code == 8.0) {
            SimpleNotice.show("手机号码格式不正确");
            return false;
        } else {
            SimpleNotice.show("修改密码成功");
            return true;
        }
    }

    /**
     * Returns true when phone is empty or fails StringUtils.isNumber. There is no length check
     * here, so "123" passes.
     */
    public static boolean validatePhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            SimpleNotice.show("手机号不能为空");
            return true;
        } else if (!StringUtils.isNumber(phone)) {
            SimpleNotice.show("无效的手机号");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. For example, password "ab" with
     * confirmation "abc" and a code passes every emptiness check and then fails the equality test
     * with the mismatch notice. password.equals is reached only after password has passed its
     * emptiness check.
     */
    public static boolean validateRegistration(String phone, String password, String confirmPassword, String code) {
        if (validatePhone(phone)) {
            SimpleNotice.show("请填写正确的手机号");
            return true;
        } else if (StringUtils.isEmpty(password)) {
            SimpleNotice.show("请填写密码");
            return true;
        } else if (StringUtils.isEmpty(confirmPassword)) {
            SimpleNotice.show("请填写确认密码");
            return true;
        } else if (StringUtils.isEmpty(code)) {
            SimpleNotice.show("请填写验证码");
            return true;
        } else if (!password.equals(confirmPassword)) {
            SimpleNotice.show("两次填写的密码不一致");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same pattern as showChangePasswordResult, but each code carries a different message: 1.0 to
     * 8.0 are failures and every other value is success.
     */
    public static boolean showRegisterResult(double code) {
        if (code == 1.0) {
            SimpleNotice.show("用户已存在");
            return false;
        } else if (code == 2.0) {
            SimpleNotice.show("手机号为空");
            return false;
        } else if (code == 3.0) {
            SimpleNotice.show("手机格式不正确");
            return false;
        } else if (code == 4.0) {
            SimpleNotice.show("密码为空");
            return false;
        } else if (code == 5.0) {
            SimpleNotice.show("密码格式不正确");
            return false;
        } else if (code == 6.0) {
            SimpleNotice.show("密码不一致");
            return false;
        } else if (code == 7.0) {
            SimpleNotice.show("验证码不正确");
            return false;
        } else if (code == 8.0) {
            SimpleNotice.show("系统异常");
            return false;
        } else {
            SimpleNotice.show("注册成功");
            return true;
        }
    }

    /**
     * Only 1.0, 2.0 and 5.0 are treated as failures. Other values, including 3.0, 4.0 and 0.0,
     * reach the success notice and return true.
     */
    public static boolean showLoginResult(double code) {
        if (code == 1.0) {
            SimpleNotice.show("用户或密码错误");
            return false;
        } else if (code == 2.0) {
            SimpleNotice.show("登陆发生异常");
            return false;
        } else if (code == 5.0) {
            SimpleNotice.show("已经在其他设备登陆了");
            return false;
        } else {
            SimpleNotice.show("登陆成功");
            return true;
        }
    }

    /**
     * TextUtils.equals accepts null, so a null code falls through to the generic failure notice.
     * Only "9000" returns true. The other listed codes show their notice and then reach the final
     * return false.
     */
    public static boolean showPayResult(String code) {
        if (TextUtils.equals(code, "4000")) {
            SimpleNotice.show("订单支付失败");
        } else if (TextUtils.equals(code, "8000")) {
            SimpleNotice.show("正在处理中，支付结果未知");
        } else if (TextUtils.equals(code, "5000")) {
            SimpleNotice.show("重复请求");
        } else if (TextUtils.equals(code, "6001")) {
            SimpleNotice.show("支付取消");
        } else if (TextUtils.equals(code, "6002")) {
            SimpleNotice.show("网络连接出错");
        } else if (TextUtils.equals(code, "6004")) {
            SimpleNotice.show("支付结果未知");
        } else if (TextUtils.equals(code, "9000")) {
            SimpleNotice.show("支付成功");
            return true;
        } else {
            SimpleNotice.show("支付失败");
            return false;
        }
        return false;
    }

}
