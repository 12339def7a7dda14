/*
 * Shows one user's profile screen: it takes the user ID from the launching Intent, asks the server
 * for that user's profile and fills in the avatar, name and ID, while a ViewPager pages through
 * three record fragments. onCreate runs initNav, initViews and initDatas in that order, so the
 * views, the tab state and the loading dialog exist before initDatas sends the request. The dialog
 * is handed to the request callback. The tab row and the pager stay in step: a tab click sets the
 * pager's page, and the page listener clears every tab and then highlights the selected one.
 */
package com.ellaza.yydg.app.activity.user;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.activity.user.bean.UserBean;
import com.ellaza.yydg.app.activity.user.fragment.UserBaskListFragment;
import com.ellaza.yydg.app.activity.user.fragment.UserIndianaRecordFragment;
import com.ellaza.yydg.app.activity.user.fragment.UserWinningRecordFragment;
import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.ellaza.yydg.app.net.AsyncHttpClientUtil;
import com.ellaza.yydg.app.net.DefaultAsyncCallback;
import com.ellaza.yydg.app.widget.circleimageview.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterActivity extends FragmentActivity {
	private TextView tv_userName,tv_userID,tv_indiana,tv_wining,tv_task;
	private RoundImageView img_head;
	private View view_indianna,view_winning,view_task;
	//三个viewpager的fragment
	private UserIndianaRecordFragment indianaFragment;
	private UserWinningRecordFragment userWinningFragment;
	private UserBaskListFragment userBaskFragment;
	//三个tab的布局
	private LinearLayout layout_Indianna,layout_Winning,layout_Task;

	private ViewPager viewpager;
	private FragmentPagerAdapter mAdapter;
	/**
	 * The order of this list fixes the page indices: 0 is the record fragment, 1 the winning
	 * fragment and 2 the bask fragment. The tab click handlers and the switch in onPageSelected
	 * rely on the same numbers.
	 */
	private List<Fragment> mFragments = new ArrayList<Fragment>();
	
	//存放userID
	public static final String USER_ID = "USER_ID"; 
	private String userID ="";	
	private LoadingDialog mLoadingDialog;
	private DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);
		// Read before initDatas, which sends this ID in the profile request. getStringExtra
		// returns null when the Intent has no such extra, and that null replaces the empty
		// default.
		userID = getIntent().getStringExtra(USER_ID);
		initNav(true, "个人中心");
		initViews();
		initDatas();
		
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.icon_head)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565) // 设置为RGB565比起默认的ARGB_8888要节省大量的内存
		.cacheInMemory(true).cacheOnDisk(true)
		.displayer(new SimpleBitmapDisplayer())
		.build();
	}

	private void initViews(){
		mLoadingDialog = new LoadingDialog(this);
		// Shown before any request is sent; loadUserInfo passes this same instance to its
		// DefaultAsyncCallback.
		mLoadingDialog.show();
		
		indianaFragment = new UserIndianaRecordFragment();
		userWinningFragment = new UserWinningRecordFragment();
		userBaskFragment = new UserBaskListFragment();
				
		mFragments.add(indianaFragment);
		mFragments.add(userWinningFragment);
		mFragments.add(userBaskFragment);
		
		viewpager = (ViewPager)findViewById(R.id.viewpager);
		img_head = (RoundImageView)findViewById(R.id.user_center_imgHead);
		tv_userName = (TextView)findViewById(R.id.user_center_userName);
		tv_userID = (TextView)findViewById(R.id.user_center_userID);

		layout_Indianna = (LinearLayout) findViewById(R.id.layout_Indianna);
		layout_Winning = (LinearLayout) findViewById(R.id.layout_Winning);
		layout_Task = (LinearLayout) findViewById(R.id.layout_Task);
		
		tv_indiana = (TextView) findViewById(R.id.tv_indiana);
		tv_wining = (TextView) findViewById(R.id.tv_winning);
		tv_task = (TextView) findViewById(R.id.tv_task);
		
		view_indianna = findViewById(R.id.view_line_indianna);
		view_winning = findViewById(R.id.view_line_winning);
		view_task = findViewById(R.id.view_line_task);

		// The first underline is set by hand because setCurrentItem(0) below runs before the page
		// listener is attached, so no onPageSelected call marks page 0.
		view_indianna.setVisibility(View.VISIBLE);
		view_winning.setVisibility(View.INVISIBLE);
		view_task.setVisibility(View.INVISIBLE);
		

		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		
		// With three pages, a limit of 3 keeps every fragment alive, so switching tabs does not
		// rebuild any of them.
		viewpager.setOffscreenPageLimit(3);
		viewpager.setAdapter(mAdapter);
		
		viewpager.setCurrentItem(0); //默认显示第一个
		
		//ViewPager滑动监听
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int state) {

			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
				
			@Override
			public void onPageSelected(int position) {
				// Clearing all three tabs first leaves exactly one highlighted; a position outside
				// 0 to 2 would leave none highlighted.
				resetTabBtn();
				switch (position) {
				case 0:
					view_indianna.setVisibility(View.VISIBLE);
					tv_indiana.setTextColor(Color.parseColor("#FE9494"));
					break;
				case 1:
					view_winning.setVisibility(View.VISIBLE);
					tv_wining.setTextColor(Color.parseColor("#FE9494"));
					break;
				case 2:
					view_task.setVisibility(View.VISIBLE);
					tv_task.setTextColor(Color.parseColor("#FE9494"));
					break;
				}
			}
		});
		
		//tab点击监听
		layout_Indianna.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
			}
		});
		
		layout_Winning.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(1);
			}
		});
		
		layout_Task.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(2);
			}
		});
		
	}
	
	private void initDatas(){
		loadUserInfo();
	}
	
	//用户中心详情
	private void loadUserInfo(){
		AsyncHttpClientUtil.getInstance(this).LoadUserCenterInfo(userID, new DefaultAsyncCallback(this,mLoadingDialog){
			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				try {
					System.out.println("个人中心资料信息："+s);
					JSONObject json = new JSONObject(s);
					// Only code 200 fills the header. Any other code leaves the views unchanged,
					// and a JSONException is only printed.
					if(json.getInt("code")==200){
						String data = json.getString("data");
						Type typeOfT = new TypeToken<UserBean>() {}.getType();
						UserBean temp = new Gson().fromJson(data, typeOfT);
						// The image options built in onCreate show icon_head while the avatar
						// loads and cache the image in memory and on disk.
						ImageLoader.getInstance().displayImage(temp.getImg(), img_head,options);
						tv_userName.setText(temp.getUsername());
						tv_userID.setText("ID:"+temp.getUid());						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}	
				
			}
		});
		
	}
	
	/**
	 * 重置UserTab
	 * 
	 * */
	protected void resetTabBtn() {
		// Sets every underline to INVISIBLE rather than GONE, so each underline keeps its layout
		// space and the tab row does not shift when the highlight moves.
		view_indianna.setVisibility(View.INVISIBLE);
		view_winning.setVisibility(View.INVISIBLE);
		view_task.setVisibility(View.INVISIBLE);
		
		tv_indiana.setTextColor(Color.parseColor("#333333"));
		tv_wining.setTextColor(Color.parseColor("#333333"));
		tv_task.setTextColor(Color.parseColor("#333333"));
				
	}
	
	/**
	 * 创建导航栏
	 * 
	 * @param leftBtnIsShow
	 *            左按钮是否显示
	 * @param title
	 *            中间标题
	 * 
	 * */
	protected void initNav(boolean leftBtnIsShow,String title) {
		TextView titleTxt = (TextView) findViewById(R.id.Nav_title);
		titleTxt.setText(title);
		if (leftBtnIsShow) {
			findViewById(R.id.Nav_left).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					finish();
				}
			});
		}
		// The back listener is attached only when the button is shown; when hidden it is
		// INVISIBLE, so the title keeps its position.
		findViewById(R.id.Nav_left).setVisibility(
				leftBtnIsShow ? View.VISIBLE : View.INVISIBLE);
	}
	
	
	
	
}
