/*
 * Checks the remaining screens against the installed dictionary, opening each with the extras it
 * reads. Ad detail gets advid, the article lists get a Bundle of Type, level and Id, and the word
 * pages get simplified. The update and URL pages get url. Taps go through Host, so in-app screens
 * become the front, while external intents only land in Host.started, where last() reads them.
 */
package com.quanolin.android.cydictionary.activity;

import static com.quanolin.android.cydictionary.Host.last;
import static com.quanolin.android.cydictionary.Host.list;
import static com.quanolin.android.cydictionary.Host.pick;
import static com.quanolin.android.cydictionary.Host.rows;
import static com.quanolin.android.cydictionary.Host.tap;
import static com.quanolin.android.cydictionary.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Ad detail, article lists, antonyms and synonyms, idiom intro, contact, update and URL pages. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
	@Before
	public void dictionaryInstalled() throws Exception {
		Host.resetDevice();
		Host.installDictionary(RuntimeEnvironment.getApplication());
	}

	@Test
	public void adDetailShowsTheAdAndItsButtonsOrTheirNotices() {
		// Ad 1 has every contact field, so each bottom button starts a view intent.
		Intent ad = new Intent(RuntimeEnvironment.getApplication(), AdvDetailActivity.class);
		ad.putExtra("advid", 1);
		Host.open(AdvDetailActivity.class, ad);
		assertEquals("潮汕字典新版上线", text(R.id.cmndetail_tv_title));
		assertEquals("新版增加了十五音查字。", text(R.id.cmndetail_tv_content));
		tap(R.id.uniondetial_bot_qq_ll);
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", last().getDataString());
		tap(R.id.uniondetial_bot_hp_ll);
		assertEquals("http://www.site.example", last().getDataString());
		tap(R.id.uniondetial_bot_tb_ll);
		assertEquals("http://shop.site.example", last().getDataString());

		// The same intent is reused with advid replaced. Ad 2 has no chat number, so its first
		// button shows a toast instead of starting anything.
		ad.putExtra("advid", 2);
		Host.open(AdvDetailActivity.class, ad);
		tap(R.id.uniondetial_bot_qq_ll);
		assertEquals("该公司尚未提供QQ号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void campusAreaArticleListAndArticle() {
		// Type, level and Id select the top list. Each pick opens the next level: AreaActivity,
		// then ChaoshanActivity, then the article detail. The rows are always read from the new
		// front's list.
		Bundle b = new Bundle();
		b.putString("Type", "联盟合作");
		b.putInt("level", 1);
		b.putInt("Id", 1);
		Intent campus = new Intent(RuntimeEnvironment.getApplication(), CampusActivity.class);
		campus.putExtras(b);
		Host.open(CampusActivity.class, campus);
		assertEquals(Arrays.asList("校园联盟", "潮汕联盟"), rows(list(R.id.campus_gv)));
		assertTrue(pick(list(R.id.campus_gv), "校园联盟") instanceof AreaActivity);
		assertEquals(Arrays.asList("汕头", "潮州"), rows(list(R.id.campus_gv)));
		assertTrue(pick(list(R.id.campus_gv), "汕头") instanceof ChaoshanActivity);
		assertEquals(Arrays.asList("汕头大学", "金山中学"), rows(list(R.id.alliance_lv)));
		assertTrue(pick(list(R.id.alliance_lv), "金山中学") instanceof CmndetailActivity);
		assertEquals("金山中学", text(R.id.cmndetail_tv_title));
	}

	@Test
	public void antonymsAndSynonymsOpenAndClose() {
		// The character goes into the simplified extra as plain text.
		Host.open(DetailSameantiActivity.class, "simplified", "学");
		View antonyms = Host.front.findViewById(R.id.Antonym_list_ll);
		// Tapping a header toggles its list: the first tap on Antonym_ll shows the antonyms, and
		// the second tap on it sets them to GONE. Each row reads as the word and its gloss joined
		// by a newline, in the order rows() collects the row's text views.
		tap(R.id.Antonym_ll);
		assertEquals(View.VISIBLE, antonyms.getVisibility());
		assertEquals(Arrays.asList("教\n教导。"), rows(list(R.id.detail_Explanation_lv)));
		tap(R.id.Synonyms_ll);
		assertEquals(Arrays.asList("习\n学习。", "效\n仿效。"), rows(list(R.id.new_detail_Explanation_lv)));
		tap(R.id.Antonym_ll);
		assertEquals(View.GONE, antonyms.getVisibility());
	}

	@Test
	public void idiomIntroContactUpdateAndUrlPages() {
		Host.open(IdiomntroActivity.class, "simplified", "学富五车");
		assertEquals("学富五车", text(R.id.cmndetail_tv_idiom));
		assertEquals("形容读书多，学识丰富。", text(R.id.cmndetail_tv_content));

		assertTrue(Host.screen(Host.open(MysettingsContactActivity.class)).contains("联系我们"));

		// The update page shows its dialog as soon as it opens. The negative button must close the
		// dialog without starting anything, so Host.started stays empty.
		Host.open(UpdateappActivity.class, "url", "http://www.dictionary.example/files/cydictionary.apk");
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.run(200);
		assertTrue(!prompt.isShowing() && Host.started.isEmpty());

		// The title extra fills the title view. The url extra is checked as the last URL the
		// WebView's shadow loaded.
		Host.open(OpenUrlActivity.class, "url", "http://www.site.example/", "title", "潮汕字典网站");
		assertEquals("潮汕字典网站", text(R.id.tv_title));
		assertEquals("http://www.site.example/", shadowOf((WebView) Host.front.findViewById(R.id.wv_url)).getLastLoadedUrl());
	}
}
