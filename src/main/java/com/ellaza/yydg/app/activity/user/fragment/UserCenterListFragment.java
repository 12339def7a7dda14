/*
 * Paged list for one user center tab. The subclass fixes type, and the user id comes from the host
 * activity's Intent. Pull to refresh reloads page 1 and replaces the rows. Load more requests the
 * next page and appends it. Load more stays enabled only while fewer rows are shown than the count
 * the server returns.
 */
package com.ellaza.yydg.app.activity.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.activity.user.UserCenterActivity;
import com.ellaza.yydg.app.activity.user.bean.UserCenterBean;
import com.ellaza.yydg.app.fragment.BaseFragment;
import com.ellaza.yydg.app.net.AsyncHttpClientUtil;
import com.ellaza.yydg.app.net.DefaultAsyncCallback;
import com.ellaza.yydg.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心的一个标签页：按type分页加载该用户的列表，下拉刷新，上拉加载更多直到服务器给的count
 */
public class UserCenterListFragment extends BaseFragment {

	/**
	 * Subclasses pass it from a public no-argument constructor, which Android needs to recreate
	 * fragments.
	 */
	private final String type;
	private String userId;
	private XListView xlistview;
	private ArrayAdapter<UserCenterBean> mAdapter;
	/**
	 * state is 0 on the first load, 1 on refresh and 2 on load more. pgnm is the 1-based page sent
	 * to the server.
	 */
	private int state, pgnm = 1;

	protected UserCenterListFragment(String type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set here because BaseFragment never sets mContext, and initViews and initDatas both use
		// it.
		mContext = getActivity();
		return inflater.inflate(R.layout.fragment_user_center_list, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Read in onActivityCreated, when the activity is attached and the view exists for
		// findViewById.
		userId = getActivity().getIntent().getStringExtra(UserCenterActivity.USER_ID);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		xlistview = (XListView) findViewById(R.id.xlistview);
		// The resource id 0 is never used, because getView is overridden and inflates
		// adapter_record itself.
		mAdapter = new ArrayAdapter<UserCenterBean>(mContext, 0) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_record, null);
				}
				UserCenterBean temp = getItem(position);
				((TextView) convertView.findViewById(R.id.record_title)).setText(temp.getTitle());
				((TextView) convertView.findViewById(R.id.record_info)).setText(temp.getTime());
				return convertView;
			}
		};
		xlistview.setAdapter(mAdapter);
		xlistview.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				state = 1;
				// Refresh always returns to page 1.
				pgnm = 1;
				initDatas();
			}

			@Override
			public void onLoadMore() {
				state = 2;
				// The page advances before the request is sent. For example, the second load more
				// asks for page 3.
				pgnm++;
				initDatas();
			}
		});
	}

	@Override
	protected void initDatas() {
		// No loading dialog is passed, so the callback's dismiss step does nothing here.
		AsyncHttpClientUtil.getInstance(mContext).LoadUserCenter(userId, type, pgnm,
				new DefaultAsyncCallback(mContext) {
					@Override
					public void onSuccess(String t) {
						try {
							JSONObject json = new JSONObject(t);
							if (json.getInt("code") == 200) {
								// TypeToken keeps the generic List<UserCenterBean> type for Gson,
								// which a plain class literal would lose.
								Type dataType = new TypeToken<List<UserCenterBean>>() {
								}.getType();
								List<UserCenterBean> tmpdata = new Gson().fromJson(
										json.getString("data"), dataType);
								// 加载更多时追加，否则替换
								if (state != 2) {
									// In state 0 or 1 the rows are cleared first, so both the
									// first load and a refresh show only page 1.
									mAdapter.clear();
								}
								mAdapter.addAll(tmpdata);
								// If the server reports a count of 25 and 20 rows are shown, load
								// more stays on. At 25 rows it turns off.
								xlistview.setPullLoadEnable(mAdapter.getCount() < json.getInt("count"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} finally {
							// Runs on every successful reply, even after a parse error or a
							// non-200 code, so the spinner stops. State 0 stops neither spinner.
							onComplete(xlistview, state);
						}
					}
				});
	}
}
