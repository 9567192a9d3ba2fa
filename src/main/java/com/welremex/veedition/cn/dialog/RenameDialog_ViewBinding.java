/*
 * Wires a RenameDialog to its layout. It assigns the EditText to renameInput and routes the
 * confirm and cancel buttons to onViewOnClick. It also keeps the button views so unbind can clear
 * the field and detach the listeners. It must run after the layout is on the window and before
 * renameInput is used, and unbind may be called only once.
 */
package com.welremex.veedition.cn.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welremex.veedition.cn.R;

public class RenameDialog_ViewBinding implements Unbinder {
  public RenameDialog target;

  public View confirmButton;

  public View cancelButton;

  @UiThread
  public RenameDialog_ViewBinding(RenameDialog target) {
    // Searches the dialog window's decor view for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenameDialog_ViewBinding(final RenameDialog target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if name_input is missing or isn't an EditText.
    target.renameInput = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'renameInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewOnClick'");
    confirmButton = view;
    // Both buttons pass the clicked view to onViewOnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewOnClick'");
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenameDialog target = this.target;
    // A repeated unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing renameInput means the dialog's show() and saveNewName can't run after unbind
    // without failing.
    target.renameInput = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
