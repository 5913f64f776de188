/*
 * Builds a login form as a LinearLayout that inflates its own layout, wires three buttons, and
 * validates email and password before passing them to the native side through PuffinJNIHelper. A
 * login click first runs the validation, which copies the field text into two string fields; the
 * send call then reads those fields, so validation must run first. Cancel and create-account
 * clicks go to optional listeners set through chainable setters, and do nothing while no listener
 * is set.
 */
package com.welsalio.puffin.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.prirolia.puffin.R;
import com.welsalio.puffin.util.PuffinJNIHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The constructors take an Activity rather than a plain Context, so the lint check on view
 * constructors is silenced.
 */
@SuppressLint("ViewConstructor")
public class LoginView extends LinearLayout
{
	private LayoutInflater	LoginViewLayoutInflater;

	private EditText		mEmailEditTextView				= null;
	private EditText		mPasswordEditTextView			= null;
	private ImageButton		mLoginImageButton				= null;
	private ImageButton		mCancelImageButton				= null;
	private ImageButton		mCreateAccountImageButton		= null;

	private String			mEmailEditTextString;
	private String			mPasswordEditTextString;

	private Context			mContext						= null;

	public LoginView(Activity context)
	{
		super(context);

		// mContext must be set before init(), which uses it for the inflater and later for the
		// error strings.
		mContext = context;

		init();
	}

	public LoginView(Activity context, AttributeSet attrs)
	{
		super(context, attrs);

		mContext = context;

		init();
	}

	/**
	 * Clears old errors, copies both fields, then checks in order: empty email, email pattern,
	 * empty password, password pattern. Only the first failure gets an error and focus, and the
	 * method returns false; if no check fails it returns true.
	 */
	private Boolean check_input_legal(View view)
	{
		mEmailEditTextView.setError(null);
		mPasswordEditTextView.setError(null);

		mEmailEditTextString = mEmailEditTextView.getText().toString();
		mPasswordEditTextString = mPasswordEditTextView.getText().toString();

		Pattern email_pattern = Pattern.compile("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+", Pattern.CASE_INSENSITIVE);
		Matcher email_matcher = email_pattern.matcher(mEmailEditTextString);
		// Allows only 5 to 17 letters or digits: "abc12" passes, "abc1" is too short, and "abc_12"
		// fails on the underscore.
		Pattern password_pattern = Pattern.compile("^[A-Za-z0-9]{5,17}$", Pattern.CASE_INSENSITIVE);
		Matcher password_matcher = password_pattern.matcher(mPasswordEditTextString);

		boolean cancel = false;
		View focusView = null;

		if (TextUtils.isEmpty(mEmailEditTextString))
		{
			mEmailEditTextView.setError(mContext.getString(R.string.error_email_null));
			focusView = mEmailEditTextView;
			cancel = true;
		}
		else if (false == email_matcher.matches())
		{
			mEmailEditTextView.setError(mContext.getString(R.string.error_invalid_email));
			focusView = mEmailEditTextView;
			cancel = true;
		}
		else if (TextUtils.isEmpty(mPasswordEditTextString))
		{
			mPasswordEditTextView.setError(mContext.getString(R.string.error_password_null));
			focusView = mPasswordEditTextView;
			cancel = true;
		}
		else if (false == password_matcher.matches())
		{
			mPasswordEditTextView.setError(mContext.getString(R.string.error_invalid_password));
			focusView = mPasswordEditTextView;
			cancel = true;
		}

		// focusView is never null here, because every branch that sets cancel also sets focusView.
		if (cancel)
		{
			focusView.requestFocus();
			return false;
		}
		else
		{
			return true;
		}
	}

	private void init()
	{
		LoginViewLayoutInflater = LayoutInflater.from(mContext);
		// Inflating with this as the root attaches the layout's children to this view, so the
		// findViewById calls below find them.
		LoginViewLayoutInflater.inflate(R.layout.login_view, this);

		mEmailEditTextView = findViewById(R.id.login_activity_email_edittext);
		mPasswordEditTextView = findViewById(R.id.login_activity_password_edittext);
		mLoginImageButton = findViewById(R.id.login_activity_login_btn);
		mCancelImageButton = findViewById(R.id.login_activity_cancel_btn);
		mCreateAccountImageButton = findViewById(R.id.login_activity_create_account_btn);

		mLoginImageButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The send uses the strings stored by check_input_legal, so it only runs after
				// they pass.
				if (true == check_input_legal(v))
				{
					PuffinJNIHelper.rtnPuffinJNIHelper().send_login_msg_to_cocos(mEmailEditTextString,
							mPasswordEditTextString);
				}
			}
		});

		mCancelImageButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (OnLoginViewCancelClickListener != null)
				{
					OnLoginViewCancelClickListener.LoginViewCancelClickListener();
				}
			}
		});

		mCreateAccountImageButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (OnLoginViewCreateAccountClickListener != null)
				{
					OnLoginViewCreateAccountClickListener.LoginViewCreateAccountClickListener();
				}
			}
		});
	}

	/**
	 * This class never assigns this field itself.
	 */
	public static LoginView LoginViewInstance = null;

	public interface OnLoginViewCancelClickListener
	{
		public void LoginViewCancelClickListener();
	}

	public interface OnLoginViewCreateAccountClickListener
	{
		public void LoginViewCreateAccountClickListener();
	}

	private OnLoginViewCancelClickListener			OnLoginViewCancelClickListener;
	private OnLoginViewCreateAccountClickListener	OnLoginViewCreateAccountClickListener;

	/**
	 * Returns this so the two setters can be chained. Passing null makes the cancel button do
	 * nothing.
	 */
	public LoginView setOnLoginViewCancelClickListener(OnLoginViewCancelClickListener listener)
	{
		OnLoginViewCancelClickListener = listener;
		return this;
	}

	public LoginView setOnLoginViewCreateAccountClickListener(OnLoginViewCreateAccountClickListener listener)
	{
		OnLoginViewCreateAccountClickListener = listener;
		return this;
	}
}
