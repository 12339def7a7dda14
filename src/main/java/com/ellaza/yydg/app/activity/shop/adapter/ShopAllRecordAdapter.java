/*
 * List adapter for participation records, using adapter_record rows. Each row shows the username
 * as the title and the time with the count as the info line. updata swaps in a new list and
 * redraws.
 */
package com.ellaza.yydg.app.activity.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.activity.shop.bean.JoinBean;

import java.util.List;

// 所有参与记录：用户名、时间、参与人次
public class ShopAllRecordAdapter extends BaseAdapter {

	private Context mContext;
	private List<JoinBean> mData;

	public ShopAllRecordAdapter(Context context, List<JoinBean> data) {
		this.mContext = context;
		this.mData = data;
	}

	public void updata(List<JoinBean> data) {
		// Replaces the list reference instead of appending, so pass the full list to show.
		this.mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reused rows skip inflation, so both texts are set on every call.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_record, null);
		}
		JoinBean temp = mData.get(position);
		((TextView) convertView.findViewById(R.id.record_title)).setText(temp.getUsername());
		((TextView) convertView.findViewById(R.id.record_info)).setText(temp.getTime()
				+ "  参与" + temp.getGonumber() + "人次");
		return convertView;
	}
}
