/*
 * Shows a web page in an in-app WebView. The caller puts the nav title under KEY_TITLE and the
 * address under KEY_URL in the Intent. onCreate sets the title from the first, then loads the
 * second.
 */
package com.ellaza.yydg.app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellaza.yydg.app.BaseActivity;
import com.ellaza.yydg.app.R;

/**
 * 内置网页：标题KEY_TITLE，地址KEY_URL
 */
public class InnerWebActivity extends BaseActivity {

	public static final String KEY_URL = "KEY_URL";
	public static final String KEY_TITLE = "KEY_TITLE";
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inner_web);
		// Runs after setContentView, so the nav views exist when initNav looks them up.
		initNav(getIntent().getStringExtra(KEY_TITLE));
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initDatas() {
		webView.loadUrl(getIntent().getStringExtra(KEY_URL));
	}
}
