/*
 * Drives the alliance list, the union detail page and the calligraphy list through Robolectric,
 * against a dictionary installed fresh before each test, and asserts on row counts and texts. The
 * helpers open a section, reach its inner list and tap popup entries; each one after section reads
 * the screen Host.front holds, so a section must be open first. The counts match what
 * BackendCallsTest reads from the service for the same filters: 20 rows on the first page and 2 on
 * the second.
 */
package com.quanolin.android.cydictionary.activity;

import static com.quanolin.android.cydictionary.Host.rows;
import static com.quanolin.android.cydictionary.Host.last;
import static com.quanolin.android.cydictionary.Host.tap;
import static com.quanolin.android.cydictionary.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.model.UnionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Alliance sections and union detail; calligraphy. */
@RunWith(RobolectricTestRunner.class)
public class UnionActivityTest {
	@Before
	public void dictionaryInstalled() throws Exception {
		Host.resetDevice();
		Host.installDictionary(RuntimeEnvironment.getApplication());
	}

	/**
	 * Puts the section number in the "type" extra, then calls Host.run(500) before returning, so
	 * the first page is already listed when the caller reads it.
	 */
	private static UnionActivity section(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnionActivity.class);
		intent.putExtra("type", type);
		UnionActivity a = Host.open(UnionActivity.class, intent);
		Host.run(500);
		return a;
	}

	/**
	 * The pull-to-refresh widget wraps a plain ListView; getRefreshableView gives that inner list,
	 * whose adapter holds the rows.
	 */
	private static ListView unionList() {
		return ((PullToRefreshListView) Host.front.findViewById(R.id.union_list_lv)).getRefreshableView();
	}

	/** The titles of the unions listed, without the list's pull headers. */
	private static List<String> unions() {
		// The wrapped adapter leaves the header rows out, so a fresh section counts 20 and not 20
		// plus its headers.
		ListAdapter rows = ((HeaderViewListAdapter) unionList().getAdapter()).getWrappedAdapter();
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < rows.getCount(); i++) {
			titles.add(((UnionInfo) rows.getItem(i)).getStitle());
		}
		return titles;
	}

	/** Taps the entry named name in the area or type popup of the screen in front. */
	private static void choose(int popupTab, String name) {
		tap(popupTab);
		// The popup is taken as the latest one Robolectric recorded. Any tab other than
		// union_area_tv is treated as the type tab, so a third popup id would search the type
		// list.
		ExpandableListView elv = (ExpandableListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(popupTab == R.id.union_area_tv ? R.id.union_area_elv : R.id.union_type_elv);
		ExpandableListAdapter a = elv.getExpandableListAdapter();
		// Group and child views are built through the adapter with no convertView, not read from
		// the screen, so a click reaches whatever listener the adapter sets in getGroupView or
		// getChildView. Each group is expanded before its children are scanned. A group whose own
		// title matches is clicked before its children are checked, so a name used by both a group
		// and a child picks the group.
		for (int g = 0; g < a.getGroupCount(); g++) {
			elv.expandGroup(g);
			View group = a.getGroupView(g, true, null, elv);
			if (name.equals(((android.widget.TextView) group.findViewById(R.id.ugroup_tv)).getText().toString())) {
				group.findViewById(R.id.ugroup_tv).performClick();
				Host.run(500);
				return;
			}
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				View child = a.getChildView(g, c, false, null, elv);
				if (name.equals(((android.widget.TextView) child.findViewById(R.id.uchild_tv)).getText().toString())) {
					child.findViewById(R.id.uchild_tv).performClick();
					Host.run(500);
					return;
				}
			}
		}
		// Failing here keeps a renamed or missing area or type from passing quietly with an
		// unchanged count.
		throw new AssertionError(name + " not in the popup");
	}

	@Test
	public void sectionListsItsUnionsAndTheAreaAndTypePopupsNarrowThem() {
		// Each choice narrows together with the earlier ones: 20 rows, then 14 under 汕头, then 12
		// once 餐饮 is added, then 6 after the area is narrowed to 龙湖区. BackendCallsTest shows 龙湖区
		// as 1012, below 汕头 (1010).
		section(1);
		assertEquals(20, unions().size());
		choose(R.id.union_area_tv, "汕头");
		assertEquals(14, unions().size());
		choose(R.id.union_type_tv, "餐饮");
		assertEquals(12, unions().size());
		choose(R.id.union_area_tv, "龙湖区");
		assertEquals(6, unions().size());
	}

	@Test
	public void keywordSearchAndPullingUpForTheNextPage() {
		UnionActivity a = section(1);
		PullToRefreshListView lv = (PullToRefreshListView) a.findViewById(R.id.union_list_lv);
		SparseArray<Parcelable> state = new SparseArray<>();
		// The test sets the widget's current mode through its saved state: it saves the state,
		// changes ptr_current_mode in the list's own Bundle to 0x2 and restores it, then calls
		// onRefresh directly. The second page of 2 rows is added after the first 20, giving 22.
		lv.saveHierarchyState(state);
		((Bundle) state.get(R.id.union_list_lv)).putInt("ptr_current_mode", 0x2);
		lv.restoreHierarchyState(state);
		a.onRefresh(lv);
		Host.run(500);
		assertEquals(22, unions().size());

		// The keyword search replaces the listed pages: of the 22 rows, only the one whose title
		// contains 07 stays.
		a.<EditText>findViewById(R.id.idiom_search_ed).setText("07");
		tap(R.id.idiom_search_tv);
		Host.run(500);
		assertEquals(List.of("潮汕商家07"), unions());
	}

	@Test
	public void aUnionOpensItsPageAndItsButtonsOrTheirNotices() {
		section(1);
		ListView list = unionList();
		int first = rows(list).indexOf("潮汕商家01");
		// The row's view is built through the list's adapter and its title is clicked; Host.run
		// then returns the detail screen that click opened.
		list.getAdapter().getView(first, null, list).findViewById(R.id.kjidiom_body_main_idiom_tv).performClick();
		assertTrue(Host.run(300) instanceof UnionDetailActivity);
		assertEquals("http://www.dictionary-host.example/ashx/union.aspx?id=1",
				shadowOf((WebView) Host.front.findViewById(R.id.wv)).getLastLoadedUrl());
		assertEquals("潮汕商家01", text(R.id.cmndetail_tv_title));
		tap(R.id.uniondetial_bot_qq_ll);
		// last() gives the most recent intent started; each bottom button puts the union's QQ
		// chat, homepage or Taobao address in that intent's data.
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=200001", last().getDataString());
		tap(R.id.uniondetial_bot_hp_ll);
		assertEquals("http://www.site.example/u1", last().getDataString());
		tap(R.id.uniondetial_bot_tb_ll);
		assertEquals("http://shop.site.example/u1", last().getDataString());

		// Opened directly with id 2 and an empty qq extra, the QQ and Taobao buttons show notice
		// toasts. No taobao extra is given at all, so a missing extra also ends in the notice.
		Intent missing = new Intent(RuntimeEnvironment.getApplication(), UnionDetailActivity.class);
		missing.putExtra("id", 2);
		missing.putExtra("qq", "");
		Host.open(UnionDetailActivity.class, missing);
		tap(R.id.uniondetial_bot_qq_ll);
		assertEquals("该公司尚未提供QQ号码", ShadowToast.getTextOfLatestToast());
		tap(R.id.uniondetial_bot_tb_ll);
		assertEquals("该公司尚未提供淘宝主页地址", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void calligraphySearchesPagesAndOpensARowsDetail() {
		Host.open(CalligraphyActivity.class);
		Host.run(500);
		ListView list = (ListView) Host.front.findViewById(R.id.calligraphy_lv);
		assertEquals(20, list.getAdapter().getCount());
		// The paging listener is fired by hand: a scroll showing rows 0 to 19 of 20, then the idle
		// state, stands for reaching the bottom, and that loads the second page of 2 rows.
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		scroll.onScroll(list, 0, 20, 20);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Host.run(500);
		assertEquals(22, list.getAdapter().getCount());

		Host.front.<EditText>findViewById(R.id.idiom_search_ed).setText("颜真卿");
		tap(R.id.idiom_search_tv);
		Host.run(500);
		// The search for 颜真卿 replaces the list with its 6 matches. The first row's fml_tv opens
		// the shared UnionDetailActivity with that row's id, 1.
		assertEquals(6, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.fml_tv).performClick();
		assertTrue(Host.run(300) instanceof UnionDetailActivity);
		assertEquals(1, Host.front.getIntent().getIntExtra("id", 0));
	}
}
