// Stand-in for the TopOn ad network behind com.frostonwer.topon (not served by any registry): loads only when online, builds placeholder ads.
package com.frostonwer.topon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdStandIn {
    public interface Result {
        void loaded(boolean loaded);
    }

    private AdStandIn() {
    }

    /** "Loads" an ad: the answer comes later on the main thread, false when the device has no connection. */
    public static void load(Context context, Result result) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        final boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> result.loaded(online));
    }

    /** A plain placeholder ad: a solid block whose text says it is an ad. */
    public static TextView placeholder(Context context, String kind, View.OnClickListener click) {
        TextView view = new TextView(context);
        view.setText("广告 AD\n" + kind);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF546E7A);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(click);
        return view;
    }

    /** Shows a placeholder ad as a dialog with a close button; onClose runs when it goes away. */
    public static Dialog dialog(Activity activity, String kind, View.OnClickListener click, Runnable onClose) {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setView(placeholder(activity, kind, click))
                .setPositiveButton("关闭", null)
                .setOnDismissListener(d -> onClose.run())
                .create();
        dialog.show();
        return dialog;
    }
}
