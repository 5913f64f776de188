/*
 * Drives the launch screen's login, create-account, announcement and border-bar views under
 * Robolectric. It checks what reaches the game's native side through the last login and register
 * values that side records. Each test starts a new activity. Helpers type into fields and click
 * buttons, and they check that a rejected click shows one error on one focused field and sends
 * nothing.
 */
package com.prirolia.puffin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.welsalio.puffin.util.GameNative;
import com.welsalio.puffin.util.PuffinJNIHelper;
import com.welsalio.puffin.view.AnnouncementView;
import com.welsalio.puffin.view.BorderBarView;
import com.welsalio.puffin.view.CreateAccountView;
import com.welsalio.puffin.view.LoginView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	private PuffinActivity activity;

	@Before
	public void start() {
		// These records are static and outlive a test, so they are cleared before the new activity
		// starts.
		GameNative.lastLogin = null;
		GameNative.lastRegister = null;
		// setup() runs create, start and resume, so the views are built and attached.
		activity = Robolectric.buildActivity(PuffinActivity.class).setup().get();
		// Runs tasks queued on the main looper, such as those the views post.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void goodLoginReachesTheGame() {
		LoginView login = LoginView.LoginViewInstance;
		type(login, R.id.login_activity_email_edittext, "player@puffin.test");
		type(login, R.id.login_activity_password_edittext, "abc12");
		login.findViewById(R.id.login_activity_login_btn).performClick();
		assertArrayEquals(new String[] { "player@puffin.test", "abc12" }, GameNative.lastLogin);
	}

	/**
	 * Fixes the fields one at a time. An empty email, "player@", an empty password and "abc_1" are
	 * each rejected, in that order, before "abc12" goes through.
	 */
	@Test
	public void loginShowsTheFirstBadFieldsErrorAndSendsNothingUntilFixed() {
		LoginView login = LoginView.LoginViewInstance;
		int email = R.id.login_activity_email_edittext;
		int password = R.id.login_activity_password_edittext;
		int button = R.id.login_activity_login_btn;
		assertRejected(login, button, email, R.string.error_email_null);
		type(login, email, "player@");
		assertRejected(login, button, email, R.string.error_invalid_email);
		type(login, email, "player@puffin.test");
		assertRejected(login, button, password, R.string.error_password_null);
		type(login, password, "abc_1");
		assertRejected(login, button, password, R.string.error_invalid_password);
		type(login, password, "abc12");
		login.findViewById(button).performClick();
		// A valid click leaves no error on either field.
		assertNull(field(login, email).getError());
		assertNull(field(login, password).getError());
		assertArrayEquals(new String[] { "player@puffin.test", "abc12" }, GameNative.lastLogin);
	}

	@Test
	public void goodNewAccountReachesTheGame() {
		// Opens create-account through the login screen's button, as a player would.
		LoginView.LoginViewInstance.findViewById(R.id.login_activity_create_account_btn).performClick();
		CreateAccountView create = CreateAccountView.CreateAccountViewInstance;
		type(create, R.id.create_account_activity_email_edittext, "new@puffin.test");
		type(create, R.id.create_account_activity_password_edittext, "Secret9");
		type(create, R.id.create_account_activity_passwordconfirm_edittext, "Secret9");
		create.findViewById(R.id.create_account_activity_createaccount_btn).performClick();
		assertArrayEquals(new String[] { "new@puffin.test", "Secret9" }, GameNative.lastRegister);
	}

	/**
	 * Same order on the create-account screen, plus a confirmation mismatch: "Secret8" against
	 * "Secret9".
	 */
	@Test
	public void newAccountShowsTheFirstBadFieldsErrorAndSendsNothingUntilFixed() {
		LoginView.LoginViewInstance.findViewById(R.id.login_activity_create_account_btn).performClick();
		CreateAccountView create = CreateAccountView.CreateAccountViewInstance;
		int email = R.id.create_account_activity_email_edittext;
		int password = R.id.create_account_activity_password_edittext;
		int confirm = R.id.create_account_activity_passwordconfirm_edittext;
		int button = R.id.create_account_activity_createaccount_btn;
		assertRejected(create, button, email, R.string.error_email_null);
		type(create, email, "new@puffin");
		assertRejected(create, button, email, R.string.error_invalid_email);
		type(create, email, "new@puffin.test");
		assertRejected(create, button, password, R.string.error_password_null);
		type(create, password, "abcd");
		assertRejected(create, button, password, R.string.error_invalid_password);
		type(create, password, "Secret9");
		type(create, confirm, "Secret8");
		assertRejected(create, button, confirm, R.string.error_password_confirmfail);
		type(create, confirm, "Secret9");
		create.findViewById(button).performClick();
		assertNull(field(create, confirm).getError());
		assertArrayEquals(new String[] { "new@puffin.test", "Secret9" }, GameNative.lastRegister);
	}

	@Test
	public void createAccountAndBackMoveBetweenScreensAndCancelClosesLogin() {
		LoginView login = LoginView.LoginViewInstance;
		login.findViewById(R.id.login_activity_create_account_btn).performClick();
		CreateAccountView create = CreateAccountView.CreateAccountViewInstance;
		assertTrue(create.isShown());
		// Login is detached while create-account shows, though its static field still holds it.
		assertNull(login.getParent());

		create.findViewById(R.id.create_accouont_activity_titlebar_back_btn).performClick();
		assertNull(create.getParent());
		assertNull(CreateAccountView.CreateAccountViewInstance);
		// Back restores the very same login view, not a new one.
		assertSame(login, LoginView.LoginViewInstance);
		assertTrue(login.isShown());

		login.findViewById(R.id.login_activity_cancel_btn).performClick();
		assertNull(login.getParent());
		// Cancelling login both detaches the view and clears its static field.
		assertNull(LoginView.LoginViewInstance);
	}

	@Test
	public void announcementShowsTheGamesPageOnceLoadedAndCloses() {
		AnnouncementView announcement = find(AnnouncementView.class);
		WebView page = announcement.findViewById(R.id.announcementWebView);
		// The URL the native side gives must be the one the web view loaded.
		String url = PuffinJNIHelper.rtnPuffinJNIHelper().getUrl();
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		// The page is hidden while it loads.
		assertEquals(View.INVISIBLE, page.getVisibility());
		// What the web engine does once the page has loaded.
		shadowOf(page).getWebViewClient().onPageFinished(page, url);
		// Finishing the load makes the page visible.
		assertTrue(page.isShown());

		announcement.findViewById(R.id.announcementWebView_close_btn).performClick();
		assertNull(announcement.getParent());
	}

	@Test
	public void borderBarShowsItsBarsAtTheTopAndBottom() {
		BorderBarView border = find(BorderBarView.class);
		// The bars sit in the border view's first child; the top bar is that child's first child
		// and the bottom bar its last.
		ViewGroup bars = (ViewGroup) border.getChildAt(0);
		View top = bars.getChildAt(0);
		View bottom = bars.getChildAt(bars.getChildCount() - 1);
		assertTrue(top.isShown() && bottom.isShown());
		assertEquals(0, top.getTop());
		assertEquals(border.getHeight(), bottom.getBottom());
		assertTrue(top.getHeight() > 0 && bottom.getHeight() > 0);
		// The bars are flush with the top and bottom edges, with space left between them.
		assertTrue(border.getHeight() > top.getHeight() + bottom.getHeight());
	}

	/**
	 * Clears the records and clicks, then requires the expected error text on the bad field and
	 * focus on it. It also requires no error on any other field present and nothing sent to the
	 * native side.
	 */
	private void assertRejected(View screen, int button, int badField, int error) {
		GameNative.lastLogin = null;
		GameNative.lastRegister = null;
		screen.findViewById(button).performClick();
		EditText bad = field(screen, badField);
		// String.valueOf turns a null error into "null", so a missing error fails the comparison
		// instead of throwing.
		assertEquals(activity.getString(error), String.valueOf(bad.getError()));
		assertTrue(bad.isFocused());
		// Lists fields from both screens; ids that findViewById cannot find on this screen are
		// skipped.
		for (int id : new int[] { R.id.login_activity_email_edittext, R.id.login_activity_password_edittext,
				R.id.create_account_activity_email_edittext, R.id.create_account_activity_password_edittext,
				R.id.create_account_activity_passwordconfirm_edittext }) {
			if (id != badField && screen.findViewById(id) != null) {
				assertNull(field(screen, id).getError());
			}
		}
		assertNull(GameNative.lastLogin);
		assertNull(GameNative.lastRegister);
	}

	private static EditText field(View screen, int id) {
		return screen.findViewById(id);
	}

	private static void type(View screen, int id, String text) {
		field(screen, id).setText(text);
	}

	private <T extends View> T find(Class<T> type) {
		// The content view's first child is the activity's frame layout. Only its direct children
		// are searched.
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < screen.getChildCount(); i++) {
			if (type.isInstance(screen.getChildAt(i))) {
				return type.cast(screen.getChildAt(i));
			}
		}
		// Fails the test when no child has that type.
		throw new AssertionError("no " + type.getSimpleName() + " on the screen");
	}
}
