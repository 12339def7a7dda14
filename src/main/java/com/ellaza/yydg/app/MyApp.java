/*
 * Application class that holds the logged-in user's uid and code as process-wide statics and
 * initializes the ImageLoader singleton once at startup.
 */
package com.ellaza.yydg.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApp extends Application {

	// 登录用户的id和code，未登录时为null
	public static String uid;
	public static String code;

	@Override
	public void onCreate() {
		super.onCreate();
		// ImageLoader needs this init before any displayImage call, such as those in the adapters.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(this));
	}
}
