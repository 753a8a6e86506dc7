package com.quanolin.android.cydictionary;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quanolin.android.cydictionary.activity.HomeActivity;
import com.quanolin.android.cydictionary.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the user taps the app in the launcher. Run it with: mvn -B test -Dtest=StartApp
 * It starts the stand-in backend, opens MainActivity on a new device, runs the device until Home
 * opens, and prints what Home then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Host.resetDevice();
		Host.open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
		Host.runUntil(() -> Host.front instanceof HomeActivity, 30000);
		Host.run(4000);
		System.out.println("=== " + Host.front.getClass().getSimpleName() + " ===");
		System.out.println(Host.screen(Host.front));
		ViewPager slides = Host.front.findViewById(R.id.home_advert_vp);
		System.out.println("slides: " + (slides == null || slides.getAdapter() == null ? 0 : slides.getAdapter().getCount()));
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
