/*
 * A row layout inflated into this LinearLayout, whose label text and image are set through setKey
 * and setImg.
 */
package com.ellaza.yydg.app.widget.keyvaluerow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.yydg.app.R;

/**
 * 一行：左边图标和名称，右边箭头
 */
public class KeyValueRow extends LinearLayout {

	public KeyValueRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this view as the root attaches the layout's children here, so the
		// setters' findViewById calls find them. The setters look the views up again on every
		// call.
		LayoutInflater.from(context).inflate(R.layout.view_key_value_row, this);
	}

	public void setKey(String key) {
		((TextView) findViewById(R.id.row_key)).setText(key);
	}

	public void setImg(int resId) {
		((ImageView) findViewById(R.id.row_img)).setImageResource(resId);
	}
}
