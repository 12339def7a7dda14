/*
 * Login screen. The login button sends the mobile and password through AsyncHttpClientUtil while a
 * LoadingDialog shows. A code 200 reply stores data.uid and data.code into MyApp and finishes. Any
 * other code toasts the server's msg.
 */
package com.ellaza.yydg.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ellaza.yydg.app.BaseActivity;
import com.ellaza.yydg.app.MyApp;
import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.ellaza.yydg.app.net.AsyncHttpClientUtil;
import com.ellaza.yydg.app.net.DefaultAsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：成功后保存uid和code并关闭
 */
public class LoginActivity extends BaseActivity {

	private EditText et_mobile, et_password;
	private LoadingDialog mLoadingDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initNav("登录");
		initViews();
	}

	@Override
	protected void initViews() {
		// Created once and reused for every login attempt.
		mLoadingDlg = new LoadingDialog(mContext);
		et_mobile = (EditText) findViewById(R.id.et_mobile);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request runs only on click and reads the fields' text at that moment.
				// onCreate never calls initDatas.
				initDatas();
			}
		});
	}

	@Override
	protected void initDatas() {
		mLoadingDlg.show();
		AsyncHttpClientUtil.getInstance(mContext).login(et_mobile.getText().toString(),
				et_password.getText().toString(), new DefaultAsyncCallback(mContext, mLoadingDlg) {
					@Override
					public void onSuccess(String t) {
						// The parent dismisses the loading dialog. Without this call the dialog
						// stays up after a reply.
						super.onSuccess(t);
						try {
							JSONObject json = new JSONObject(t);
							if (json.getInt("code") == 200) {
								JSONObject data = json.getJSONObject("data");
								MyApp.uid = data.getString("uid");
								MyApp.code = data.getString("code");
								// Returns to whichever screen started login, for example after
								// BaseActivity.loginAgain.
								finish();
							} else {
								Toast.makeText(mContext, json.getString("msg"), Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A reply that is not the expected JSON is only logged.
							// super.onSuccess has already dismissed the dialog.
							e.printStackTrace();
						}
					}
				});
	}
}
