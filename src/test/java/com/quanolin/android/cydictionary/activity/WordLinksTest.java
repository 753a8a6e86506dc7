package com.quanolin.android.cydictionary.activity;

import static com.quanolin.android.cydictionary.Host.list;
import static com.quanolin.android.cydictionary.Host.pick;
import static com.quanolin.android.cydictionary.Host.rows;
import static com.quanolin.android.cydictionary.Host.tap;
import static com.quanolin.android.cydictionary.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.utils.DesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

/** The links of the word detail page, and reading aloud. */
@RunWith(RobolectricTestRunner.class)
public class WordLinksTest {
	@Before
	public void onTheDetailOfXue() throws Exception {
		Host.resetDevice();
		Host.installDictionary(RuntimeEnvironment.getApplication());
		Host.open(WordDetailActivity.class, "simplified", DesUtil.encrypt("学"));
		Host.run(1500);
	}

	@Test
	public void moreHomophonesListsTheReadingsCharacters() {
		// The first row of 孝's pinyin list carries more_tv. The homophone screen lists every
		// character of that reading, here 孝 and 校.
		Host.open(WordDetailActivity.class, "simplified", DesUtil.encrypt("孝"));
		Host.run(1500);
		AdapterView<?> pinyin = list(R.id.detail_body_ori_lv);
		pinyin.getAdapter().getView(0, null, pinyin).findViewById(R.id.more_tv).performClick();
		assertTrue(Host.run(300) instanceof MoreHomophoneActivity);
		assertEquals(Arrays.asList("孝", "校"), rows(list(R.id.morehomophone_gv)));
		pick(list(R.id.morehomophone_gv), "校");
		// Picking 校 opens a detail whose intent carries 校 encrypted the same way the setup passes
		// 学.
		assertEquals(DesUtil.encrypt("校"), Host.front.getIntent().getStringExtra("simplified"));
	}

	@Test
	public void englishListOpensTheWordWithItsBriefInLines() {
		assertTrue(tap(R.id.senglish_tv) instanceof DetailEnglishActivity);
		Host.run(500);
		// The English list for 学 has three entries. After learn is picked, each sense is one row
		// of three lines: part of speech, the Chinese meaning and a number.
		assertEquals(Arrays.asList("study", "learn", "school"), rows(list(R.id.detail_Explanation_lv)));
		pick(list(R.id.detail_Explanation_lv), "learn");
		Host.run(500);
		assertEquals("learn", text(R.id.detail_words_english_tv));
		assertEquals(Arrays.asList("v.\n学习\n1", "v.\n学会\n2"), rows(list(R.id.detail_words_english_lv)));
	}

	@Test
	public void phrasesAndIdiomsOpenTheirEntriesAndSearch() {
		assertTrue(tap(R.id.phrases_tv) instanceof DetailPhrasesActivity);
		Host.run(500);
		// Phrases are the 词组 entries of 学. Picking 学生 opens DetailWordsActivity with the brief
		// that GetIdiom("学生", "词组") gives in BackendCallsTest.
		assertEquals(Arrays.asList("学习", "学生", "学校"), rows(list(R.id.detail_Explanation_lv)));
		pick(list(R.id.detail_Explanation_lv), "学生");
		Host.run(500);
		assertTrue(Host.front instanceof DetailWordsActivity);
		assertEquals("学生", text(R.id.detail_words_tv));
		assertEquals("在学校读书的人。", text(R.id.detail_words_brief_tv));

		// The idioms screen is opened directly with stype 成语, and before any keyword it lists all
		// 5 idioms of 学.
		Host.open(DetailIdiomsActivity.class, "simplified", DesUtil.encrypt("学"), "stype", "成语");
		Host.run(500);
		assertEquals(5, rows(list(R.id.detail_Explanation_lv)).size());
		Host.front.<EditText>findViewById(R.id.idiom_search_ed).setText("五车");
		tap(R.id.idiom_search_tv);
		Host.run(500);
		// A keyword narrows the list to idioms whose text contains it. A keyword with no match
		// empties the list but still leaves idioms_body visible.
		assertEquals(Arrays.asList("学富五车"), rows(list(R.id.detail_Explanation_lv)));
		Host.front.<EditText>findViewById(R.id.idiom_search_ed).setText("没有");
		tap(R.id.idiom_search_tv);
		Host.run(500);
		assertTrue(rows(list(R.id.detail_Explanation_lv)).isEmpty());
		assertEquals(View.VISIBLE, Host.front.findViewById(R.id.idioms_body).getVisibility());
	}

	@Test
	public void anUnknownEntryShowsTheNoResultPanel() {
		// The "w" extra here is plain text, unlike the encrypted "simplified" extra. An entry the
		// service lacks, for which GetIdiom returns null in BackendCallsTest, shows
		// detail_words_none_ll.
		Host.open(DetailWordsActivity.class, "w", "没有这个词", "stype", "成语");
		Host.run(500);
		assertEquals(View.VISIBLE, Host.front.findViewById(R.id.detail_words_none_ll).getVisibility());
	}

	@Test
	public void explanationIcibaAndReadingAloud() {
		tap(R.id.explain_tv);
		assertTrue(Host.front instanceof DetailExplainActivity);
		assertEquals("学习，模仿；学问。", text(R.id.explain_sexplain_tv));
		// finish closes the explanation screen. The detail page is then opened again so the next
		// tap starts from it, and the same is done before reading aloud.
		Host.front.finish();

		Host.open(WordDetailActivity.class, "simplified", DesUtil.encrypt("学"));
		Host.run(1500);
		tap(R.id.iciba_ll);
		assertTrue(Host.front instanceof IcibaActivity);
		// iciba.com is loaded with the character, percent-encoded as UTF-8, at the end of the
		// path.
		assertEquals("http://wap.iciba.com/cword/%E5%AD%A6",
				shadowOf((WebView) Host.front.findViewById(R.id.iciba_webview)).getLastLoadedUrl());

		Host.open(WordDetailActivity.class, "simplified", DesUtil.encrypt("学"));
		Host.run(1500);
		tap(R.id.detail_read_iv);
		// ShadowTextToSpeech keeps the last engine made and what it spoke, so this reads what the
		// most recently created engine was told to say.
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals("学", shadowOf(tts).getLastSpokenText());
	}
}
