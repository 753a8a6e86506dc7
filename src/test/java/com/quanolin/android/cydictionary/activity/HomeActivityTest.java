/*
 * Drives Home on a device whose dictionary is installed before every test, using Host to open
 * screens, advance the main looper and collect started intents. Each test opens Home and runs the
 * clock so its loads settle. It then checks one of three things: the slides, ticker, trial toast,
 * location report and a module link; how the ad ticker behaves under swipes; or the back-key exit
 * and the clearing that happens on destroy. The backend and the GlobalParams fields are static and
 * shared across tests, so each test depends on resetDevice running in the setup.
 */
package com.quanolin.android.cydictionary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.AddvertiseDao;
import com.quanolin.android.cydictionary.db.ArticelDao;
import com.quanolin.android.cydictionary.db.VersionDao;
import com.quanolin.android.cydictionary.utils.CheckUpdate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private Application app;

	/**
	 * resetDevice must run first, because it empties the database folder and drops the cached
	 * parameter DAO. Only then does installDictionary fill the folder again.
	 */
	@Before
	public void dictionaryInstalled() throws Exception {
		Host.resetDevice();
		app = RuntimeEnvironment.getApplication();
		Host.installDictionary(app);
	}

	@Test
	public void showsSlidesAdsTrialNoticeReportsLocationAndOpensModules() throws Exception {
		HomeActivity home = Host.open(HomeActivity.class);
		// One second of device clock lets Home fill the pager, the indicator row and the ticker.
		// The assertions below read views that are set during this run.
		Host.run(1000);
		// Two slides and two indicator children come from the installed data. The ticker shows its
		// first ad title, and the latest toast is the trial notice.
		assertEquals(2, ((ViewPager) home.findViewById(R.id.home_advert_vp)).getAdapter().getCount());
		assertEquals(2, ((LinearLayout) home.findViewById(R.id.home_index_activity_switch_ll)).getChildCount());
		assertEquals("潮汕字典新版上线", ((TextView) home.findViewById(R.id.addvertise_tv)).getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("试用期"));

		// The fix is injected through the shadow LocationManager. The report reaches the backend
		// only while the device runs, so the test polls reports() for up to five seconds instead
		// of asserting at once.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(23.37);
		fix.setLongitude(116.71);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		Host.runUntil(() -> !reports().isEmpty(), 5000);
		// The report carries the coordinates as strings, while GlobalParams keeps the latitude as
		// a double, so it is compared with a 1e-9 tolerance.
		Map<String, Object> report = reports().get(0);
		assertEquals("23.37", report.get("latitude"));
		assertEquals("116.71", report.get("longitude"));
		assertEquals(23.37, GlobalParams.LOCATION_LATITUDE, 1e-9);

		// The click starts KjidiomActivity by intent. Host.run takes the intent from the
		// application shadow, opens that screen and returns it as the front.
		home.findViewById(R.id.kjidiom_tv).performClick();
		assertTrue(Host.run(100) instanceof KjidiomActivity);
	}

	@Test
	public void swipingTheTickerUpMoreTimesThanThereAreAdsKeepsShowingAds() {
		HomeActivity home = Host.open(HomeActivity.class);
		Host.run(1000);
		View ticker = home.findViewById(R.id.addvertise_ll);
		// Each pass sends a down at y 100, a move to y 0 and an up, which is an upward swipe of
		// 100 pixels. Five swipes outnumber the two type-1 ads, so the test only requires that the
		// shown title is still one of the stored titles.
		for (int i = 0; i < 5; i++) {
			ticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100, 0));
			ticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
			ticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		}
		Host.run(100);
		String shown = ((TextView) home.findViewById(R.id.addvertise_tv)).getText().toString();
		assertTrue(shown, new AddvertiseDao(app).getTitleByType("1").stream().anyMatch(a -> a.getStitle().equals(shown)));
	}

	@Test
	public void backTwiceLeavesAndTheCacheSwitchClearsDataOnExit() {
		// Setting Cache_Status to true in cache_config turns on the clearing that the assertions
		// after destroy check.
		app.getSharedPreferences("cache_config", Context.MODE_PRIVATE).edit().putBoolean("Cache_Status", true).commit();
		// The activity is built with its own controller rather than Host.open, so the test can
		// drive pause, stop and destroy itself later.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		Host.run(200);

		// The first back press only warns with a toast. The second press right after it kills the
		// process, which ShadowProcess records instead of ending the test.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// The ads survive the kill itself. Only the destroy step empties the ads, the about-us
		// article and the dictionary version, after which checkIsNeedUpdateZk returns a non-null
		// result again.
		assertEquals(2, new AddvertiseDao(app).getTitleByType("1").size());
		controller.pause().stop().destroy();
		assertTrue(new AddvertiseDao(app).getTitleByType("1").isEmpty());
		assertTrue(new ArticelDao(app).titlequeryAll("关于我们").isEmpty());
		assertEquals("", new VersionDao(app).getVersion("zk"));
		assertNotNull(new CheckUpdate(app).checkIsNeedUpdateZk());
	}

	/**
	 * Lets the lambdas read the backend's received location reports. The checked exception from
	 * Host.backend() is rethrown unchecked.
	 */
	private static List<Map<String, Object>> reports() {
		try {
			return Host.backend().reports();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
