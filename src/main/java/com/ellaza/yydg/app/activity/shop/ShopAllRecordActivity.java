/*
 * Shows a paged list of join records for the shop ID from the intent; tapping a row opens that
 * user's center screen. Pull refresh, returning to the screen and loading more all go through
 * loadData, which replaces or appends according to state, then turns load-more on or off by
 * comparing the loaded size with the server's total count. A failed response with nothing loaded
 * shows an empty view with a message.
 */
package com.ellaza.yydg.app.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ellaza.yydg.app.BaseActivity;
import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.activity.shop.adapter.ShopAllRecordAdapter;
import com.ellaza.yydg.app.activity.shop.bean.JoinBean;
import com.ellaza.yydg.app.constants.AppIntent;
import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.ellaza.yydg.app.net.AsyncHttpClientUtil;
import com.ellaza.yydg.app.net.DefaultAsyncCallback;
import com.ellaza.yydg.app.util.AnimationUtil;
import com.ellaza.yydg.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list of all join records for a shop. state is 0 for the first load, 1 for a pull refresh or a return
 * to the screen and 2 for loading more; pgnm counts pages from 1.
 */
public class ShopAllRecordActivity extends BaseActivity {

	public static final String SHOP_ID = "SHOP_ID";
	private static boolean isUp = false;
	private LoadingDialog mloadingDialog;
	private XListView xlistview;
	private TextView upBtn, downBtn;
	private List<JoinBean> mData;
	private ShopAllRecordAdapter mAdapter;
	private String shopId;
	private int state, pgnm = 1;
	private String count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_allrecord);
		shopId = getIntent().getStringExtra(SHOP_ID);
		initNav(true, "所有参与记录");
		initViews();
		// Runs after initViews because firstLoad notifies mAdapter, which initViews creates;
		// onResume follows onCreate and also requests page 1.
		firstLoad();
	}

	private void firstLoad() {
		state = 0;
		mAdapter.notifyDataSetChanged();
		xlistview.fisrtRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back loads the first page again and replaces the list, as a refresh does, so that a
		// page loaded more before is not appended twice.
		state = 1;
		pgnm = 1;
		initDatas();
	}

	@Override
	protected void initViews() {
		mloadingDialog = new LoadingDialog(mContext);
		mloadingDialog.show();
		mData = new ArrayList<JoinBean>();
		xlistview = (XListView) findViewById(R.id.xlistview);
		xlistview.setPullLoadEnable(true);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				state = 1;
				xlistview.setPullLoadEnable(true);
				pgnm = 1;
				initDatas();
				// onComplete runs here right after the request is sent, and again in loadData's
				// finally block once the response arrives.
				onComplete(xlistview, state);
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// The page number goes up before the request, so the first load-more after page 1
				// asks for page 2.
				pgnm++;
				initDatas();
			}
		});
		xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = AppIntent.getUserCenterActivity(mContext);
				// The click position is one ahead of the mData index, so row position 1 maps to
				// mData element 0.
				intent.putExtra("USER_ID", mData
						.get(position - 1).getUid());
				startActivity(intent);
			}
		});
		mAdapter = new ShopAllRecordAdapter(mContext, mData);
		xlistview.setAdapter(mAdapter);
	}

	@Override
	protected void initDatas() {
		loadData();
	}

	private void loadData() {
		AsyncHttpClientUtil.getInstance(mContext).LoadAllRecord(shopId, pgnm,
				new DefaultAsyncCallback(mContext, mloadingDialog) {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						System.out.println("商品详情所有参与记录" + t);
						JSONObject json;
						try {
							json = new JSONObject(t);
							if (json.getInt("code") == 200) {
								// A successful response hides the empty view that an earlier
								// failed load may have shown.
								AnimationUtil.toggleEmptyView(
										findViewById(R.id.contanierEmpty), false);
								String data = json.getString("data");
								Type type = new TypeToken<List<JoinBean>>() {
								}.getType();
								List<JoinBean> tmpdata = new Gson().fromJson(
										data, type);
								// Loading more appends; any other load replaces the list
								if (state != 2)
									mData.clear();
								mData.addAll(tmpdata);
								System.out.println(mData.size() + "======"
										+ json.getString("count"));
								// With a total count, load-more stays on while fewer rows are
								// loaded than the total: count "25" with 20 rows keeps it on,
								// while 25 rows turns it off and shows the list bottom.
								if (json.getString("count") != null
										&& !json.getString("count").equals("")) {
									count = json.getString("count");
									if (mData.size() < Integer.valueOf(count)) {
										xlistview.setPullLoadEnable(true);
										System.out
												.println("-------setPullLoadEnable(true)");
									} else {
										System.out
												.println("-------setPullLoadEnable(false)");
										xlistview.BottomVisible(true);
										xlistview.setPullLoadEnable(false);
									}
								}
								// mAdapter was built on mData, so this hands it the same list
								// after the change.
								mAdapter.updata(mData);
							} else {
								System.out.println("-------AppCode.CODE_fail");
								// A failure with rows already loaded only shows the list bottom;
								// with none, the empty view gets a message and goShopping is
								// called.
								if (mData.size() > 0) {
									xlistview.BottomVisible(true);
								} else {
									xlistview.BottomVisible(false);
									TextView center_nav = (TextView) findViewById(R.id.view_empty_txt_1);
									center_nav.setText("还没有参与记录哦");
									AnimationUtil.toggleEmptyView(
											findViewById(R.id.contanierEmpty),
											true);
									goShopping();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							System.out.println("-------AppCode.onComplete----"
									+ state);
							// In finally so the list's refresh or load state is ended even when
							// parsing throws.
							onComplete(xlistview, state);
						}
					}
				});
	}
}
