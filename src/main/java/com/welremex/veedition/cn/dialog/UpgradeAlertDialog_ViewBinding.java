/*
 * Binds UpgradeAlertDialog's close-button field and routes its close, net-update and store-update
 * buttons to onResultClick through ButterKnife's debouncing click listener. All three button views
 * are kept so that unbind can detach their listeners and clear the dialog's field. A missing id or
 * a close view that is not an ImageView makes the binding fail at construction.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class UpgradeAlertDialog_ViewBinding implements Unbinder {
  public UpgradeAlertDialog target;

  public View viewClose;

  public View viewNetUpdate;

  public View viewStoreUpdate;

  @UiThread
  public UpgradeAlertDialog_ViewBinding(UpgradeAlertDialog target) {
    // Looks views up under the window's decor view, which holds content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeAlertDialog_ViewBinding(final UpgradeAlertDialog target, View source) {
    this.target = target;

    View view;
    // btn_close is both a field and a click target, so one lookup serves both, and castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onResultClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResultClick(v);
      }
    });
    // The net and store buttons share onResultClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_net_update, "method 'onResultClick'");
    viewNetUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResultClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_store_update, "method 'onResultClick'");
    viewStoreUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResultClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeAlertDialog target = this.target;
    // The second and any later unbind throw, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's btnClose before the listeners are removed.
    target.btnClose = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewNetUpdate.setOnClickListener(null);
    viewNetUpdate = null;
    viewStoreUpdate.setOnClickListener(null);
    viewStoreUpdate = null;
  }
}
