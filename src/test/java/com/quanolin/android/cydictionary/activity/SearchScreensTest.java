/*
 * Runs the search screens against the installed dictionary. A filter is chosen by tapping a field,
 * which opens a popup whose grid popupGrid() finds, and then picking a row by its text. Results
 * are read from the screen's list or grid. A picked character must open the word detail with that
 * character encrypted. The fifteen-tone and new Chaoshan tables list one row per tone, eight in
 * all.
 */
package com.quanolin.android.cydictionary.activity;

import static com.quanolin.android.cydictionary.Host.list;
import static com.quanolin.android.cydictionary.Host.pick;
import static com.quanolin.android.cydictionary.Host.popupGrid;
import static com.quanolin.android.cydictionary.Host.rows;
import static com.quanolin.android.cydictionary.Host.tap;
import static com.quanolin.android.cydictionary.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.utils.DesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Stroke, pinyin, fifteen-tone, new Chaoshan and word/location look-ups. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {
	@Before
	public void dictionaryInstalled() throws Exception {
		Host.resetDevice();
		Host.installDictionary(RuntimeEnvironment.getApplication());
	}

	/**
	 * WordDetailActivity gets the character encrypted by DesUtil in the simplified extra, so the
	 * expected value is encrypted the same way rather than compared as plain text.
	 */
	private static void assertOpensDetailOf(String character) {
		assertTrue(Host.front instanceof WordDetailActivity);
		assertEquals(DesUtil.encrypt(character), Host.front.getIntent().getStringExtra("simplified"));
	}

	@Test
	public void strokeSearchByRadicalOpensTheWord() {
		Host.open(XinhuaBihuaActivity.class);
		// The tap opens the radical popup. Picking a radical fills the result grid and the count
		// field, which here hold three characters and "3".
		tap(R.id.tv_2);
		pick(popupGrid(), "子");
		assertEquals(Arrays.asList("学", "字", "孝"), rows(list(R.id.common_srchreasult_body_main_gv)));
		assertEquals("3", text(R.id.Quantity_tv));
		pick(list(R.id.common_srchreasult_body_main_gv), "孝");
		assertOpensDetailOf("孝");
	}

	@Test
	public void pinyinSearchByInitialFinalAndToneOpensTheWord() {
		Host.open(XinhuaPinyinActivity.class);
		tap(R.id.xhpy_initial__tv);
		pick(popupGrid(), "x");
		tap(R.id.xhpy_vowel__tv);
		pick(popupGrid(), "iao");
		// An initial and a final alone give zero results. Selecting position 4 on the syllable
		// spinner must set the tone-name spinner and the xiao4 sound label, and fill the grid with
		// two characters.
		assertEquals("0", text(R.id.Quantity_tv));
		((Spinner) Host.front.findViewById(R.id.xhpy_syllable_spi)).setSelection(4);
		Host.run(300);
		assertEquals("去声", ((Spinner) Host.front.findViewById(R.id.xhpy_syllable_cn_spi)).getSelectedItem());
		assertEquals("xiao4", text(R.id.Sound_tv));
		assertEquals(Arrays.asList("孝", "校"), rows(list(R.id.common_srchreasult_body_main_gv)));
		pick(list(R.id.common_srchreasult_body_main_gv), "校");
		assertOpensDetailOf("校");
	}

	@Test
	public void fifteenToneTableListsEightTonesAndOpensItsHelp() {
		Host.open(FiftnchaoActivity.class);
		tap(R.id.fiftn_tv_initial);
		pick(popupGrid(), "喜");
		tap(R.id.fiftn_tv_vowel);
		pick(popupGrid(), "交");
		// There is one row per tone. The third row (index 2) holds both characters and the first
		// row holds neither.
		List<String> tones = rows(list(R.id.fiftnchao_srchreasult_lv));
		assertEquals(8, tones.size());
		assertTrue(tones.get(2), tones.get(2).contains("孝\n校"));
		assertTrue(tones.get(0), !tones.get(0).contains("孝"));
		// A row view recycled for the third tone opens that tone's homophones.
		Activity table = Host.front;
		AdapterView<?> lv = list(R.id.fiftnchao_srchreasult_lv);
		View row = lv.getAdapter().getView(0, null, lv);
		lv.getAdapter().getView(2, row, lv).findViewById(R.id.fintnchao_srchreasult_more_tv).performClick();
		assertTrue(Host.run(300) instanceof MoreHomophoneActivity);
		assertEquals("3", Host.last().getStringExtra("syllable"));
		// Host.run moved the front to the homophone screen, so the table is put back to let the
		// help tap act on it.
		Host.front = table;

		tap(R.id.fiftnchao_help_tv);
		assertTrue(Host.front instanceof CmndetailActivity);
		assertEquals("十五音帮助", text(R.id.cmndetail_tv_title));
	}

	@Test
	public void newChaoshanTableListsEightTones() {
		Host.open(NewchaoActivity.class);
		tap(R.id.newchao_initial_tv);
		// Picking initial h must also fill the Chinese initial label, and the eighth tone row must
		// hold the character.
		pick(popupGrid(), "h");
		tap(R.id.newchao_vowel_tv);
		pick(popupGrid(), "ag");
		List<String> tones = rows(list(R.id.common_srchreasult_body_main_lv));
		assertEquals(8, tones.size());
		assertTrue(tones.get(7), tones.get(7).contains("学"));
		assertEquals("鱼", text(R.id.newchao_initial_cn_tv));
	}

	@Test
	public void wordAndLocationLookUpEachOtherAndEmptyShowsThePanel() {
		Host.open(KjidiomActivity.class);
		View none = Host.front.findViewById(R.id.body_none);
		// A word search fills the location field and the grid and hides the empty panel; for
		// example, the first word gives XB0103. A location search fills the word field back, so
		// XB0105 gives its character. A word with no entry shows body_none again.
		Host.front.<android.widget.EditText>findViewById(R.id.kjidiom_body_top_et_word).setText("国");
		tap(R.id.kjidiom_body_top_tv_wordsearch);
		assertEquals("XB0103", text(R.id.kjidiom_body_top_et_Location));
		assertEquals(Arrays.asList("国"), rows(list(R.id.common_srchreasult_body_main_gv)));
		assertEquals(View.GONE, none.getVisibility());

		Host.front.<android.widget.EditText>findViewById(R.id.kjidiom_body_top_et_Location).setText("XB0105");
		tap(R.id.kjidiom_body_top_tv_Locationsearch);
		assertEquals("孝", text(R.id.kjidiom_body_top_et_word));

		Host.front.<android.widget.EditText>findViewById(R.id.kjidiom_body_top_et_word).setText("无");
		tap(R.id.kjidiom_body_top_tv_wordsearch);
		assertEquals(View.VISIBLE, none.getVisibility());
	}
}
