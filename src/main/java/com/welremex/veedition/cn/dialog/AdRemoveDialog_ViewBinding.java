/*
 * Connects AdRemoveDialog to its layout. It looks up the content label and the close, receive and
 * cancel buttons, and routes each button's debounced clicks to onButtonClick. The buttons are kept
 * so that unbind can detach their listeners and null every reference. Binding has to happen after
 * the layout is set, because findRequiredView throws on a missing id.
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

public class AdRemoveDialog_ViewBinding implements Unbinder {
	public AdRemoveDialog target;

	@UiThread
	public AdRemoveDialog_ViewBinding(AdRemoveDialog target) {
		// Uses the window's decor view as the search root, so the dialog's content must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AdRemoveDialog_ViewBinding(final AdRemoveDialog target, View source) {
		this.target = target;

		target.contentLabel = Utils.findRequiredViewAsType(source, R.id.content_label, "field 'contentLabel'", TextView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.btn_close, "method 'onButtonClick'");
		closeButton = view;
		// DebouncingOnClickListener drops a click that arrives before the previous one has been
		// handled, so a double tap calls onButtonClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onButtonClick(view);
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_receive, "method 'onButtonClick'");
		receiveButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onButtonClick(view);
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onButtonClick'");
		cancelButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onButtonClick(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AdRemoveDialog target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.contentLabel = null;

		closeButton.setOnClickListener(null);
		closeButton = null;
		receiveButton.setOnClickListener(null);
		receiveButton = null;
		cancelButton.setOnClickListener(null);
		cancelButton = null;
	}

	public View closeButton;
	public View receiveButton;
	public View cancelButton;
}
