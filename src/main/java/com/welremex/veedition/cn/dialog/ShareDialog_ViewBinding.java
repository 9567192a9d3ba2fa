/*
 * Routes clicks on ShareDialog's close and share-now buttons to its onViewClick, through
 * ButterKnife's debouncing click listener. It keeps both views so that unbind can detach the
 * listeners, and it touches no fields on the dialog.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog target;

  public View viewClose;

  public View viewNow;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // Both buttons share one handler, which branches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_now, "method 'onViewClick'");
    viewNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners releases the anonymous listeners' references to the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewNow.setOnClickListener(null);
    viewNow = null;
  }
}
