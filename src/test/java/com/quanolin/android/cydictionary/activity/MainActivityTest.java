/*
 * Starts the app from MainActivity with ACTION_MAIN and follows it with Host.runUntil, which opens
 * each in-app screen the app starts, until Home is in front. One test takes the plain path and
 * checks Home. The other raises the backend's android version from the 1 set by resetDevice to 2,
 * so an update prompt comes first.
 */
package com.quanolin.android.cydictionary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: splash, dictionary download, slides, Home. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void newDevice() throws Exception {
		Host.resetDevice();
	}

	@Test
	public void startReachesHomeWithSlidesAndAdTicker() {
		Host.open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		// Up to 30 seconds of device clock covers the dictionary download and the slides before
		// Home appears. The ticker may move on during the extra second, so either ad title is
		// accepted.
		Host.runUntil(() -> Host.front instanceof HomeActivity, 30000);
		HomeActivity home = (HomeActivity) Host.front;
		Host.run(1000);

		assertEquals(2, ((ViewPager) home.findViewById(R.id.home_advert_vp)).getAdapter().getCount());
		assertEquals(2, ((LinearLayout) home.findViewById(R.id.home_index_activity_switch_ll)).getChildCount());
		String ad = ((TextView) home.findViewById(R.id.addvertise_tv)).getText().toString();
		assertTrue(ad, ad.equals("潮汕字典新版上线") || ad.equals("欢迎加入潮汕联盟"));
	}

	@Test
	public void aNewerAppOffersTheUpdateAndBackGoesOnToHome() throws Exception {
		Host.backend().setVersion("android", "2");
		Host.open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否更新", ((ShadowAlertDialog) Shadow.extract(prompt)).getMessage());
		// Declining with the negative button must still let the start continue on to Home.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(Host.runUntil(() -> Host.front instanceof HomeActivity, 30000) instanceof HomeActivity);
	}
}
