/*
 * Full-screen pager over a list of shop images passed in the intent, opened at a given position,
 * with a counter showing the current page out of the total and a button that closes the screen.
 */
package com.ellaza.yydg.app.activity.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ellaza.yydg.app.BaseActivity;
import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.activity.shop.adapter.ScrollImgsAdapter;
import com.ellaza.yydg.app.activity.shop.bean.ShopImageBean;

import java.util.List;

public class ScrollImgActivity extends BaseActivity {

	public static final String KEY_IMG_POS = "KEY_IMG_POS";
	public static final String KEY_IMG_ITEMS = "KEY_IMG_ITEMS";
	public static final String KEY_IMG_TITLE = "KEY_IMG_TITLE";
	private TextView tv_turn_off, countTxt;
	private ViewPager imgsVp;
	private int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scroll_img);

		// initViews must run first, because initDatas writes to the counter and pager views it
		// looks up.
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		tv_turn_off = (TextView) findViewById(R.id.tv_turn_off);
		countTxt = (TextView) findViewById(R.id.tv_count);
		imgsVp = (ViewPager) findViewById(R.id.vp_imgs);

		tv_turn_off.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		imgsVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int pos) {
				// Pages are zero-based, so the counter adds one: page index 2 of 5 shows "3/5".
				countTxt.setText((pos + 1) + "/" + count);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	protected void initDatas() {
		int pos = getIntent().getIntExtra(KEY_IMG_POS, 0);
		List<ShopImageBean> imgItems = (List<ShopImageBean>) getIntent()
				.getSerializableExtra(KEY_IMG_ITEMS);
		// Kept in a field so the page listener shows the same total.
		count = imgItems.size();
		// Set directly so the counter is right before any swipe; pos 0 with 4 images shows "1/4".
		countTxt.setText((pos + 1) + "/" + count);
		ScrollImgsAdapter imgsAdapter = new ScrollImgsAdapter(this, imgItems);
		imgsVp.setAdapter(imgsAdapter);
		imgsVp.setCurrentItem(pos);
	}
}
