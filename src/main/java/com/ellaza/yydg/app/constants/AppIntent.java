/*
 * Factory of Intents for each screen. Screens imported here are built from their class, which the
 * compiler checks. The rest are built by byName from a class name string under
 * com.ellaza.yydg.app.activity, which is only resolved when the Intent is started. Each call
 * returns a new Intent with no extras, so callers add their own, such as InnerWebActivity's
 * KEY_URL and KEY_TITLE.
 */
package com.ellaza.yydg.app.constants;

import android.content.Context;
import android.content.Intent;

import com.ellaza.yydg.app.MainActivity;
import com.ellaza.yydg.app.activity.InnerWebActivity;
import com.ellaza.yydg.app.activity.user.LoginActivity;
import com.ellaza.yydg.app.activity.user.UserCenterActivity;
import com.ellaza.yydg.app.activity.user.UserSignActivity;

/**
 * 各界面的Intent；本源码之外的界面按类名打开
 */
public class AppIntent {

	private static Intent byName(Context context, String name) {
		// setClassName with a Context uses the app's package name, so "shop.SearchActivity"
		// becomes com.ellaza.yydg.app.activity.shop.SearchActivity. A misspelled or moved class
		// fails with ActivityNotFoundException at startActivity, not at build time.
		return new Intent().setClassName(context, "com.ellaza.yydg.app.activity." + name);
	}

	public static Intent getMainActivity(Context context) {
		// Used by BaseActivity.goShopping to return to the main tabs.
		return new Intent(context, MainActivity.class);
	}

	public static Intent getLoginActivity(Context context) {
		// Used by loginAgain in both BaseActivity and BaseFragment after the login fields are
		// cleared.
		return new Intent(context, LoginActivity.class);
	}

	public static Intent getInnerWebActivity(Context context) {
		// Callers put KEY_URL and KEY_TITLE on the returned Intent, since InnerWebActivity reads
		// both.
		return new Intent(context, InnerWebActivity.class);
	}

	public static Intent getUserSignActivity(Context context) {
		return new Intent(context, UserSignActivity.class);
	}

	public static Intent getUserCenterActivity(Context context) {
		return new Intent(context, UserCenterActivity.class);
	}

	public static Intent getSearchActivity(Context context) {
		// Names are relative to the activity package, so the sub-package comes first, here shop.
		return byName(context, "shop.SearchActivity");
	}

	public static Intent getSearchResultListActivity(Context context) {
		return byName(context, "shop.SearchResultListActivity");
	}

	public static Intent getShopDetailsActivity(Context context) {
		return byName(context, "shop.ShopDetailsActivity");
	}

	public static Intent getShopResultActivity(Context context) {
		return byName(context, "shop.ShopResultActivity");
	}

	public static Intent getFindActivity(Context context) {
		// find, bask and user in the names below are further sub-packages of the activity package.
		return byName(context, "find.FindActivity");
	}

	public static Intent getBaskListActivity(Context context) {
		return byName(context, "bask.BaskListActivity");
	}

	public static Intent getBaskDetailsActivity(Context context) {
		return byName(context, "bask.BaskDetailsActivity");
	}

	public static Intent getMyRedPacketActivity(Context context) {
		return byName(context, "user.MyRedPacketActivity");
	}

	public static Intent getSetItemActivity(Context context) {
		return byName(context, "user.SetItemActivity");
	}

	public static Intent getPersonalInfoActivity(Context context) {
		return byName(context, "user.PersonalInfoActivity");
	}

	public static Intent getRechargeActivity(Context context) {
		return byName(context, "user.RechargeActivity");
	}

	public static Intent getRechargeRecordActivity(Context context) {
		return byName(context, "user.RechargeRecordActivity");
	}

	public static Intent getIndianaRecordActivity(Context context) {
		return byName(context, "user.IndianaRecordActivity");
	}

	public static Intent getWinningRecordActivity(Context context) {
		return byName(context, "user.WinningRecordActivity");
	}

	public static Intent getMyBaskListActivity(Context context) {
		return byName(context, "user.MyBaskListActivity");
	}

	public static Intent getGeneralizeActivity(Context context) {
		return byName(context, "user.GeneralizeActivity");
	}

	public static Intent getAddressManagerActivity(Context context) {
		return byName(context, "user.AddressManagerActivity");
	}

	public static Intent getThirdBindPhoneActivity(Context context) {
		return byName(context, "user.ThirdBindPhoneActivity");
	}
}
