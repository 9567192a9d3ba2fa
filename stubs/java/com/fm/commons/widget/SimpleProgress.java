// Stand-in for the base library's SimpleProgress (not served by any registry): an indeterminate progress dialog.
package com.fm.commons.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public final class SimpleProgress {
    private SimpleProgress() {
    }

    /** Shows and returns a spinner dialog with the text; cancelable lets back press close it. */
    public static Dialog show(Context context, String text, boolean cancelable) {
        return ProgressDialog.show(context, null, text, true, cancelable);
    }
}
