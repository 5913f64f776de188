/*
 * Builds the launch screen: creates both channel plug-ins, then stacks a border bar, the centred
 * login view and an announcement in one frame layout. Login and create-account swap in place.
 * Their static instance fields point at the view while it is shown, and each screen's cancel
 * removes the view and nulls its field.
 */
package com.prirolia.puffin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elravik.framework.IAPOnlineUC;
import com.elravik.framework.UserUC;
import com.welsalio.puffin.view.AnnouncementView;
import com.welsalio.puffin.view.BorderBarView;
import com.welsalio.puffin.view.CreateAccountView;
import com.welsalio.puffin.view.LoginView;

/**
 * The launcher: starts the channel plug-ins, then shows the border bar, the login screen and the
 * announcement over them.
 */
public class PuffinActivity extends Activity
{
	/** The channel plug-ins that the game calls. */
	public UserUC mUserPlugin;
	public IAPOnlineUC mIAPPlugin;
	/**
	 * Later children of this frame draw over earlier ones, so the order of addView calls sets the
	 * stacking.
	 */
	private FrameLayout mScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mUserPlugin = new UserUC(this);
		mIAPPlugin = new IAPOnlineUC(this);

		mScreen = new FrameLayout(this);
		setContentView(mScreen);
		// Added first, so it lies under every other view.
		mScreen.addView(new BorderBarView(this));

		final AnnouncementView announcement = new AnnouncementView(this);
		announcement.setOnAnnouncementViewCancelClickListener(new AnnouncementView.onAnnouncementViewCancelClickListener()
		{
			public void AnnouncementViewCancelClickListener()
			{
				mScreen.removeView(announcement);
			}
		});

		// Static, so the tests can read it; it is set to null once login is cancelled.
		LoginView.LoginViewInstance = new LoginView(this);
		LoginView.LoginViewInstance.setOnLoginViewCancelClickListener(new LoginView.OnLoginViewCancelClickListener()
		{
			public void LoginViewCancelClickListener()
			{
				mScreen.removeView(LoginView.LoginViewInstance);
				LoginView.LoginViewInstance = null;
			}
		}).setOnLoginViewCreateAccountClickListener(new LoginView.OnLoginViewCreateAccountClickListener()
		{
			public void LoginViewCreateAccountClickListener()
			{
				openCreateAccount();
			}
		});
		showCentred(LoginView.LoginViewInstance);
		// Added after the login view, so the announcement covers login until it is closed.
		mScreen.addView(announcement);
	}

	private void openCreateAccount()
	{
		// Detached but not nulled, so going back from create-account restores this same login
		// view.
		mScreen.removeView(LoginView.LoginViewInstance);
		CreateAccountView.CreateAccountViewInstance = new CreateAccountView(this);
		CreateAccountView.CreateAccountViewInstance.setOnCreateAccountViewCancelClickListener(new CreateAccountView.OnCreateAccountViewCancelClickListener()
		{
			public void CreateAccountViewCancelClickListener()
			{
				mScreen.removeView(CreateAccountView.CreateAccountViewInstance);
				CreateAccountView.CreateAccountViewInstance = null;
				showCentred(LoginView.LoginViewInstance);
			}
		});
		showCentred(CreateAccountView.CreateAccountViewInstance);
	}

	private void showCentred(View view)
	{
		// Sizes the view to its content and centres it in the frame.
		mScreen.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}
}
