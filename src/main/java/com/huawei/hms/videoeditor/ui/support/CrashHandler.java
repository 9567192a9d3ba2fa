/*
 * Catches uncaught exceptions for the whole process. init records the previous default handler and
 * installs this one. On a crash, handleException reports the error through MobclickAgent and fills
 * the shared deviceInfo Properties with the package version, the Build fields and the stack trace.
 * It can also show a toast on a helper thread. uncaughtException then waits one second and ends
 * the process, and init must run before a crash for any of this to happen.
 */
package com.huawei.hms.videoeditor.ui.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.fm.commons.http.ContextHolder;
import com.fm.commons.util.ApkResources;
import com.fm.commons.util.ToastUtils;
import com.welremex.veedition.cn.R;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 *
 * <p> 程序崩溃异常捕获类
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";    //异常日志标志
    public static final String STACK_TRACE = "STACK_TRACE";
    public static final String versionNameKey = "versionName";
    public static final String versionCodeKey = "versionCode";
    /**
     * The shared instance, created lazily by getInstance; it stays null until the first call.
     */
    public static CrashHandler instance = null;
    /**
     * The handler installed before init, kept so an unhandled crash could be passed on. It may be
     * null if none was set.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;    //系统默认的UncaughtException处理类
    public Context context;    //程序的Context对象
    /**
     * Accumulates the version, the Build fields and the stack trace, and each new crash overwrites
     * the same keys.
     */
    public Properties deviceInfo = new Properties();    //用来存储设备信息和异常信息

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Stores the context used for reporting and toasts, then installs this object as the default
     * handler for every thread that has none of its own.
     */
    public void init(Context appContext)  //获取系统默认的UncaughtException处理器
    {
        context = appContext;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();    //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    //当UncaughtException发生时会转入该函数来处理
    public void uncaughtException(Thread thread, Throwable ex) {
        // As shown, handleException(ex) returns true in every case, so this test is false and the
        // sleep-and-exit branch runs.
        if (!handleException(ex) && defaultHandler != null) {                //如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {                //如果自己处理了异常，则不会弹出错误对话框，则需要手动退出app
                // Waits one second so the toast thread and the reporting calls get time before the
                // process ends.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.e(TAG, "Error : ", e);
            }
            exitApp();
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @param ex
     *            ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    public boolean handleException(Throwable ex) {
        return handleException(ex ,true);
    }

    public boolean handleException(Throwable ex, boolean showToast) {
        // A null throwable counts as handled, and nothing is reported.
        if (ex == null)
            return true;

        final String msg = ex.getLocalizedMessage();

        // A toast needs a Looper on its thread, so this helper thread prepares one. Looper.loop
        // does not return, so the thread lives until the process exits.
        new Thread() {
            public void run() {
                Looper.prepare();
                // 如果是debug版本 弹Toast提醒
                if (showToast && ApkResources.isDebug(ContextHolder.get())) {
                    // msg may be null, and string concatenation then shows it as "null".
                    ToastUtils.showLongToast(context, context.getString(R.string.app_error_alert) + msg);
                }
                Looper.loop();
            }
        }.start();

        // Reports both the throwable and its message text; this runs on the crashing thread while
        // the toast thread starts in parallel.
        MobclickAgent.reportError(context, ex);
        MobclickAgent.reportError(context, msg);
        collectDeviceInfo(context);    // 收集设备参数信息
        saveStackTrace(ex);
        return true;
    }

    private String saveStackTrace(Throwable ex) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Walks the cause chain and appends each cause's trace after the top-level trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String result = writer.toString();
        printWriter.close();
        // Stores the text under STACK_TRACE, replacing any earlier trace. The method always
        // returns null.
        deviceInfo.put(STACK_TRACE, result);
        Log.e(TAG, result);
        String content = deviceInfo.toString();
        return null;
    }

    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // Falls back to "not set" when the package has no version name.
                String versionName = pi.versionName == null ? "not set" : pi.versionName;
                String versionCode = String.valueOf(pi.versionCode);
                deviceInfo.put(versionNameKey, versionName);
                deviceInfo.put(versionCodeKey, versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Error while collect package info", e);
        }
        // Reads every declared field of Build with get(null). A failure on one field is logged and
        // skipped, so the remaining fields are still collected.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), String.valueOf(field.get(null)));
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "Error while collect crash info", e);
            }
        }
    }

    private void exitApp() {
        // Notifies MobclickAgent before System.exit(0) ends the process.
        MobclickAgent.onKillProcess(context);
        System.exit(0); // 正常退出
    }

}
