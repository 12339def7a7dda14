/*
 * A ListView with a text header shown while refreshing and a text footer that loads more, either
 * on a tap or on an upward drag at the end of the list. dispatchTouchEvent measures the drag
 * between down and up in dp and starts a refresh or a load through the listener. The owner ends
 * each one with stopRefresh or stopLoadMore.
 */
package com.ellaza.yydg.app.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView：顶部是刷新头，底部是加载更多的脚
 */
public class XListView extends ListView {

	// 拖动超过这个距离（dp）松开才刷新或加载
	private static final int PULL_DISTANCE = 50;

	private TextView mHeaderView, mFooterView;
	private IXListViewListener mListViewListener;
	/**
	 * Each flag stays true from its start until the matching stop call, and while it is set
	 * further starts are ignored.
	 */
	private boolean mEnablePullLoad, mPullRefreshing, mPullLoading;
	private float mDownY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeaderView = newBar(context);
		mHeaderView.setText("正在刷新...");
		mHeaderView.setVisibility(GONE);
		addHeaderView(mHeaderView, null, false);
		mFooterView = newBar(context);
		mFooterView.setVisibility(GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
	}

	private TextView newBar(Context context) {
		TextView bar = new TextView(context);
		bar.setGravity(Gravity.CENTER);
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
		bar.setPadding(0, padding, 0, padding);
		return bar;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	// 开启后底部显示“查看更多”；关闭后不再加载，底部是否显示由BottomVisible决定
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.setText(enable ? "查看更多" : "没有更多了");
		// Disabling changes only the footer's text; its visibility is left as it was.
		if (enable) {
			mFooterView.setVisibility(VISIBLE);
		}
	}

	public void BottomVisible(boolean visible) {
		mFooterView.setVisibility(visible ? VISIBLE : GONE);
	}

	// 第一次进入时显示刷新头并刷新
	public void fisrtRefresh() {
		// Does nothing if a refresh is already running.
		startRefresh();
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderView.setVisibility(GONE);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		// The text is reset only while loading is enabled, so a footer that says there is no more
		// keeps that text.
		if (mEnablePullLoad) {
			mFooterView.setText("查看更多");
		}
	}

	private void startRefresh() {
		if (mPullRefreshing) {
			return;
		}
		mPullRefreshing = true;
		mHeaderView.setVisibility(VISIBLE);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	// 在分发时记录，条目先收到按下事件时也能判断拖动
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// The distance is in dp. A drag from y 100 to 400 at density 2 is 150 dp, which is
			// over 50, so it refreshes when the top of the list is showing.
			float distance = (ev.getRawY() - mDownY)
					/ getResources().getDisplayMetrics().density;
			// Position 0 is the header, so this holds only when the list is scrolled to its top.
			if (distance > PULL_DISTANCE && getFirstVisiblePosition() == 0) {
				startRefresh();
			} else if (distance < -PULL_DISTANCE
					&& getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
		}
		// The event is passed on in every case, so drags still scroll the list and taps still
		// reach the items.
		return super.dispatchTouchEvent(ev);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
