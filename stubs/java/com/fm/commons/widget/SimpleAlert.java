// Stand-in for the base library's SimpleAlert (not served by any registry): a two-button alert dialog.
package com.fm.commons.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds, shows and returns an AlertDialog with title, message, positive and negative buttons.
 */
public final class SimpleAlert {
    private SimpleAlert() {
    }

    public static AlertDialog show(Context context, String title, String message,
                                   String positiveText, DialogInterface.OnClickListener positive,
                                   String negativeText, DialogInterface.OnClickListener negative) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .show();
    }
}
