/*
 * Builds the home page as a fixed list of section rows. Each row is an item_home_section with a
 * title and a LinearLayout filled with item_home_shop views. Each update method swaps one
 * section's list and redraws every section. Clicks go through OnItemClick, which picks the
 * OnHomeListener method by section. The add button on popular and new items reports the image, its
 * window position and a source flag to onAddList.
 */
package com.ellaza.yydg.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.yydg.app.R;
import com.ellaza.yydg.app.bean.CateBean;
import com.ellaza.yydg.app.bean.FocusAdBean;
import com.ellaza.yydg.app.bean.HomeBaskBean;
import com.ellaza.yydg.app.bean.HomeShopBean;
import com.ellaza.yydg.app.bean.HomeXiangouBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的七个板块，一个板块一行：广告、分类入口、最新揭晓、人气推荐、新品热购、想购、晒单。
 * 点击板块标题回调which 1，点击条目回调which 2（晒单图片为3）和条目的位置。
 */
public class HomeAdapter extends BaseAdapter {

	/**
	 * The index matches the section number that getView and OnItemClick switch on. The first two
	 * titles are empty because those sections hide their title.
	 */
	private static final String[] TITLES = { "", "", "最新揭晓", "人气推荐", "新品热购", "想购", "晒单分享" };

	private Context mContext;
	/**
	 * Must be set before any click, since every handler calls it without a null check.
	 */
	private OnHomeListener mListener;
	private List<FocusAdBean> mFocusAds = new ArrayList<FocusAdBean>();
	private List<CateBean> mCates = new ArrayList<CateBean>();
	/**
	 * Unlike the other section lists, this one has no empty default and comes from the
	 * constructor, so the caller must pass a non-null list.
	 */
	private List<HomeShopBean> mNewJiexiao;
	private List<HomeShopBean> mPopShops = new ArrayList<HomeShopBean>();
	private List<HomeShopBean> mNewShops = new ArrayList<HomeShopBean>();
	private List<HomeXiangouBean> mXiangous = new ArrayList<HomeXiangouBean>();
	private List<HomeBaskBean> mBasks = new ArrayList<HomeBaskBean>();

	public HomeAdapter(Context context, List<HomeShopBean> data) {
		this.mContext = context;
		this.mNewJiexiao = data;
	}

	public void setOnHomeListener(OnHomeListener listener) {
		this.mListener = listener;
	}

	public void updateFocusAds(List<FocusAdBean> data) {
		// Each update stores the given reference instead of copying it, and notifyDataSetChanged
		// redraws all sections.
		mFocusAds = data;
		notifyDataSetChanged();
	}

	public void updateCate(List<CateBean> data) {
		mCates = data;
		notifyDataSetChanged();
	}

	public void updataNewshopCate(List<HomeShopBean> data) {
		mNewJiexiao = data;
		notifyDataSetChanged();
	}

	public void updataPopShopCate(List<HomeShopBean> data) {
		mPopShops = data;
		notifyDataSetChanged();
	}

	public void updataNewShopCate(List<HomeShopBean> data) {
		mNewShops = data;
		notifyDataSetChanged();
	}

	public void updataXiangouCate(List<HomeXiangouBean> data) {
		mXiangous = data;
		notifyDataSetChanged();
	}

	public void updataBaskShopCate(List<HomeBaskBean> data) {
		mBasks = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Always seven rows, whatever the lists hold. An empty list gives a section with no items.
		return TITLES.length;
	}

