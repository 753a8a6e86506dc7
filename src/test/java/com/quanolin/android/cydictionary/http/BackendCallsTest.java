package com.quanolin.android.cydictionary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.model.CalligraphyInfo;
import com.quanolin.android.cydictionary.model.IdiomsCount;
import com.quanolin.android.cydictionary.model.IdiomsInfo;
import com.quanolin.android.cydictionary.utils.JudgeUsernameAndPassword;
import com.quanolin.android.cydictionary.utils.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The idiom and alliance services, and sign-in, as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {
	private Application app;

	@Before
	public void backend() throws Exception {
		Host.backend();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void idiomsArePagedFilteredCountedAndLookedUp() {
		WordData wd = new WordData(app);
		// With 5 idioms of 学 under 成语 and 3 to a page, page 2 starts at offset (2 - 1) * 3 = 3 and
		// holds the last 2.
		assertEquals(3, wd.GetIdiomsByType(1, 3, "学", "成语", "").size());
		assertEquals(2, wd.GetIdiomsByType(2, 3, "学", "成语", "").size());
		List<IdiomsInfo> found = wd.GetIdiomsByType(1, 20, "学", "成语", "致用");
		assertEquals("学以致用", found.get(0).getSword());
		assertEquals(1, found.size());

		// The counts arrive as one list in the order 英语, 词组, 成语.
		List<IdiomsCount> counts = wd.GetIdiomsCounts("学");
		assertEquals(3, counts.get(0).getCounts());
		assertEquals(3, counts.get(1).getCounts());
		assertEquals(5, counts.get(2).getCounts());

		assertEquals("在学校读书的人。", wd.GetIdiom("学生", "词组").getSbrief());
		// An entry the service doesn't have gives null, not an empty object.
		assertNull(wd.GetIdiom("没有这个词", "词组"));
	}

	@Test
	public void unionsNarrowByAreaTypeAndKeyword() {
		UnionData ud = new UnionData(app);
		assertEquals(20, ud.GetUnions(1, 20, 1000, 1, "").size());
		// Page 2 with a page size of 20 holds the 2 rows past the first 20, so area 1000 with type
		// 1 has 22 unions.
		assertEquals(2, ud.GetUnions(2, 20, 1000, 1, "").size());
		// 汕头 (1010) holds 龙湖区 (1012) below it; 餐饮 (10) holds 小吃 (12).
		assertEquals(8, ud.GetUnions(1, 20, 1011, 1, "").size());
		assertEquals(14, ud.GetUnions(1, 20, 1010, 1, "").size());
		assertEquals(12, ud.GetUnions(1, 20, 1000, 10, "").size());
		assertEquals("潮汕商家07", ud.GetUnions(1, 20, 1000, 1, "07").get(0).getStitle());
		// A null keyword is passed here, and the call still returns the 3 unions of area 1001 and
		// type 2.
		assertEquals(3, ud.GetUnions(1, 20, 1001, 2, null).size());

		List<CalligraphyInfo> cal = ud.GetCalligraphys(1, 20, "颜真卿");
		assertEquals(6, cal.size());
		assertEquals(20, ud.GetCalligraphys(1, 20, "").size());
		assertEquals(2, ud.GetCalligraphys(2, 20, "").size());

		assertEquals(3, ud.GetAreaList(1000).size());
		assertEquals(3, ud.GetTypeList(1).size());
		assertEquals(2, ud.GetTypeList(2).size());
	}

	@Test
	public void signInIsRefused() throws Exception {
		assertFalse(new JudgeUsernameAndPassword("user", MD5.createPassword("secret").toLowerCase())
				.getURLReturn());
	}
}
