/*
 * Inflates the borderbar_view layout resource into itself when built from an Activity, with or
 * without XML attributes. The layout and measure overrides only defer to LinearLayout, so all
 * sizing comes from the inflated children and the parent's rules.
 */
package com.welsalio.puffin.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prirolia.puffin.R;

public class BorderBarView extends LinearLayout{
	
	private Context mContext;
	private LayoutInflater BorderBarViewInflater;

	public BorderBarView(Activity context) {
		super(context);
		mContext = context;
		init();
	}

	public BorderBarView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		BorderBarViewInflater = LayoutInflater.from(mContext);
		// Using this as the root attaches the layout's children directly under this view.
		BorderBarViewInflater.inflate(R.layout.borderbar_view, this);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
