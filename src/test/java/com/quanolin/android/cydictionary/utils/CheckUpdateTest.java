/*
 * Runs the dictionary update on a fresh device: checkIsNeedUpdateZk offers a version and
 * downLoadZk fetches it. The test then checks that the file sits at DBZKHelper's path, that
 * VersionDao recorded the offered version and that WordDao reads 学 from the file. Once that
 * version is recorded, checkIsNeedUpdateZk returns null.
 */
package com.quanolin.android.cydictionary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.quanolin.android.cydictionary.Host;
import com.quanolin.android.cydictionary.db.DBZKHelper;
import com.quanolin.android.cydictionary.db.VersionDao;
import com.quanolin.android.cydictionary.db.WordDao;
import com.quanolin.android.cydictionary.model.AppverInfo;
import com.quanolin.android.cydictionary.model.WordDetailedInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
	@Before
	public void newDevice() throws Exception {
		Host.resetDevice();
	}

	@Test
	public void downloadsTheDictionaryWhereTheDaosOpenIt() {
		Application app = RuntimeEnvironment.getApplication();
		CheckUpdate cu = new CheckUpdate(app);
		AppverInfo info = cu.checkIsNeedUpdateZk();
		assertNotNull(info);

		cu.downLoadZk(new Handler(Looper.getMainLooper()), info);

		assertTrue(new File(DBZKHelper.DB_DIR + DBZKHelper.DB_NAME).isFile());
		assertEquals(info.getSversion(), new VersionDao(app).getVersion("zk"));
		WordDetailedInfo word = new WordDao(app).DetailedData(DesUtil.encrypt("学"));
		assertEquals("學", word.getSzhtw());
		assertEquals("子", word.getSradical());
		assertNull(cu.checkIsNeedUpdateZk());
	}
}
