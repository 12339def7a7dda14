/*
 * Shows how a shop's draw result is worked out: it fetches the calculation data for the shop ID
 * passed in the intent, fills the header numbers, adds one row per record entry, and lets the user
 * expand or collapse that list. Data loads on every onResume, and NavRefresh reloads by calling
 * onResume, so each load first clears the rows it built before. A second button asks the server
 * for a results page URL and opens it in the in-app web screen.
 */
package com.ellaza.yydg.app.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellaza.yydg.app.BaseActivity;
import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.activity.shop.bean.CountBean;
import com.ellaza.yydg.app.constants.AppIntent;
import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.ellaza.yydg.app.net.AsyncHttpClientUtil;
import com.ellaza.yydg.app.net.DefaultAsyncCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class CountActivity extends BaseActivity {

	/**
	 * The count_list_item_* fields are reassigned for every row inflated in doPerson, so after a
	 * load they point at the last row's views.
	 */
	private TextView count_numA, count_numLuck, count_numB, count_open_btn,
			count_checkPrize, count_list_item_time, count_list_item_num,
			count_list_item_name, prizeQishu;
	private LinearLayout count_open_list, layout_open_btn;
	private ImageView arraw;
	private LoadingDialog mLoadingDialog;
	/**
	 * Starts false, so the first tap on the toggle takes the show branch.
	 */
	private boolean isOpen = false;
	private CountBean mData;

	public static final String SHOP_ID = "SHOP_ID";
	private String shopID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_count);
		// Passed unchanged to the count request in loadData.
		shopID = getIntent().getStringExtra(SHOP_ID);
		initNav2("计算详情");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initDatas();
	}

	@Override
	protected void initViews() {
		// The dialog shown here is handed to the load callback in loadData.
		mLoadingDialog = new LoadingDialog(mContext);
		mLoadingDialog.show();
		mData = new CountBean();

		count_numA = (TextView) findViewById(R.id.count_numA);
		count_numB = (TextView) findViewById(R.id.count_numB);
		count_numLuck = (TextView) findViewById(R.id.count_numLuck);
		count_open_btn = (TextView) findViewById(R.id.count_open_btn);
		count_checkPrize = (TextView) findViewById(R.id.count_checkPrize);
		count_open_list = (LinearLayout) findViewById(R.id.count_open_list);
		arraw = (ImageView) findViewById(R.id.iv_arraw);
		prizeQishu = (TextView) findViewById(R.id.prize_qishu);
		layout_open_btn = (LinearLayout) findViewById(R.id.layout_open_btn);

		layout_open_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The branch reads the old value and the flag is flipped only afterwards, so each
				// tap alternates between showing and hiding the list, changing the label and arrow
				// with it.
				if (isOpen) {
					count_open_btn.setText("展开");
					arraw.setBackgroundResource(R.drawable.arrow_2);
					count_open_list.setVisibility(View.GONE);
				} else {
					count_open_btn.setText("收起");
					arraw.setBackgroundResource(R.drawable.arrow_1);
					count_open_list.setVisibility(View.VISIBLE);
				}
				isOpen = !isOpen;
			}
		});

		count_checkPrize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, "查询开奖", Toast.LENGTH_SHORT).show();
				loadOpenPrize();
			}
		});
	}

	@Override
	protected void initDatas() {
		loadData();
	}

	@Override
	protected void NavRefresh() {
		super.NavRefresh();
		// Calls onResume directly, which reloads through initDatas.
		onResume();
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).LoadCount(shopID,
				new DefaultAsyncCallback(mContext, mLoadingDialog) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						System.out.println("---------计算详情返回json ："+t);
						JSONObject json;
						try {
							json = new JSONObject(t);
							// Any other code leaves the header and the old rows as they were.
							if (json.getInt("code") == 200) {
								mData = null;
								// Old rows are removed before doPerson adds new ones; without this
								// every resume would append another copy of the list.
								count_open_list.removeAllViews();
								String data = json.getString("data");
								Type type = new TypeToken<CountBean>() {
								}.getType();
								mData = new Gson().fromJson(data, type);
								doPerson();
								count_numA.setText(mData.getQ_counttime());
								// With status "1" the user code and lottery number from the
								// response are shown; any other status shows placeholder text in
								// both fields.
								if (mData.getStatus().equals("1")) {
									count_numLuck
											.setText(mData.getQ_user_code());
									count_numB.setText(mData.getCaipiao_haoma());
								} else {
									count_numLuck.setText("正在揭晓...");
									count_numB.setText("正在等待开奖...");
								}
								prizeQishu.setText("(第"
										+ mData.getCaipiao_qishu() + "期)");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void doPerson() {
		// Inflates one row per q_content entry and fills it with that entry's riqi, shijian and
		// username; an empty list adds no rows.
		for (int i = 0; i < mData.getQ_content().size(); i++) {
			View child = LayoutInflater.from(mContext).inflate(
					R.layout.view_count_list_item, null);
			child.setPadding(0, 0, 0, 0);
			count_list_item_time = (TextView) child
					.findViewById(R.id.count_list_item_time);
			count_list_item_num = (TextView) child
					.findViewById(R.id.count_list_item_num);
			count_list_item_name = (TextView) child
					.findViewById(R.id.count_list_item_name);
			count_list_item_time.setText(mData.getQ_content().get(i)
					.getRiqi());
			count_list_item_num.setText(mData.getQ_content().get(i)
					.getShijian());
			count_list_item_name.setText(mData.getQ_content().get(i)
					.getUsername());
			count_open_list.addView(child);
		}
	}

	/**
	 * 查询开奖
	 */
	private void loadOpenPrize() {
		AsyncHttpClientUtil.getInstance(mContext).loadOpenPirze(
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						try {
							JSONObject json = new JSONObject(t);
							if (json.getInt("code") == 200) {
								// On code 200 the data field is the URL passed to the inner web
								// screen under KEY_URL, with a fixed title; any other code shows
								// the server's msg as a toast.
								String urlString = json.getString("data");
								Intent intent = AppIntent
										.getInnerWebActivity(mContext);
								intent.putExtra("KEY_TITLE",
										"查询开奖");
								intent.putExtra("KEY_URL",
										urlString);
								startActivity(intent);
							} else {
								Toast.makeText(mContext,
										json.getString("msg"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
						}
					}
				});
	}
}
