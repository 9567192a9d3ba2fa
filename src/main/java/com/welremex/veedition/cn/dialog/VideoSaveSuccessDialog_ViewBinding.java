/*
 * Looks up the dialog's checkbox, confirm button and content label from a root view, stores them
 * in the dialog's fields, and sends confirm clicks to onButtonClick. unbind clears the fields and
 * the listener, and works only once.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class VideoSaveSuccessDialog_ViewBinding implements Unbinder {
  public VideoSaveSuccessDialog dialog;

  /**
   * Kept so unbind can remove the click listener after the dialog's fields are cleared.
   */
  public View confirmView;

  @UiThread
  public VideoSaveSuccessDialog_ViewBinding(VideoSaveSuccessDialog dialog) {
    // Uses the window's decor view as the lookup root, so the dialog's window must exist when this
    // runs.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public VideoSaveSuccessDialog_ViewBinding(VideoSaveSuccessDialog dialog, View source) {
    this.dialog = dialog;

    dialog.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_show_next, "field 'checkBox'", AppCompatCheckBox.class);
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onButtonClick'");
    dialog.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", LinearLayout.class);
    confirmView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks reaches
    // onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        dialog.onButtonClick(v);
      }
    });
    dialog.contentLabel = Utils.findRequiredViewAsType(source, R.id.content_label, "field 'contentLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSaveSuccessDialog dialog = this.dialog;
    if (dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind throws above instead of clearing the fields again.
    this.dialog = null;

    dialog.checkBox = null;
    dialog.btnConfirm = null;
    dialog.contentLabel = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
