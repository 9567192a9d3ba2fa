/*
 * Callback interface whose single method receives an APK path.
 */
package com.welremex.veedition.cn.impl;

public interface ApkInstallListener {
    void installCompleted(String apkPath);
}
