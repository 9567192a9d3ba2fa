/*
 * Wires a PrivacyDialog to its layout. It assigns the content text view to the dialog's
 * contentText field and routes the agree and not-agree buttons to its onButtonClick. It also keeps
 * the button views so unbind can clear the field and detach both listeners. Create it after the
 * layout is on the window, and unbind it once.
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

public class PrivacyDialog_ViewBinding implements Unbinder {
  public PrivacyDialog target;

  public View agreeButton;

  public View notAgreeButton;

  @UiThread
  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing or the view isn't a TextView.
    target.contentText = Utils.findRequiredViewAsType(source, R.id.simple_content, "field 'contentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onButtonClick'");
    agreeButton = view;
    // Both buttons pass the clicked view to the same onButtonClick, which tells them apart by that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_agree, "method 'onButtonClick'");
    notAgreeButton = view;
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
    PrivacyDialog target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling contentText drops the dialog's reference to the view once bindings are released.
    target.contentText = null;

    agreeButton.setOnClickListener(null);
    agreeButton = null;
    notAgreeButton.setOnClickListener(null);
    notAgreeButton = null;
  }
}