	@Override
	public Object getItem(int position) {
		return TITLES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated every time and convertView is ignored, so item views from one
		// section never leak into another.
		View section = LayoutInflater.from(mContext).inflate(R.layout.item_home_section, null);
		TextView title = (TextView) section.findViewById(R.id.home_section_title);
		title.setText(TITLES[position]);
		// 广告和分类入口没有标题
		title.setVisibility(position < 2 ? View.GONE : View.VISIBLE);
		// Also set on the hidden titles of sections 0 and 1, but a GONE view receives no clicks.
		title.setOnClickListener(new OnItemClick(position, 1, 0));
		LinearLayout items = (LinearLayout) section.findViewById(R.id.home_section_items);
		switch (position) {
		case 0:
			for (int i = 0; i < mFocusAds.size(); i++) {
				addItem(items, position, i, mFocusAds.get(i).getImg(), null);
			}
			break;
		case 1:
			for (int i = 0; i < mCates.size(); i++) {
				addItem(items, position, i, mCates.get(i).getImg(), mCates.get(i).getName());
			}
			break;
		case 2:
			addShops(items, position, mNewJiexiao);
			break;
		case 3:
			addShops(items, position, mPopShops);
			break;
		case 4:
			addShops(items, position, mNewShops);
			break;
		case 5:
			for (int i = 0; i < mXiangous.size(); i++) {
				addItem(items, position, i, mXiangous.get(i).getImg(), mXiangous.get(i).getName());
			}
			break;
		default:
			for (int i = 0; i < mBasks.size(); i++) {
				View item = addItem(items, position, i, mBasks.get(i).getImg(), mBasks.get(i).getTitle());
				// In the share section, a tap on the image reports which 3. Because the image has
				// its own listener, it takes that touch, and the rest of the item reports which 2.
				item.findViewById(R.id.home_item_img).setOnClickListener(new OnItemClick(position, 3, i));
			}
		}
		return section;
	}

	// 商品条目；人气推荐和新品热购的还带“加入清单”按钮
	private void addShops(LinearLayout items, final int position, List<HomeShopBean> shops) {
		for (int i = 0; i < shops.size(); i++) {
			View item = addItem(items, position, i, shops.get(i).getThumb(), shops.get(i).getTitle());
			if (position == 2) {
				// Section 2 items get no add button, only the item click from addItem.
				continue;
			}
			final int index = i;
			final ImageView img = (ImageView) item.findViewById(R.id.home_item_img);
			View add = item.findViewById(R.id.home_item_add);
			add.setVisibility(View.VISIBLE);
			add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int[] start_location = new int[2];
					// The image's position in the window is the start_location handed to
					// onAddList.
					img.getLocationInWindow(start_location);
					mListener.onAddList(img.getDrawable(), index, start_location,
							position == 3 ? "1" : "2");
				}
			});
		}
	}

	private View addItem(LinearLayout items, int position, int index, String img, String name) {
		// Inflated against items with attachToRoot false, so item_home_shop's layout params apply;
		// addView below attaches it.
		View item = LayoutInflater.from(mContext).inflate(R.layout.item_home_shop, items, false);
		ImageLoader.getInstance().displayImage(img, (ImageView) item.findViewById(R.id.home_item_img));
		TextView nameTxt = (TextView) item.findViewById(R.id.home_item_name);
		nameTxt.setText(name);
		// A null name, as for ads, hides the label with GONE.
		nameTxt.setVisibility(name == null ? View.GONE : View.VISIBLE);
		item.setOnClickListener(new OnItemClick(position, 2, index));
		items.addView(item);
		return item;
	}

	/**
	 * Captures the section, which and index at bind time. which is 1 for a title, 2 for an item
	 * and 3 for a share image.
	 */
	private class OnItemClick implements View.OnClickListener {

		private int position, which, index;

		OnItemClick(int position, int which, int index) {
			this.position = position;
			this.which = which;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			switch (position) {
			case 0:
				// onAd takes no which, so only the item index reaches the listener.
				mListener.onAd(index);
				break;
			case 1:
				mListener.onCate(which, index);
				break;
			case 2:
				mListener.onNewJiexiaoShop(which, index);
				break;
			case 3:
				mListener.onPopShop(which, index);
				break;
			case 4:
				mListener.onNewShop(which, index);
				break;
			case 5:
				mListener.onXiangou(which, index);
				break;
			default:
				// Section 6, the share section, lands here, as would any higher position.
				mListener.onBaskShop(which, index);
			}
		}
	}

	public interface OnHomeListener {
		void onAd(int i);

		void onCate(int which, int i);

		void onNewJiexiaoShop(int which, int i);

		void onPopShop(int which, int i);

		void onNewShop(int which, int i);

		void onXiangou(int which, int i);

		void onBaskShop(int which, int i);

		/**
		 * iswho carries the "1" or "2" set in addShops.
		 */
		void onAddList(Drawable drawable, int i, int[] start_location, String iswho);
	}
}
