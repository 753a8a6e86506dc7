/*
 * Opens the word detail screens with a character encrypted by DesUtil in the "simplified" extra,
 * then checks what they show once the dictionary is installed. This includes the limit on openings
 * in a day when the trial flag is set. openOn is how each test reaches a screen, and it lets 1500
 * ms of host time run before the assertions.
 */
package com.quanolin.android.cydictionary.activity;

import static com.quanolin.android.cydictionary.Host.rows;
import static com.quanolin.android.cydictionary.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.TParamsSmallDao;
import com.quanolin.android.cydictionary.utils.DesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Word detail, its older twin DetailActivity, and the daily trial limit. */
@RunWith(RobolectricTestRunner.class)
public class WordDetailActivityTest {
	private Application app;

	@Before
	public void dictionaryInstalled() throws Exception {
		Host.resetDevice();
		app = RuntimeEnvironment.getApplication();
		Host.installDictionary(app);
	}

	private static void openOn(Class<? extends android.app.Activity> screen, String character) {
		Host.open(screen, "simplified", DesUtil.encrypt(character));
		Host.run(1500);
	}

	@Test
	public void showsFormsStrokesReadingsRegionalReadingsAndIdiomCounts() {
		openOn(WordDetailActivity.class, "国");
		assertEquals("国", text(R.id.szhcn_tv));
		PopupWindow loading = shadowOf(app).getLatestPopupWindow();
		// The loading popup, if one was shown, must already be dismissed once the data is on
		// screen.
		assertTrue(loading == null || !loading.isShowing());
		assertEquals("國", text(R.id.szhtw_tv));
		assertEquals("8", text(R.id.nzhcn_stroke_tv));
		assertEquals("11", text(R.id.nzhtw_stroke_tv));
		assertEquals("囗", text(R.id.sradical_tv));
		assertEquals("XB0103", text(R.id.sext1_tv));
		assertEquals("英语(1)", text(R.id.senglish_tv));
		assertEquals("相关组词(1)", text(R.id.phrases_tv));
		assertEquals("相关成语(1)", text(R.id.idioms_tv));
		String pinyin = rows((AdapterView<?>) Host.front.findViewById(R.id.detail_body_ori_lv)).get(0);
		assertTrue(pinyin, pinyin.contains("guó") && pinyin.contains("国 國"));
		assertEquals("gog4 鹅乌鹅四", text(R.id.shantou_pinyin_tv));
		// 澄海 has no reading of its own: the first new Chaoshan reading stands in.
		assertEquals("gog4 鹅乌鹅四", text(R.id.chenghai_pinyin_tv));

		assertEquals(View.VISIBLE, Host.front.findViewById(R.id.detail_Sound_ll).getVisibility());
		// Each tap on Sound_list_ll flips detail_Sound_ll between visible and gone, starting from
		// visible.
		Host.tap(R.id.Sound_list_ll);
		assertEquals(View.GONE, Host.front.findViewById(R.id.detail_Sound_ll).getVisibility());
		Host.tap(R.id.Sound_list_ll);
		assertEquals(View.VISIBLE, Host.front.findViewById(R.id.detail_Sound_ll).getVisibility());

		// The ad slots turn on the timers' own clock, a second after the page opens.
		Host.runUntil(() -> !text(R.id.detail_addvertise_tv1).isEmpty(), 60000);
		assertEquals("字典纸质版发售", text(R.id.detail_addvertise_tv1));
		// Host.tap returns the screen the tap brings to the front; the ad opens AdvDetailActivity
		// titled with the ad's own text.
		assertTrue(Host.tap(R.id.detail_addvertise_tv1) instanceof AdvDetailActivity);
		assertEquals("字典纸质版发售", text(R.id.cmndetail_tv_title));
	}

	@Test
	public void underTheTrialTheFourthOpeningInADayOnlyShowsTheNotice() {
		// With isOver saved as Y, the first three openings in a day show the character. The fourth
		// leaves szhcn_tv empty and shows the purchase notice as a toast.
		TParamsSmallDao.getDao(app).save("isOver", "Y");
		for (int i = 0; i < 3; i++) {
			openOn(WordDetailActivity.class, "字");
			assertEquals("字", text(R.id.szhcn_tv));
		}
		openOn(WordDetailActivity.class, "字");
		assertEquals("", text(R.id.szhcn_tv));
		assertEquals("您今天的使用次数已经使用完毕，请购买正式版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void olderTwinShowsTheWordAndTheCountsOfTheIdiomService() {
		openOn(DetailActivity.class, "学");
		// The three counts come from the idiom service in the order 英语, 词组, 成语. They are the same
		// 3, 3 and 5 that BackendCallsTest reads from GetIdiomsCounts for 学.
		assertEquals("学", text(R.id.szhcn_tv));
		assertEquals("英语(3)", text(R.id.senglish_tv));
		assertEquals("相关组词(3)", text(R.id.phrases_tv));
		assertEquals("相关成语(5)", text(R.id.idioms_tv));
	}
}
