/*
 * Shows an account-creation form with email, password and confirmation fields, a back button and a
 * create button. Back calls the registered cancel listener. Create runs check_input_legal, which
 * reads all three fields into member strings. Only when they pass are the email and password sent
 * through PuffinJNIHelper's send_register_msg_to_cocos.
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

@SuppressLint("ViewConstructor")
public class CreateAccountView extends LinearLayout
{
	public static CreateAccountView CreateAccountViewInstance = null;
	private Context mContext = null;
	private LayoutInflater CreateAccountViewLayoutInflater;
	private ImageButton mBackImageButton = null;
	private ImageButton mCreateAccountImageButton = null;
	private EditText mEmailEditTextView = null;
	private EditText mPasswordEditTextView = null;
	private EditText mPasswordConfirmEditTextView = null;
	/**
	 * Copied from the fields by check_input_legal on each create press; the create handler sends
	 * these copies, not the live field text.
	 */
	private String mEmailEditTextString = null;
	private String mPasswordEditTextString = null;
	private String mPasswordConfirmEditTextString=null;
	private OnCreateAccountViewCancelClickListener OnCreateAccountViewCancelClickListener;
	private OnCreateAccountViewCreateAccountClickListener OnCreateAccountViewCreateAccountClickListener;
	public CreateAccountView(Activity context)
	{
		super(context);
		mContext = context;
		init();
	}
	public CreateAccountView(Activity context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init()
	{
		CreateAccountViewLayoutInflater = LayoutInflater.from(mContext);
		CreateAccountViewLayoutInflater.inflate(R.layout.create_account_view, this);
		mEmailEditTextView = findViewById(R.id.create_account_activity_email_edittext);
		mPasswordEditTextView = findViewById(R.id.create_account_activity_password_edittext);
		mPasswordConfirmEditTextView = findViewById(R.id.create_account_activity_passwordconfirm_edittext);
		mBackImageButton = findViewById(R.id.create_accouont_activity_titlebar_back_btn);
		mCreateAccountImageButton = findViewById(R.id.create_account_activity_createaccount_btn);		
		mBackImageButton.setOnClickListener(new View.OnClickListener(){
		     public void onClick(View v)
		     {
		    	 // Requires a cancel listener to have been set before the back button is pressed.
		    	 OnCreateAccountViewCancelClickListener.CreateAccountViewCancelClickListener();
             }
		});
		
		mCreateAccountImageButton.setOnClickListener(new View.OnClickListener(){
		     public void onClick(View v)
		     {
		    	 if (check_input_legal(v))
		    	 {
		    		 // Runs only after check_input_legal has refreshed the member strings, so the
		    		 // values sent are the ones just validated.
		    		 PuffinJNIHelper.rtnPuffinJNIHelper().send_register_msg_to_cocos(mEmailEditTextString, mPasswordEditTextString);
		    	 }
             }
		});
	}
	
	// Validates the form, marks the first invalid field with an error and focuses it
	private boolean check_input_legal(View view)
	{
		boolean legal = true;
		// Clears errors from an earlier attempt so only the current first failure stays marked.
		mEmailEditTextView.setError(null);
		mPasswordEditTextView.setError(null);
		mPasswordConfirmEditTextView.setError(null);
		
		mEmailEditTextString = mEmailEditTextView.getText().toString();
		mPasswordEditTextString = mPasswordEditTextView.getText().toString();
		mPasswordConfirmEditTextString = mPasswordConfirmEditTextView.getText().toString();
		View focusView = null;
		Pattern p = Pattern.compile("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(mEmailEditTextString);
		// Accepts 5 to 17 letters or digits only: abc12 passes, abc1 is too short, and abc_12
		// fails on the underscore.
		Pattern p_password = Pattern.compile("^[A-Za-z0-9]{5,17}$", Pattern.CASE_INSENSITIVE);
		Matcher m_password = p_password.matcher(mPasswordEditTextString);
		boolean cancel = false;
	
		// The checks run in this order and stop at the first failure, so at most one field gets an
		// error per press.
		if (TextUtils.isEmpty(mEmailEditTextString))
		{
			mEmailEditTextView.setError(mContext.getString(R.string.error_email_null));
			focusView = mEmailEditTextView;
			cancel = true;
		}
		else if (!m.matches())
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
		else if (!m_password.matches())
		{
			mPasswordEditTextView.setError(mContext.getString(R.string.error_invalid_password));
			focusView = mPasswordEditTextView;
			cancel = true;
		}
		else if (!mPasswordEditTextString.equals(mPasswordConfirmEditTextString))
		{
			mPasswordConfirmEditTextView.setError(mContext.getString(R.string.error_password_confirmfail));
			focusView = mPasswordConfirmEditTextView;
			cancel = true;
		}
		
		// Every branch that sets cancel also sets focusView, so it is non-null here.
		if (cancel)
		{
			focusView.requestFocus();
			legal = false;
		}
		
		return legal;
	}

	/**
	 * Returns this so both listener setters can be chained after construction.
	 */
	public CreateAccountView setOnCreateAccountViewCancelClickListener(OnCreateAccountViewCancelClickListener listener)
	{
		OnCreateAccountViewCancelClickListener = listener;
		return this;
	}		
	
	/**
	 * Stores a listener that nothing in this class calls.
	 */
	public CreateAccountView setOnCreateAccountViewCreateAccountClickListener(OnCreateAccountViewCreateAccountClickListener listener)
	{
		OnCreateAccountViewCreateAccountClickListener = listener;
		return this;
	}	
	
	public interface OnCreateAccountViewCancelClickListener
	{
		void CreateAccountViewCancelClickListener();
	}
	
	public interface OnCreateAccountViewCreateAccountClickListener
	{
		void CreateAccountViewCreateAccountClickListener();
	}
}
