/*
 * Builds an announcement panel from the announcement_view layout: a web view that loads the
 * address returned by the PuffinJNIHelper singleton, plus a close button. The web view starts
 * invisible, and an inner WebViewClient makes it visible once the page finishes loading. Pressing
 * close calls the registered cancel listener and then clears the web view cache. For that reason a
 * listener has to be set through the chained setter before the button can be pressed.
 */
package com.welsalio.puffin.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.prirolia.puffin.R;
import com.welsalio.puffin.util.PuffinJNIHelper;

@SuppressLint("ViewConstructor")
public class AnnouncementView extends LinearLayout implements View.OnTouchListener
{
	private Context mContext = null;	
	private LayoutInflater AnnouncementLayoutInflater;
	private onAnnouncementViewCancelClickListener onAnnouncementViewCancelClickListener;
	private WebView AnnouncementWebView;
	private WebSettings webSettings;
	private ImageButton CloseBtn;
	public AnnouncementView(Activity context)
	{
		super(context);
		mContext = context;
		init();
	}
	public AnnouncementView(Activity context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init()
	{
		AnnouncementLayoutInflater = LayoutInflater.from(mContext);
		// Passing this as the root attaches the inflated children directly under this
		// LinearLayout, so findViewById on this view finds them.
		AnnouncementLayoutInflater.inflate(R.layout.announcement_view, this);
		AnnouncementWebView = findViewById(R.id.announcementWebView);		
		CloseBtn = findViewById(R.id.announcementWebView_close_btn);
		AnnouncementWebView.getSettings().setJavaScriptEnabled(true);
		AnnouncementWebView.setBackgroundColor(0x01);
		AnnouncementWebView.loadUrl(PuffinJNIHelper.rtnPuffinJNIHelper()
				.getUrl());
		// Stays hidden until the page has finished loading
		AnnouncementWebView.setVisibility(View.INVISIBLE);
		AnnouncementWebView.setWebViewClient(new AnnouncementWebViewClient());
		CloseBtn.setOnClickListener(new View.OnClickListener(){
		     public void onClick(View v)
		     {
				// Reads the listener field at click time, so a listener set after init still takes
				// effect.
				onAnnouncementViewCancelClickListener.AnnouncementViewCancelClickListener();
				// The true argument also removes cached files on disk, not only memory, so the
				// next load fetches the page again.
				AnnouncementWebView.clearCache(true);
             }
		});
		
		webSettings = AnnouncementWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);	
	}
	
	private class AnnouncementWebViewClient extends WebViewClient
	{		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			// Reveals the web view that init hid, so the user never sees a half-loaded page.
			view.setVisibility(View.VISIBLE);
			super.onPageFinished(view, url);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Returning false leaves the touch unconsumed, so other handlers still receive it.
		return false;
	}
	
	/**
	 * Returns this so creation and listener setup can be chained in one expression.
	 */
	public AnnouncementView setOnAnnouncementViewCancelClickListener(onAnnouncementViewCancelClickListener listener)
	{
		onAnnouncementViewCancelClickListener = listener;
		return this;
	}
		
	public interface onAnnouncementViewCancelClickListener
	{
		void AnnouncementViewCancelClickListener();
	}

}
