/*
 * Runs the home screen: a pull-to-refresh list whose adapter holds several sections, each filled
 * by its own asynchronous request. initViews builds the list and links every adapter callback to
 * navigation or to cart writes. onResume and pull-to-refresh reset the paging state and call
 * initDatas, which fires all seven requests at once. Each response parses its JSON "data" array
 * with Gson, hands it to its adapter section and reports to onComplete. loadShopList also reposts
 * itself on a Handler every ten seconds; that cycle is cancelled in onPause and before each manual
 * refresh or load-more.
 */
package com.ellaza.yydg.app.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellaza.yydg.app.MainActivity;
import com.ellaza.yydg.app.MyApp;
import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.adapter.HomeAdapter;
import com.ellaza.yydg.app.bean.CateBean;
import com.ellaza.yydg.app.bean.FocusAdBean;
import com.ellaza.yydg.app.bean.HomeBaskBean;
import com.ellaza.yydg.app.bean.HomeShopBean;
import com.ellaza.yydg.app.bean.HomeXiangouBean;
import com.ellaza.yydg.app.constants.AppIntent;
import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.ellaza.yydg.app.net.AsyncHttpClientUtil;
import com.ellaza.yydg.app.net.DefaultAsyncCallback;
import com.ellaza.yydg.app.util.AddCartAnimationUtil;
import com.ellaza.yydg.app.util.SharedPreferencesUtil;
import com.ellaza.yydg.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements Runnable{

	private XListView xlistview;
	private HomeAdapter mAdapter;
	/**
	 * Assigned only when the ads response arrives; onAd indexes into it.
	 */
	private List<FocusAdBean> mFocusAdData;
	private List<CateBean> mCateData;
	/**
	 * Backs the section opened through onNewJiexiaoShop; each shop-list response replaces this
	 * reference rather than filling the list.
	 */
	private List<HomeShopBean> mData;
	private List<HomeShopBean> mPopShopData;
	private List<HomeShopBean> mNewShopData;
	private List<HomeXiangouBean> mXiangouData;
	private List<HomeBaskBean> mBaskData;
	/**
	 * Page number: reset to 1 on resume and refresh, and incremented on each load-more.
	 */
	private int pgnm = 1;
	/**
	 * 1 means a full refresh and 2 a load-more; every response passes it to onComplete.
	 */
	private int state;
	private LoadingDialog mLoadingDlg;
	private String order = "10";
	private String questionUrl = "";
	int num = 0;
	/**
	 * End point of the add-to-cart animation.
	 */
	private View cartEndLoacition;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Set here because every loader and navigation call reads mContext.
		mContext = getActivity();
		return inflater.inflate(R.layout.fragment_home, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNav(true, "首页");
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume runs after onActivityCreated, so the lists created in initViews exist before
		// mData.clear(); the whole screen reloads each time the fragment returns to the
		// foreground.
		state=1;
		order = "10";
		pgnm = 1;
		mData.clear();
		initDatas();
	}
	
	
	/**
	 * Never started as a thread: it is only posted as a Runnable, so the Handler calls its run on
	 * the handler's looper thread. loadShopList then posts it again, which forms the ten-second
	 * polling loop.
	 */
	final Thread thread = new Thread(new Runnable() {
		
		@Override
		public void run() {
			loadShopList();
		}
	});
	
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
	 */
	Handler handler = new Handler();
	/**
	 * The Runnable this class implements; it sends an empty Message with what set to 1 to the same
	 * handler.
	 */
	public void run(){
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}
	
	
	public void stopShopListReload(){
		// removeCallbacks drops every pending post of thread, so the next loadShopList starts one
		// fresh cycle instead of stacking a second ten-second chain.
		handler.removeCallbacks(thread);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stopping here keeps reloads from firing while the fragment is paused; onResume restarts
		// the cycle through initDatas.
		stopShopListReload();
	}
	

	@Override
	protected void initViews() {
		
		// The dialog is shown once and passed only to the shop-list callback.
		mLoadingDlg = new LoadingDialog(mContext);
		mLoadingDlg.show();
		cartEndLoacition = findViewById(R.id.cartEndLoacition);
		mData = new ArrayList<HomeShopBean>();
		mPopShopData = new ArrayList<HomeShopBean>();
		mNewShopData = new ArrayList<HomeShopBean>();
		mBaskData = new ArrayList<HomeBaskBean>();
		mXiangouData = new ArrayList<HomeXiangouBean>();
		findViewById(R.id.rightBtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = AppIntent.getSearchActivity(mContext);
				startActivity(intent);
			}
		});

		// getView is non-null here because onActivityCreated runs after onCreateView has returned
		// the inflated layout.
		xlistview = (XListView) getView().findViewById(R.id.xlistview);

		xlistview.setPullLoadEnable(false);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// The pending reload is cancelled first because initDatas calls loadShopList,
				// which posts a new one.
				stopShopListReload();
				state = 1;
				order = "10";					 
				pgnm = 1;
				mData.clear();
				initDatas();
				mAdapter.notifyDataSetChanged();
				// onComplete is called at once here, and again by each response as it arrives.
				onComplete(xlistview, state);
			}

			@Override
			public void onLoadMore() {
				stopShopListReload();
				// State 2 makes the shop-list response report a load-more completion to
				// onComplete.
				state = 2;
				xlistview.setPullLoadEnable(true);
				pgnm++;
				loadShopList();
			}
		});

		mAdapter = new HomeAdapter(getActivity(), mData);
		xlistview.setAdapter(mAdapter);
		mAdapter.setOnHomeListener(new HomeAdapter.OnHomeListener() {

			@Override
			public void onAd(int i) {
				// Ad type "3" opens shop details, "4" opens a search with val as the query, and
				// any other type opens val in the in-app web page.
				if (mFocusAdData.get(i).getType().equals("3")) {
					Intent intent = AppIntent.getShopDetailsActivity(mContext);
					intent.putExtra("SHOP_ID", mFocusAdData.get(i).getVal());
					startActivity(intent);
				}else if (mFocusAdData.get(i).getType().equals("4")) {
					Intent intent = AppIntent.getSearchResultListActivity(mContext);
					intent.putExtra("SEARCH_INFO", mFocusAdData.get(i).getVal());
					startActivity(intent);
				} else {
					Intent intent = AppIntent.getInnerWebActivity(mContext);
					intent.putExtra("KEY_URL", mFocusAdData.get(i).getVal());
					startActivity(intent);
				}
			}

			@Override
			public void onCate(int which,int i) {
				// Switches on the position i within the category row and ignores which; positions
				// 2 and 3 open the login screen while MyApp.uid is null.
				switch (i) {
				case 0:
					Intent intent1 = AppIntent.getFindActivity(mContext);
					startActivity(intent1);
					break;

				case 1:
					Intent intent2 = AppIntent.getBaskListActivity(getActivity());
					startActivity(intent2);
					break;
				case 2:
					Intent intent;
					if (MyApp.uid != null) {
						intent = AppIntent.getMyRedPacketActivity(getActivity());
					}else{
						intent = AppIntent.getLoginActivity(getActivity());
					}
					
					startActivity(intent);
					break;
				case 3:
					Intent intent3;
					if (MyApp.uid != null) {
						intent3 = AppIntent.getUserSignActivity(getActivity());
					}else{
						intent3 = AppIntent.getLoginActivity(getActivity());
					}
					
					startActivity(intent3);
					break;
				default:
					break;
				}
			}
			
			@Override
			//最新揭晓中奖判断
			public void onNewJiexiaoShop(int which,int i){
				// which 1 returns to the main screen with KEY_ACTION 2; CLEAR_TOP plus SINGLE_TOP
				// reuses an existing MainActivity below, finishing the activities above it, and
				// delivers the intent to its onNewIntent.
				switch (which) {
				case 1:
					Intent intent = AppIntent.getMainActivity(mContext);
					intent.putExtra("KEY_ACTION", 2);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					break;

				case 2:
					// Types "0" and "2" open details and "1" opens the result page; a null or any
					// other type opens nothing.
					if (mData.get(i).getType()!=null) {
						if (mData.get(i).getType().equals("0")) {
							Intent intent1 = AppIntent.getShopDetailsActivity(mContext);
							intent1.putExtra("SHOP_ID", mData.get(i).getId());
							startActivity(intent1);
						}else if (mData.get(i).getType().equals("1")) {
							Intent intent2 = AppIntent.getShopResultActivity(mContext);
							intent2.putExtra("SHOP_ID", mData.get(i).getId());
							startActivity(intent2);
						}else if (mData.get(i).getType().equals("2")){
							Intent intent3 = AppIntent.getShopDetailsActivity(mContext);
							intent3.putExtra("SHOP_ID", mData.get(i).getId());
							startActivity(intent3);
						}
					}
					break;

				default:
					break;
				}
			}
			//人气推荐
			@Override
			public void onPopShop(int which,int i) {
				switch (which) {
				case 1:
					// "More" for the popular section opens all shops with category "0" and order
					// "10"; the new section uses order "30".
					toAllShopFragment("0", "10");
					break;
					case 2:
						Intent intent3 = AppIntent.getShopDetailsActivity(mContext);
						intent3.putExtra("SHOP_ID", mPopShopData.get(i).getId());
						startActivity(intent3);
						break;
					default:
				}
			}
			//新品热购
			@Override
			public void onNewShop(int which, int i) { 
				switch (which) {
				case 1:
					toAllShopFragment("0", "30");
					break;
				case 2:
					Intent intent = AppIntent.getShopDetailsActivity(mContext);
					intent.putExtra("SHOP_ID", mNewShopData.get(i).getId());
					startActivity(intent);
					break;

				default:
					break;
				}
			}
			
			@Override
			public void onXiangou(int which, int i) {
				switch (which) {
				case 1:
					// Both cases open the same destination, keyed by item i's category id.
					toAllShopFragment(mXiangouData.get(i).getCateid(), "30");
					break;

				case 2:
					toAllShopFragment(mXiangouData.get(i).getCateid(), "30");
					break;
				default:
					break;
				}
			}

			@Override
			public void onBaskShop(int which, int i) {
				// Stays null for any other which, so nothing is started.
				Intent intent = null;
				switch (which) {
				case 1:
					intent =  AppIntent.getBaskListActivity(mContext);
					break;
				case 2:
					intent =  AppIntent.getBaskDetailsActivity(mContext);
					intent.putExtra("BASK_ID", mBaskData.get(i).getSd_id());
					break;
				case 3:
					intent = AppIntent.getBaskDetailsActivity(mContext);
					intent.putExtra("BASK_ID", mBaskData.get(i).getSd_id());
					break;
				default:
					break;
				}
				if (intent != null) {
					startActivity(intent);
				}
			}
			
			@Override
			public void onAddList(Drawable drawable, int i,
					int[] start_location, String iswho) {
				
				// The fly-to-cart animation starts before the cart write.
				AddCartAnimationUtil.doAnim(mContext, drawable, start_location, cartEndLoacition,getActivity());
				
				// iswho "1" selects the popular list and any other value selects the new list.
				// Xiangou "1" passes zongrenshu for both of the last two writeCar arguments, while
				// "2" and every other value pass minNumber and yunjiage.
				if ("1".equals(iswho)) {
					if (mPopShopData.get(i).getXiangou().equals("1")) {
						SharedPreferencesUtil.writeCar(mContext, mPopShopData.get(i).getId(), mPopShopData.get(i).getZongrenshu(),mPopShopData.get(i).getZongrenshu());
					}else if (mPopShopData.get(i).getXiangou().equals("2")) {
						SharedPreferencesUtil.writeCar(mContext, mPopShopData.get(i).getId(), mPopShopData.get(i).getMinNumber(),mPopShopData.get(i).getYunjiage());
					}else{
						SharedPreferencesUtil.writeCar(mContext, mPopShopData.get(i).getId(), mPopShopData.get(i).getMinNumber(),mPopShopData.get(i).getYunjiage());
					}
				}else{
					if (mNewShopData.get(i).getXiangou().equals("1")) {
						SharedPreferencesUtil.writeCar(mContext, mNewShopData.get(i).getId(), mNewShopData.get(i).getZongrenshu(),mNewShopData.get(i).getZongrenshu());
					}else if (mNewShopData.get(i).getXiangou().equals("2")) {
						SharedPreferencesUtil.writeCar(mContext, mNewShopData.get(i).getId(), mNewShopData.get(i).getMinNumber(),mNewShopData.get(i).getYunjiage());
					}else{
						SharedPreferencesUtil.writeCar(mContext, mNewShopData.get(i).getId(), mNewShopData.get(i).getMinNumber(),mNewShopData.get(i).getYunjiage());
					}
				}
				// The cast requires the host activity to be MainActivity; any other host throws
				// ClassCastException.
				MainActivity ma = (MainActivity)getActivity();
				ma.upCarnum();
			}
		});
	}

	@Override
	protected void initDatas() {
		// Every request is fired without waiting for the others, so sections fill in whatever
		// order the responses arrive.
		state = 1;
		loadListFocusAd();
		loadCate();
		loadShopList();
		loadPopShopList();
		loadNewShopList();
		loadXiangouList();
		loadBaskList();
	}

	private void firstLoad() {

	}

	private void loadListFocusAd() {
		
		// Unlike the other loaders, this one reports to onComplete only on code 200; a JSON error
		// is printed and skips onComplete.
		AsyncHttpClientUtil.getInstance(mContext).loadAds(new DefaultAsyncCallback(getActivity()) {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject response = new JSONObject(t);
					if (response.getInt("code") == 200) {
						String data = response.getString("data");
						Type dataType = new TypeToken<List<FocusAdBean>>(){}.getType();
						mFocusAdData = new Gson().fromJson(data, dataType);

						mAdapter.updateFocusAds(mFocusAdData);

						onComplete(xlistview, state);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
  
	}

	private void loadCate() {
		AsyncHttpClientUtil.getInstance(mContext).loadCates(new DefaultAsyncCallback(mContext) {
			
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject response = new JSONObject(t);
					// The finally block reports completion for every response that reaches
					// onSuccess, even when the code is not 200 or parsing fails.
					if (response.getInt("code")==200) {
						Type dataType = new TypeToken<List<CateBean>>(){}.getType();
						mCateData = new Gson().fromJson(response.getString("data"), dataType);
						mAdapter.updateCate(mCateData);
					}
				} catch (JSONException e) {
				}finally{
					onComplete(xlistview, state);
				}
			}
		});
	}

	/**
	 * The reload is posted before the request, so the cycle continues whether or not the request
	 * succeeds; only stopShopListReload ends it.
	 */
	private void loadShopList() {
		// Reload the shop list again after 10 seconds
		this.handler.postDelayed(thread, 10000);
		AsyncHttpClientUtil.getInstance(mContext).loadHomeNewShopList(new DefaultAsyncCallback(mContext, mLoadingDlg) {
			
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject response = new JSONObject(t);
					if (response.getInt("code")==200) {
						
						Type dataType = new TypeToken<List<HomeShopBean>>(){}.getType();
						
						// The list that onRefresh cleared is whichever one mData pointed to at
						// that moment, not this new one.
						mData = new Gson().fromJson(response.getString("data"), dataType);
						mAdapter.updataNewshopCate(mData);
			
					}
				} catch (JSONException e) {
				}finally{
					onComplete(xlistview, state);
				}
			}
		});
	}
	//人气推荐
	private void loadPopShopList(){
		
		
		// Same pattern as the other section loaders: parse on code 200, swallow JSON errors,
		// report in finally.
		AsyncHttpClientUtil.getInstance(mContext).loadHomePopList(new DefaultAsyncCallback(mContext) {
			
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject response = new JSONObject(t);
					if (response.getInt("code")==200) {
						
						Type dataType = new TypeToken<List<HomeShopBean>>(){}.getType();
						mPopShopData = new Gson().fromJson(response.getString("data"), dataType);
						
						System.out.println("mPopShopData--"+mPopShopData.size());
						
						mAdapter.updataPopShopCate(mPopShopData);
						
					}
				} catch (JSONException e) {
				}finally{
					onComplete(xlistview, state);
				}
			}
		});
		
	}
	//新品热购
	private void loadNewShopList(){
		
		AsyncHttpClientUtil.getInstance(mContext).loadHomeNewList(new DefaultAsyncCallback(mContext) {
			
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject response = new JSONObject(t);
					if (response.getInt("code")==200) {
						Type dataType = new TypeToken<List<HomeShopBean>>(){}.getType();
						mNewShopData = new Gson().fromJson(response.getString("data"), dataType);
						mAdapter.updataNewShopCate(mNewShopData);
					}
				} catch (JSONException e) {
				}finally{
					onComplete(xlistview, state);
				}
			}
		});
	}
	
	private void loadXiangouList(){
		
		AsyncHttpClientUtil.getInstance(mContext).loadHomeXiangou(new DefaultAsyncCallback(mContext) {
			
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject response = new JSONObject(t);
					if (response.getInt("code")==200) {
						Type dataType = new TypeToken<List<HomeXiangouBean>>(){}.getType();
						mXiangouData = new Gson().fromJson(response.getString("data"),dataType);
					
						mAdapter.updataXiangouCate(mXiangouData);
					}
				} catch (JSONException e) {
				}finally{
					onComplete(xlistview, state);
				}
			}
		});
	}
	
	private void loadBaskList(){
		AsyncHttpClientUtil.getInstance(mContext).loadHomeBask(new DefaultAsyncCallback(mContext) {
			
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject response = new JSONObject(t);
					if (response.getInt("code")==200) {
						Type dataType = new TypeToken<List<HomeBaskBean>>(){}.getType();
						// Replaced in full, so onBaskShop indexes the most recent response.
						mBaskData = new Gson().fromJson(response.getString("data"),dataType);
						
						mAdapter.updataBaskShopCate(mBaskData);
					}
				} catch (JSONException e) {
				}finally{
					onComplete(xlistview, state);
					
				}
			}
		});
	}
	
	/**
	 * Routes to MainActivity with KEY_ACTION 1 plus the category and sort order, using the same
	 * reuse flags as the latest-section button. The order parameter shadows the field of the same
	 * name.
	 */
	private void toAllShopFragment(String cateId, String order) {
		Intent intent = AppIntent.getMainActivity(mContext);
		intent.putExtra("KEY_ACTION", 1);
		intent.putExtra("KEY_CATEID", cateId);
		intent.putExtra("KEY_ORDER", order);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

}
