/*
 * Binds SignRewardDialog's label field and routes its close and receive buttons to onButtonClick
 * through ButterKnife's debouncing click listener. It keeps the two button views so that unbind
 * can detach their listeners and null the label field. A missing or mistyped view makes the
 * binding fail at construction.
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

public class SignRewardDialog_ViewBinding implements Unbinder {
  public SignRewardDialog target;

  public View viewClose;

  public View viewReceive;

  @UiThread
  public SignRewardDialog_ViewBinding(SignRewardDialog target) {
    // The decor view is the search root, so this needs the dialog's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignRewardDialog_ViewBinding(final SignRewardDialog target, View source) {
    this.target = target;

    View view;
    // Checks that the view is a TextView while assigning it.
    target.signLabel = Utils.findRequiredViewAsType(source, R.id.sign_label, "field 'signLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onButtonClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receive, "method 'onButtonClick'");
    viewReceive = view;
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
    SignRewardDialog target = this.target;
    // target is nulled just below, so any call after the first throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's label reference along with the listeners.
    target.signLabel = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewReceive.setOnClickListener(null);
    viewReceive = null;
  }
}
