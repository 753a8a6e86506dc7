/*
 * Tests sign-in against the backend that Host starts, which refuses the user, and the user page
 * reached once logged in. The first two tests tap the login button and read the latest toast. The
 * third test seeds a stored user and the static login globals by hand, so it starts past the
 * sign-in.
 */
package com.quanolin.android.cydictionary.activity;

import static com.quanolin.android.cydictionary.Host.tap;
import static com.quanolin.android.cydictionary.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.LoginUserDao;
import com.quanolin.android.cydictionary.model.LoginUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Login, which the stand-in refuses, and the user page behind it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private Application app;

	/**
	 * resetDevice sets IS_LOGIN to false and empties LOGIN_SUSER_NAME, so login state from one
	 * test does not carry into the next.
	 */
	@Before
	public void newDevice() throws Exception {
		Host.resetDevice();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void emptyFieldsAreRejectedAndAUserIsRefused() throws Exception {
		// This call only ensures the backend is running before the screen sends a login, because
		// backend() starts it just once.
		Host.backend();
		Host.open(LoginActivity.class);
		// With both fields empty, the tap's 300 ms run is enough for the empty-field message to be
		// the latest toast.
		tap(R.id.buyonline_tv);
		assertEquals(app.getString(R.string.login_username_or_password_null), ShadowToast.getTextOfLatestToast());

		Host.front.<EditText>findViewById(R.id.username_et).setText("user");
		Host.front.<EditText>findViewById(R.id.password_et).setText("secret");
		// With both fields filled, the extra 500 ms lets the refusal come back as the error toast.
		// The screen must stay on LoginActivity afterwards.
		tap(R.id.buyonline_tv);
		Host.run(500);
		assertEquals(app.getString(R.string.login_username_or_password_err), ShadowToast.getTextOfLatestToast());
		assertTrue(Host.front instanceof LoginActivity);
	}

	@Test
	public void aWifiOnlyDeviceReachesTheSignIn() throws Exception {
		Host.backend();
		// Removes the mobile network and reports only a connected Wi-Fi. The login must still
		// reach the backend on Wi-Fi alone and get the same refusal toast.
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Host.open(LoginActivity.class);
		Host.front.<EditText>findViewById(R.id.username_et).setText("user");
		Host.front.<EditText>findViewById(R.id.password_et).setText("secret");
		tap(R.id.buyonline_tv);
		Host.run(500);
		assertEquals(app.getString(R.string.login_username_or_password_err), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theUserPageShowsTheNameAndLogoutForgetsTheUser() {
		// Begins behind the sign-in check: the user is logged in and stored.
		LoginUser user = new LoginUser();
		user.setId("1");
		user.setName("user");
		user.setPwd("secret");
		new LoginUserDao(app).insert(Collections.singletonList(user));
		GlobalParams.IS_LOGIN = true;
		GlobalParams.LOGIN_SUSER_NAME = "user";

		// The page must show the seeded name. Logout must empty the LoginUserDao table, clear
		// LOGIN_SUSER_NAME and start LoginActivity, which tap returns as the new front.
		Host.open(UserMsgActivity.class);
		assertEquals("user", text(R.id.user_msg_current_loginname_tv));
		assertTrue(tap(R.id.user_msg_loginout_tv) instanceof LoginActivity);
		assertTrue(new LoginUserDao(app).query().isEmpty());
		assertEquals("", GlobalParams.LOGIN_SUSER_NAME);
	}
}
