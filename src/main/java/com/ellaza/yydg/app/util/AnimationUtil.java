/*
 * Shows or hides an empty-state view. It fades the view in over 300 ms only when it goes from not
 * visible to visible, and hides it at once.
 */
package com.ellaza.yydg.app.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimationUtil {

	// 空页面淡入显示或隐藏
	public static void toggleEmptyView(View emptyView, boolean show) {
		if (show && emptyView.getVisibility() != View.VISIBLE) {
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			fadeIn.setDuration(300);
			emptyView.startAnimation(fadeIn);
		}
		emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
