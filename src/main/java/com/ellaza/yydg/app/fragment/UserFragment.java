/*
 * Shows the signed-in user's profile tab. onCreateView builds the avatar image options and
 * inflates the layout. onActivityCreated binds every view through initViews. onResume then chooses
 * the logged-in or logged-out layout from MyApp.uid and, when signed in, refreshes the profile
 * from the server. loadUserInfo parses the reply into a UserBean and fills the name, balance,
 * score, avatar, ID and experience views. Taps on the menu rows are sent through onClick, which
 * opens the matching screen or the login screen when no uid is set.
 */
package com.ellaza.yydg.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yydg.app.MyApp;
import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.activity.user.bean.UserBean;
import com.ellaza.yydg.app.constants.AppIntent;
import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.ellaza.yydg.app.net.AsyncHttpClientUtil;
import com.ellaza.yydg.app.net.DefaultAsyncCallback;
import com.ellaza.yydg.app.util.ScreenUtil;
import com.ellaza.yydg.app.widget.circleimageview.RoundImageView;
import com.ellaza.yydg.app.widget.keyvaluerow.KeyValueRow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment implements View.OnClickListener {

	private TextView user_nickname, user_score, user_balance;

	private RoundImageView head_img;

	private LinearLayout Nav_user_set,
			layout_goto_recharge, layout_no_login, layout_had_login,
			ll_user_info_login,ll_to_user_info;

	private KeyValueRow Row_indiana_record, Row_my_bask, Row_my_generalize,
			Row_user_acount, Row_address_manager,Row_my_redpacket,Row_get_shop,Row_user_sign;



	/**
	 * Built once per view creation. The avatar shows icon_head while loading, is scaled exactly
	 * and decoded as RGB_565, and is cached in memory and on disk.
	 */
	private DisplayImageOptions options;
	private String mobile;
	/**
	 * Created in initViews, so loadUserInfo must not run before initViews. It is shown before each
	 * request and handed to the callback.
	 */
	private LoadingDialog mLoadingDlg;
	private ImageView iv_levelIcon;
	private TextView tv_levelName, tv_levelNum;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before initViews and before any request, because the dialog, the screen-size math
		// and every AppIntent call take this context.
		mContext = getActivity();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_head)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new SimpleBitmapDisplayer())
				.build();
		// With a null parent, the layout_* attributes on the layout's root element are not
		// applied.
		return inflater.inflate(R.layout.fragment_user, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after the view exists, so findViewById can resolve. It also runs before onResume,
		// which needs layout_no_login and layout_had_login to be bound.
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 判断是否登录，登录则显示init

		if (MyApp.uid == null) {
			layout_no_login.setVisibility(View.VISIBLE);
			layout_had_login.setVisibility(View.GONE);
		} else {
			layout_no_login.setVisibility(View.GONE);
			layout_had_login.setVisibility(View.VISIBLE);
			loadUserInfo();
		}
	}

	@Override
	protected void initViews() {
		mLoadingDlg = new LoadingDialog(mContext);
		user_nickname = (TextView) findViewById(R.id.tv_user_info_nickname);
		user_score = (TextView) findViewById(R.id.tv_user_info_score);
		user_balance = (TextView) findViewById(R.id.tv_user_info_balance);
		head_img = (RoundImageView) findViewById(R.id.riv_user_head_image);

		Nav_user_set = (LinearLayout) findViewById(R.id.Nav_user_set);
		layout_goto_recharge = (LinearLayout) findViewById(R.id.ll_user_info_goto_recharge);
		layout_no_login = (LinearLayout) findViewById(R.id.ll_no_login);
		layout_had_login = (LinearLayout) findViewById(R.id.ll_had_login);

		ll_user_info_login = (LinearLayout) findViewById(R.id.ll_user_info_login);
		ll_to_user_info = (LinearLayout) findViewById(R.id.ll_to_user_info);
		tv_levelName = (TextView) findViewById(R.id.Level_name);
		tv_levelNum = (TextView) findViewById(R.id.Level_num);

		// The avatar is a square one sixth of the width left after 30 units are removed. For
		// example, a 1080-pixel screen with getPixel returning 90 gives w = (1080 - 90) / 6 = 165.
		int w = (ScreenUtil.getScreenWidth(mContext)
				- ScreenUtil.getPixel(mContext, 30)) / 6;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
		// These new params replace whatever size and margins the XML gave the avatar.
		lp.setMargins(0, 0, 0, 0);
		head_img.setLayoutParams(lp);
		
		
		
		// Each row gets a label, an icon and this fragment as its listener. onClick tells the rows
		// apart by view id.
		Row_user_sign = (KeyValueRow) findViewById(R.id.Row_user_sign);
		Row_user_sign.setKey("签到");
		Row_user_sign.setImg(R.drawable.my_icon_sign);
		Row_user_sign.setOnClickListener(this);
		
		Row_indiana_record = (KeyValueRow) findViewById(R.id.Row_indiana_record);
		Row_indiana_record.setKey("夺购记录");
		Row_indiana_record.setImg(R.drawable.my_icon_01);
		Row_indiana_record.setOnClickListener(this);
		
		Row_my_redpacket = (KeyValueRow) findViewById(R.id.Row_my_packet);
		Row_my_redpacket.setKey("我的红包");
		Row_my_redpacket.setImg(R.drawable.icon_user_mypacket);
		Row_my_redpacket.setOnClickListener(this);

		Row_get_shop = (KeyValueRow) findViewById(R.id.Row_get_shop);
		Row_get_shop.setKey("中奖记录");
		Row_get_shop.setImg(R.drawable.my_icon_02);
		Row_get_shop.setOnClickListener(this);

		Row_my_bask = (KeyValueRow) findViewById(R.id.Row_my_bask);
		Row_my_bask.setKey("我的晒单");
		Row_my_bask.setImg(R.drawable.my_icon_03);
		Row_my_bask.setOnClickListener(this);

		Row_user_acount = (KeyValueRow) findViewById(R.id.Row_acount);
		Row_user_acount.setKey("充值记录");
		Row_user_acount.setImg(R.drawable.my_icon_04);
		Row_user_acount.setOnClickListener(this);

		Row_address_manager = (KeyValueRow) findViewById(R.id.Row_address_manager);
		Row_address_manager.setKey("收货地址管理");
		Row_address_manager.setImg(R.drawable.my_icon_05);
		Row_address_manager.setOnClickListener(this);
		
		Row_my_generalize=(KeyValueRow) findViewById(R.id.Row_my_generalize);
		Row_my_generalize.setKey("招募合伙人");
		Row_my_generalize.setImg(R.drawable.icaon_user_mygeneralize);
		Row_my_generalize.setOnClickListener(this);

		Nav_user_set.setOnClickListener(this);
		layout_goto_recharge.setOnClickListener(this);
		ll_user_info_login.setOnClickListener(this);
		ll_to_user_info.setOnClickListener(this);

	}

	@Override
	protected void initDatas() {
		// Uses the same uid-guarded loader as onResume.
		loadUserInfo();
	}

	private void loadUserInfo() {
		// Returning early when signed out means the dialog is never shown and no request is made.
		if (MyApp.uid == null) {
			return;
		}

		mLoadingDlg.show();
		AsyncHttpClientUtil.getInstance(mContext).LoadInfo(
				new DefaultAsyncCallback(mContext, mLoadingDlg) {
					@Override
					public void onSuccess(String s) {
						// The base callback gets the raw reply before it is parsed here.
						super.onSuccess(s);
						try {
							JSONObject json = new JSONObject(s);
							System.out.println("用户信息：" + s);
							// Only 200 fills the views and only 302 asks for login again. Any
							// other code leaves the views as they were.
							int code = json.getInt("code");

							if (code == 200) {
								String data = json.getString("data");
								// The data field is a JSON string, which Gson maps into a UserBean
								// through this type token.
								Type typeOfT = new TypeToken<UserBean>() {
								}.getType();
								UserBean temp = new Gson().fromJson(data,
										typeOfT);
								// Mobile is checked for null before equals. A null mobile shows
								// the name alone. An empty one opens the phone-binding screen
								// instead, if the tab is still shown, and leaves the nickname
								// untouched.
								if (temp.getMobile() != null) {
									if (!temp.getMobile().equals("")) {
										user_nickname.setText(temp
												.getUsername()
												+ "("
												+ temp.getMobile() + ")");
									} else if (isAdded()) {
										Intent intent = AppIntent
												.getThirdBindPhoneActivity(mContext);
										startActivity(intent);
									}
								} else {
									user_nickname.setText(temp.getUsername());
								}
								// The money value is shown with the 夺购币 unit appended.
								user_balance.setText(temp.getMoney() + "夺购币");
								user_score.setText(temp.getScore());
								// 加载图像
								ImageLoader.getInstance().displayImage(
										temp.getImg(), head_img, options);
								// The level views are reused to show the user ID and the
								// experience value.
								tv_levelName.setText("用户ID："+temp.getUid());
								tv_levelNum.setText("经验值："
										+ temp.getJingyan());
							} else if (code == 302) {
								loginAgain();
							}
						} catch (JSONException e) {
							// A malformed reply is only printed, and the views keep their earlier
							// content.
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// Stays null for unmatched ids, so the final check starts nothing for them.
		Intent intent = null;
		switch (v.getId()) {
		// Settings, personal info, recharge and login open without a uid check. The rows below are
		// gated.
		case R.id.Nav_user_set:
			intent = AppIntent.getSetItemActivity(mContext);
			break;

		case R.id.ll_to_user_info:
			intent = AppIntent.getPersonalInfoActivity(mContext);
			break;
		case R.id.ll_user_info_goto_recharge:

			intent = AppIntent.getRechargeActivity(mContext);
			break;
		case R.id.ll_user_info_login:
			intent = AppIntent.getLoginActivity(mContext);
			break;
		// Each gated row opens its own screen only when a uid is set. Otherwise it sends the user
		// to the login screen.
		case R.id.Row_user_sign:
			if (MyApp.uid != null) {
				intent = AppIntent.getUserSignActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.Row_indiana_record:// 夺购记录
			if (MyApp.uid != null) {
				intent = AppIntent.getIndianaRecordActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.Row_my_packet:// 我的红包
			if (MyApp.uid != null) {
				intent = AppIntent.getMyRedPacketActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.Row_get_shop:// 中奖记录
			if (MyApp.uid != null) {
				intent = AppIntent.getWinningRecordActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.Row_my_bask:// 我的晒单
			if (MyApp.uid != null) {
				intent = AppIntent.getMyBaskListActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.Row_my_generalize:// 招募合伙人
			if (MyApp.uid != null) {
				intent = AppIntent.getGeneralizeActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.Row_acount:// 充值记录
			if (MyApp.uid != null) {
				intent = AppIntent.getRechargeRecordActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		case R.id.Row_address_manager:// 收货地址管理
			if (MyApp.uid != null) {
				intent = AppIntent.getAddressManagerActivity(mContext);
			} else {
				intent = AppIntent.getLoginActivity(mContext);
			}
			break;
		default:

		}
		// A single startActivity call here covers every case that set an intent.
		if (intent != null)
			startActivity(intent);
	}

	/**
	 * Holds the data string from the last successful loadInfor reply.
	 */
	private String infoUrl = "";

	/**
	 * Asks the server for a notice URL. On code 200 it opens the in-app web screen titled 通知 at
	 * that URL; any other code shows the reply's msg in a toast.
	 */
	private void loadInfor() {
		AsyncHttpClientUtil.getInstance(mContext).loadInfo(
				new DefaultAsyncCallback(mContext) {

					@Override
					public void onSuccess(String t) {

						try {
							JSONObject response = new JSONObject(t);
							if (response.getInt("code") == 200) {
								infoUrl = response.getString("data");

								Intent intent = AppIntent
										.getInnerWebActivity(mContext);
								// The title and URL are passed as extras under the KEY_TITLE and
								// KEY_URL keys.
								intent.putExtra("KEY_TITLE", "通知");
								intent.putExtra("KEY_URL", infoUrl);
								startActivity(intent);
							} else {
								Toast.makeText(mContext,
										response.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException ex) {

						}
					}

				});
	}

}
