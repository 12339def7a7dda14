/*
 * Response handler for the loopj HTTP client. On success it passes the body text to
 * onSuccess(String). On failure it shows a network error toast. Both paths dismiss the optional
 * LoadingDialog. Subclasses override onSuccess(String) and call super so the dialog closes.
 */
package com.ellaza.yydg.app.net;

import android.content.Context;
import android.widget.Toast;

import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 请求回调：成功时把返回的文本交给onSuccess(String)，失败时提示；两者都关闭加载框
 */
public class DefaultAsyncCallback extends TextHttpResponseHandler {

	private Context mContext;
	private LoadingDialog mLoadingDialog;

	public DefaultAsyncCallback(Context context) {
		// With no dialog, dismissDialog does nothing.
		this(context, null);
	}

	public DefaultAsyncCallback(Context context, LoadingDialog loadingDialog) {
		this.mContext = context;
		this.mLoadingDialog = loadingDialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		// The status code and headers are dropped, and only the body text is passed on.
		onSuccess(responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		dismissDialog();
		// The toast text is fixed, and neither the status nor the error is shown.
		Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_SHORT).show();
	}

	public void onSuccess(String t) {
		dismissDialog();
	}

	private void dismissDialog() {
		// Null when built with the one-argument constructor.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}
}
