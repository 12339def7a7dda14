/*
 * Flies a 30 dp copy of a product picture from a tap point to a target view. It adds a temporary
 * ImageView to the activity's decor view at the start point, slides it to the target over 800 ms
 * and removes it when the animation ends.
 */
package com.ellaza.yydg.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 加入购物车动画：商品图片从点击处飞到购物车
 */
public class AddCartAnimationUtil {

	public static void doAnim(Context context, Drawable drawable, int[] start_location,
			View end, Activity activity) {
		final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
		final ImageView flyer = new ImageView(context);
		flyer.setImageDrawable(drawable);
		int size = ScreenUtil.getPixel(context, 30);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
		lp.leftMargin = start_location[0];
		lp.topMargin = start_location[1];
		root.addView(flyer, lp);

		int[] end_location = new int[2];
		end.getLocationInWindow(end_location);
		// The move is relative to the flyer's own position, and both points are in window
		// coordinates: a start of (100, 900) and an end of (600, 50) give a move of +500 and -850.
		TranslateAnimation anim = new TranslateAnimation(0, end_location[0]
				- start_location[0], 0, end_location[1] - start_location[1]);
		anim.setDuration(800);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removal is posted rather than done inside onAnimationEnd, because changing the
				// view tree during the draw pass that ends the animation can disturb that pass.
				root.post(new Runnable() {
					@Override
					public void run() {
						root.removeView(flyer);
					}
				});
			}
		});
		flyer.startAnimation(anim);
	}
}
