/*
 * Hosts the bottom tabs. onCreate builds one HomeFragment and one UserFragment, keeps them, and
 * starts on home. A tab click swaps the matching fragment into main_content. upCarnum is public so
 * other code can refresh the cart badge from the cart that SharedPreferencesUtil stores.
 */
package com.ellaza.yydg.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ellaza.yydg.app.fragment.HomeFragment;
import com.ellaza.yydg.app.fragment.UserFragment;
import com.ellaza.yydg.app.util.SharedPreferencesUtil;

/**
 * 主界面：底部栏切换首页和我的
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	private HomeFragment homeFragment;
	private UserFragment userFragment;
	private TextView tv_carnum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tv_carnum = (TextView) findViewById(R.id.tv_carnum);
		homeFragment = new HomeFragment();
		userFragment = new UserFragment();
		findViewById(R.id.tab_home).setOnClickListener(this);
		findViewById(R.id.tab_user).setOnClickListener(this);
		showFragment(homeFragment);
		upCarnum();
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than tab_user shows the home fragment.
		showFragment(v.getId() == R.id.tab_user ? userFragment : homeFragment);
	}

	// 点击当前的标签不重新加载
	private void showFragment(Fragment fragment) {
		// Only the fragment in main_content is added. Clicking its tab again commits nothing, and
		// the fragment keeps its state.
		if (!fragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.main_content, fragment).commit();
		}
	}

	// 购物车角标：购物车里的商品数
	public void upCarnum() {
		int num = SharedPreferencesUtil.readCar(this).size();
		tv_carnum.setText(String.valueOf(num));
		// An empty cart (size 0) hides the badge with GONE. A size of 3 shows "3".
		tv_carnum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
	}
}
