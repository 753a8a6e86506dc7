/*
 * Tests the settings screen after the dictionary is installed and the screen has run for 200 ms.
 * Switch state is read from layout gravity, and dialog text from whichever prompt view the latest
 * dialog holds. The tests cover the switches, the two update checks, the article pages, the shop
 * screen and the external links, which are read from Host.started.
 */
package com.quanolin.android.cydictionary.activity;

import static com.quanolin.android.cydictionary.Host.last;
import static com.quanolin.android.cydictionary.Host.tap;
import static com.quanolin.android.cydictionary.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Settings. */
@RunWith(RobolectricTestRunner.class)
public class MysettingsActivityTest {
	@Before
	public void dictionaryInstalled() throws Exception {
		Host.resetDevice();
		Host.installDictionary(RuntimeEnvironment.getApplication());
		Host.open(MysettingsActivity.class);
		Host.run(200);
	}

	/**
	 * A switch counts as on only when the horizontal part of its row's gravity is RIGHT. Masking
	 * first ignores any vertical gravity bits.
	 */
	private static boolean on(int id) {
		return (((LinearLayout) Host.front.findViewById(id)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
	}

	/**
	 * The latest dialog holds either Prompt_tv or Prompt_Cache_tv, and the first one found
	 * supplies the text.
	 */
	private static String prompt() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView tv = d.findViewById(R.id.Prompt_tv);
		return (tv != null ? tv : (TextView) d.findViewById(R.id.Prompt_Cache_tv)).getText().toString();
	}

	@Test
	public void eachSwitchKeepsItsStateAfterReopening() {
		// These are the defaults on a new device: Cache off, Sound on and Shock off.
		assertTrue(!on(R.id.Cache_ll) && on(R.id.Sound_ll) && !on(R.id.Shock_ll));
		tap(R.id.Cache_ll);
		assertEquals("开启清除缓存,将会删除保存的离线字典数据包.", prompt());
		// Turning Cache on shows a prompt first, and only its confirm button flips the switch.
		// Sound and Shock flip on a plain tap.
		ShadowDialog.getLatestDialog().findViewById(R.id.Prompt_Determine_bt).performClick();
		tap(R.id.Sound_ll);
		tap(R.id.Shock_ll);

		// Reopening builds a fresh activity, so the flipped states must come from stored settings,
		// not from the old views.
		Host.open(MysettingsActivity.class);
		Host.run(200);
		assertTrue(on(R.id.Cache_ll) && !on(R.id.Sound_ll) && on(R.id.Shock_ll));
	}

	@Test
	public void dataUpdateWithTheDictionaryCurrentSaysSo() {
		// The installed dictionary already matches the backend's data version, so the check shows
		// the up-to-date prompt.
		tap(R.id.setting_update_data);
		Host.run(500);
		assertEquals("当前数据版本已是最新.", prompt());
	}

	@Test
	public void appUpdateOffersTheNewerVersionDownloadsItAndStartsTheInstaller() throws Exception {
		// Version 2 is newer than the 1 set by resetDevice, so the update dialog appears.
		// Confirming downloads the package and starts an install intent, which is the first intent
		// in Host.started because resetDevice cleared that list.
		Host.backend().setVersion("android", "2");
		tap(R.id.setting_update_app);
		Host.run(500);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否更新", ((ShadowAlertDialog) Shadow.extract(prompt)).getMessage());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.runUntil(() -> !Host.started.isEmpty(), 5000);
		Intent install = Host.started.get(0);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data path must point at the downloaded file in GlobalParams.DIR, and that
		// file must not be empty.
		File apk = new File(GlobalParams.DIR, "cydictionary.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void articlesShopServiceSupportAndCodePage() {
		// The three article buttons open the same article screen with different titles. Settings
		// is reopened between taps because each tap leaves the article in front.
		tap(R.id.aboutus_tv);
		assertEquals("关于我们", text(R.id.aboutus_tv_title));
		assertTrue(text(R.id.cmndetail_tv_content).contains("潮汕字典"));
		Host.open(MysettingsActivity.class);
		tap(R.id.contact_tv);
		assertEquals("联系我们", text(R.id.aboutus_tv_title));
		Host.open(MysettingsActivity.class);
		tap(R.id.help_ll);
		assertEquals("App使用帮助", text(R.id.aboutus_tv_title));

		Host.open(MysettingsActivity.class);
		assertTrue(tap(R.id.shopp_tv) instanceof BuyonlineActivity);
		Host.open(MysettingsActivity.class);
		// Host records the service and support intents but only opens intents naming this app's
		// own screens. Settings therefore stays in front for the following taps.
		tap(R.id.contact_service_tv);
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", last().getDataString());
		tap(R.id.support_tv);
		assertEquals("http://m.support.example", last().getDataString());
		assertTrue(tap(R.id.rdcode_ll) instanceof RdCodeActivity);
	}
}
