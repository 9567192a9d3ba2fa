/*
 * Connects DraftGuideDialog's close and receive buttons to its onButtonClick and keeps both views
 * so unbind can remove the listeners. It binds click handlers only and no fields. Create it once
 * the layout is on the window, and unbind it at most once.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class DraftGuideDialog_ViewBinding implements Unbinder {
  public DraftGuideDialog target;

  public View closeButton;

  public View receiveButton;

  @UiThread
  public DraftGuideDialog_ViewBinding(DraftGuideDialog target) {
    // Uses the window's decor view as the search root, so findRequiredView fails if either button
    // id isn't in the dialog's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftGuideDialog_ViewBinding(final DraftGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onButtonClick'");
    closeButton = view;
    // The debouncing listener collapses rapid repeat taps, so one burst of taps doesn't run
    // onButtonClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receive, "method 'onButtonClick'");
    receiveButton = view;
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
    DraftGuideDialog target = this.target;
    // target is nulled before the listeners are detached, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
    receiveButton.setOnClickListener(null);
    receiveButton = null;
  }
}
