/*
 * Binds PermissionAlertDialog's close and open-now buttons to its onViewClick and keeps both views
 * so unbind can detach them. It binds no fields. The layout must be set on the window before
 * construction, and unbind may run only once.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class PermissionAlertDialog_ViewBinding implements Unbinder {
  public PermissionAlertDialog target;

  public View closeButton;

  public View openNowButton;

  @UiThread
  public PermissionAlertDialog_ViewBinding(PermissionAlertDialog target) {
    // Searches the dialog window's decor view for both button ids. A missing id makes
    // findRequiredView fail with the quoted method description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionAlertDialog_ViewBinding(final PermissionAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClick'");
    closeButton = view;
    // Both buttons send the clicked view to onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_now, "method 'onViewClick'");
    openNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionAlertDialog target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
    openNowButton.setOnClickListener(null);
    openNowButton = null;
  }
}
