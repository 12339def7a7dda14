/*
 * Title-less dialog on the dialog_sign layout. After construction, the caller attaches handlers to
 * the close, sign and share buttons and sets the title text.
 */
package com.ellaza.yydg.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ellaza.yydg.app.R;

/**
 * 每日签到对话框：关闭、签到、分享
 */
public class SignDialog extends Dialog {

	public SignDialog(Activity activity) {
		super(activity);
		// Called before setContentView, because requestWindowFeature fails after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_sign);
	}

	public void setCloseOnOkClickListener(View.OnClickListener listener) {
		// findViewById works here because the constructor already set the content view. A new
		// listener replaces any earlier one on the same button.
		findViewById(R.id.dialog_sign_close).setOnClickListener(listener);
	}

	public void setSignOnOkClickListener(View.OnClickListener listener) {
		findViewById(R.id.dialog_sign_ok).setOnClickListener(listener);
	}

	public void setShareOnOkClickListener(View.OnClickListener listener) {
		findViewById(R.id.dialog_sign_share).setOnClickListener(listener);
	}

	// 分享可得的积分
	public void setTitle(String title) {
		((TextView) findViewById(R.id.dialog_sign_title)).setText(title);
	}
}
