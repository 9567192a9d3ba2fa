/*
 * Connects CustomDialog to its layout. It fills the content, receive and cancel text views, and
 * sends debounced clicks from the close, receive and cancel buttons to onButtonClick. The buttons
 * are kept so that unbind can remove their listeners and drop each reference. CustomDialog's
 * onCreate writes the Builder's strings into these text views, so they must be bound before it
 * runs.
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

public class CustomDialog_ViewBinding implements Unbinder {
	public CustomDialog target;

	@UiThread
	public CustomDialog_ViewBinding(CustomDialog target) {
		// Searches from the window's decor view, so the dialog's layout must be set before this
		// constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CustomDialog_ViewBinding(final CustomDialog target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the inflated layout or the view found is
		// not a TextView.
		target.contentLabel = Utils.findRequiredViewAsType(source, R.id.content_label, "field 'contentLabel'", TextView.class);
		target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
		target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.btn_close, "method 'onButtonClick'");
		closeButton = view;
		// Debouncing collapses a quick double tap into one onButtonClick call, so a listener does
		// not run twice before dismiss.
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
		CustomDialog target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.contentLabel = null;
		target.tvReceive = null;
		target.tvCancel = null;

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
