/*
 * Binds PermissionCancelDialog's confirm button to its onButtonClick and keeps the view so unbind
 * can remove the listener. Construct it after the layout is on the window, and unbind once.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class PermissionCancelDialog_ViewBinding implements Unbinder {
  public PermissionCancelDialog target;

  public View confirmButton;

  @UiThread
  public PermissionCancelDialog_ViewBinding(PermissionCancelDialog target) {
    // Searches the window's decor view, so findRequiredView fails if the confirm id isn't in the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionCancelDialog_ViewBinding(final PermissionCancelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onButtonClick'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The bound method takes no argument, so the clicked view is dropped here.
        target.onButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionCancelDialog target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
