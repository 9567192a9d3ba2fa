/*
 * Wires a DraftDeleteDialog to its layout. It finds the content text view and the cancel and
 * confirm buttons, sends both button clicks to the dialog's onButtonClick, and keeps the button
 * views so unbind can detach them. Create it after the dialog's layout is on its window, and call
 * unbind once when finished.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class DraftDeleteDialog_ViewBinding implements Unbinder {
  public DraftDeleteDialog target;

  public View cancelButton;

  public View deleteButton;

  @UiThread
  public DraftDeleteDialog_ViewBinding(DraftDeleteDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set on that
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftDeleteDialog_ViewBinding(final DraftDeleteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing from the
    // layout or isn't a TextView.
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onButtonClick'");
    cancelButton = view;
    // Both buttons share one handler, and the dialog tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onButtonClick'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftDeleteDialog target = this.target;
    // target is cleared first, so a second unbind throws here instead of reaching the views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogContent = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
