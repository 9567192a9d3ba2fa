/*
 * Routes clicks on SaveCancelDialog's cancel and no-save buttons to its onButtonClick, through
 * ButterKnife's debouncing click listener. Both button views are kept in fields so that unbind can
 * remove their listeners.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class SaveCancelDialog_ViewBinding implements Unbinder {
  public SaveCancelDialog target;

  public View viewCancel;

  public View viewNoSave;

  @UiThread
  public SaveCancelDialog_ViewBinding(SaveCancelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveCancelDialog_ViewBinding(final SaveCancelDialog target, View source) {
    this.target = target;

    View view;
    // Both buttons call the same method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onButtonClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_save, "method 'onButtonClick'");
    viewNoSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listeners drops the anonymous listeners' references to the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewNoSave.setOnClickListener(null);
    viewNoSave = null;
  }
}
