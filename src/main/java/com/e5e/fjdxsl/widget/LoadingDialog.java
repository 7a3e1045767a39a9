/*
 * Builds a progress dialog from the dialog_loading layout with a spinner and a message line.
 * Builder collects the flags, then create() inflates the layout, hides the spinner or text as
 * asked, hands the text view to the dialog so setMessage can change it later, and applies the
 * cancel rules.
 */
package com.e5e.fjdxsl.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.e5e.fjdxsl.R;

public class LoadingDialog extends Dialog {

	/**
	 * Set only by Builder.create(); a dialog made with either constructor alone keeps it null, and
	 * setMessage then does nothing.
	 */
	private TextView msgText;//提示文字

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public void setMessage(String msg) {
		if (msgText != null) {
			msgText.setText(msg);
		}
	}

	public static class Builder {
		private Context context;
		private String message;// 提示文字
		/**
		 * Filled by create(), so setText before create() has no effect; each create() overwrites
		 * it, so a later setText changes the text of the last dialog built.
		 */
		private TextView msgText;
		private ProgressBar progressBar1;
		private boolean isShowMessage = true;// 是否显示提示文字
		/**
		 * With these defaults the dialog stays up until code dismisses it: back key and outside
		 * touch are both off.
		 */
		private boolean isCancelable = false;// 是否能取消
		private boolean isCancelOutside = false;// 是否可以点击外部取消
		private boolean isico = true;//显示是否旋转
        
		public Builder(Context context) {
			this.context = context;
		}
      
		/**
		 * 设置提示文字
		 *
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		public Builder setText(String str) {
			if (msgText != null) {
				msgText.setText(str);
			}
			return this;
		}
		/**
		 * 设置是否可以按返回键取消
		 *
		 */
		public Builder setCancelable(boolean isCancelable) {
			this.isCancelable = isCancelable;
			return this;
		}

		/**
		 * 设置是否显示加载图标
		 *
		 */
		public Builder setisico(boolean isico) {
			this.isico = isico;
			return this;
		}

		/**
		 * 设置是否可以点击外部取消
		 */
		public Builder setCancelOutside(boolean isCancelOutside) {
			this.isCancelOutside = isCancelOutside;
			return this;
		}

		/**
		 * 创建自定义Dialog
		 *
		 */
		public LoadingDialog create() {
			LayoutInflater inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.dialog_loading, null);
			LoadingDialog loadingDialog = new LoadingDialog(context, R.style.MyDialogStyle);
            
			msgText = layout.findViewById(R.id.tipTextView);
			progressBar1 = layout.findViewById(R.id.progressBar1);
			// GONE rather than INVISIBLE, so the hidden spinner takes no space.
			if(!isico)
				progressBar1.setVisibility(View.GONE);
			if (isShowMessage) {
				msgText.setText(message);
			} else {
				msgText.setVisibility(View.GONE);
			}
			// Links the dialog to this text view; without it the dialog's setMessage would stay a
			// no-op.
			loadingDialog.msgText=msgText;
			loadingDialog.setContentView(layout);
			loadingDialog.setCancelable(isCancelable);// 返回键是否可取消
			loadingDialog.setCanceledOnTouchOutside(isCancelOutside);// 外部点击区域是否可取消

			return loadingDialog;
		}
      
	}
}
