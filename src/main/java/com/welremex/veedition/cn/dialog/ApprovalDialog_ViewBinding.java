/*
 * Binds ApprovalDialog's text view and its three buttons, and sends debounced clicks to
 * onViewClick. unbind later detaches those listeners and clears every reference, so the dialog no
 * longer holds its views.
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

/**
 * btn_approval_1, btn_approval_2 and btn_cancel are wired; each calls onViewClick.
 */
public class ApprovalDialog_ViewBinding implements Unbinder {
	public ApprovalDialog target;

	@UiThread
	public ApprovalDialog_ViewBinding(ApprovalDialog target) {
		// The decor view is the lookup root, so this constructor works only after setContentView
		// has run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ApprovalDialog_ViewBinding(final ApprovalDialog target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if tv_content is missing or is not a TextView, with a
		// message that names the field.
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.btn_approval_1, "method 'onViewClick'");
		// The button is kept in a field because unbind needs it to remove the listener.
		okButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClick(view);
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_approval_2, "method 'onViewClick'");
		ok2Button = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClick(view);
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClick'");
		cancelButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClick(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ApprovalDialog target = this.target;
		// Unbinding twice throws IllegalStateException; clearing target first is what lets a later
		// call detect this.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvContent = null;

		okButton.setOnClickListener(null);
		okButton = null;
		ok2Button.setOnClickListener(null);
		ok2Button = null;
		cancelButton.setOnClickListener(null);
		cancelButton = null;
	}

	public View okButton;
	public View ok2Button;
	public View cancelButton;
}
