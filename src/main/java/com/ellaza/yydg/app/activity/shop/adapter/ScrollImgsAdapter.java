/*
 * Pager adapter showing one product image per page. Each page is a new ImageView that ImageLoader
 * fills asynchronously, and the view is removed from the pager when its page is destroyed.
 */
package com.ellaza.yydg.app.activity.shop.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellaza.yydg.app.activity.shop.bean.ShopImageBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

// 商品大图，一页一张
public class ScrollImgsAdapter extends PagerAdapter {

	private Context mContext;
	private List<ShopImageBean> mData;

	public ScrollImgsAdapter(Context context, List<ShopImageBean> data) {
		this.mContext = context;
		// Keeps the caller's list reference, so later changes to it need notifyDataSetChanged on
		// this adapter.
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity check is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView img = new ImageView(mContext);
		ImageLoader.getInstance().displayImage(mData.get(position).getImg(), img);
		container.addView(img);
		return img;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pairs with addView in instantiateItem. Page views are not reused.
		container.removeView((View) object);
	}
}
