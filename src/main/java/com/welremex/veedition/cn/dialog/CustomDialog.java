package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.commons.util.StringUtils;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

/**
 * Texts and listeners come from the Builder. With a null builder, the defaults apply and buttons
 * only dismiss.
 */
public class CustomDialog extends BaseDialog {

	public Builder builder;

	public CustomDialog(@NonNull Context context, Builder builder) {
		super(context, R.style.dialog_full);
		this.builder = builder;
	}

	@BindView(R.id.content_label)
	public TextView contentLabel;
	@BindView(R.id.tv_receive)
	public TextView tvReceive;
	@BindView(R.id.tv_cancel)
	public TextView tvCancel;

	/**
	 * Cancel and close both use the cancel listener. Listeners run before dismiss, and every click
	 * dismisses.
	 */
	@OnClick({R.id.btn_cancel, R.id.btn_close, R.id.btn_receive})
	public void onButtonClick(View view) {
		switch (view.getId()) {
			case R.id.btn_cancel:
			case R.id.btn_close:
				if (builder != null) {
					if (builder.getCancelClickListener() != null) {
						builder.getCancelClickListener().onClick(view);
					}
				}
				break;

			case R.id.btn_receive:

				if (builder != null) {
					if (builder.getReceiveClickListener() != null) {
						builder.getReceiveClickListener().onClick(view);
					}
				}
				break;
		}
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_custom);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// Null or empty content gives an empty label. Empty button texts fall back to "确定" and
		// "取消".
		contentLabel.setText(builder != null && !StringUtils.isEmpty(builder.getContent())
				? builder.getContent() : "");

		tvReceive.setText(builder != null && !StringUtils.isEmpty(builder.getReceiveText())
				? builder.getReceiveText() : "确定");

		tvCancel.setText(builder != null && !StringUtils.isEmpty(builder.getCancelText())
				? builder.getCancelText() : "取消");
	}

	/**
	 * Setters return void, so calls do not chain. create() shows the dialog at once.
	 */
	public static class Builder {
		public Context context;
		public String title;

		public String content;

		public String cancelText;
		public String receiveText;

		public View.OnClickListener cancelClickListener;
		public View.OnClickListener receiveClickListener;


		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * 设置标题
		 * Set title
		 *
		 * @param title title
		 */
		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * 获取标题
		 * Get title
		 *
		 * @return title
		 */
		public String getTitle() {
			return title;
		}

		/**
		 * 设置取消文本
		 * Set text for cancel
		 *
		 * @param cancelText cancelText
		 */
		public void setCancelText(String cancelText) {
			this.cancelText = cancelText;
		}

		/**
		 * 获取取消文本
		 * Get cancel text
		 *
		 * @return cancelText
		 */
		public String getCancelText() {
			return cancelText;
		}

		/**
		 * 设置接收文本
		 * Set text for receive
		 *
		 * @param receiveText receiveText
		 */
		public void setReceiveText(String receiveText) {
			this.receiveText = receiveText;
		}

		/**
		 * 获取接收文本
		 * Get receive text
		 *
		 * @return receiveText
		 */
		public String getReceiveText() {
			return receiveText;
		}

		/**
		 * 设置内容
		 * Set content
		 *
		 * @param content content
		 */
		public void setContent(String content) {
			this.content = content;
		}

		/**
		 * 获取内容
		 * Get content
		 *
		 * @return content
		 */
		public String getContent() {
			return content;
		}

		/**
		 * 设置取消点击事件
		 * Set cancel click event
		 *
		 * @param clickListener cancelClickListener
		 */
		public void setCancelClickListener(View.OnClickListener clickListener) {
			this.cancelClickListener = clickListener;
		}

		/**
		 * 获取取消点击事件
		 * Get cancel click event
		 *
		 * @return clickListener
		 */
		public View.OnClickListener getCancelClickListener() {
			return cancelClickListener;
		}

		/**
		 * 设置接收点击事件
		 * Set receive click event
		 *
		 * @param clickListener receiveClickListener
		 */
		public void setReceiveClickListener(View.OnClickListener clickListener) {
			this.receiveClickListener = clickListener;
		}

		/**
		 * 获取接收点击事件
		 * Get receive click event
		 *
		 * @return receiveClickListener
		 */
		public View.OnClickListener getReceiveClickListener() {
			return receiveClickListener;
		}

		/**
		 * show() runs onCreate, so texts are read here. Listeners are read at click time, so later
		 * setter calls change only the listeners.
		 */
		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context, this);
			dialog.show();
			return dialog;
		}
	}
}
