/*
 * Subclass of DefaultAsyncCallback that adds no behavior. Its two constructors pass the context
 * and the optional loading dialog straight through.
 */
package com.ellaza.yydg.app.net;

import android.content.Context;

import com.ellaza.yydg.app.dialog.LoadingDialog;

public class DefaultAsyncCallbackShare extends DefaultAsyncCallback {

	public DefaultAsyncCallbackShare(Context context) {
		super(context);
	}

	public DefaultAsyncCallbackShare(Context context, LoadingDialog loadingDialog) {
		super(context, loadingDialog);
	}
}
