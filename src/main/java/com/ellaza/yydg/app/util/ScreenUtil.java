/*
 * Reads the screen width and converts dp to pixels from the context's display metrics.
 */
package com.ellaza.yydg.app.util;

import android.content.Context;

public class ScreenUtil {

	// 屏幕宽度（像素）
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	// dp转像素
	public static int getPixel(Context context, int dp) {
		// Adding 0.5 rounds to the nearest pixel: 25 dp at density 1.5 gives 37.5, then 38.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
