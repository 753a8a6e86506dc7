/*
 * Checks that TParamsSmallDao.save adds a key and then replaces its value, and that a key never
 * saved reads as an empty string, not null.
 */
package com.quanolin.android.cydictionary.db;

import static org.junit.Assert.assertEquals;


import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily trial counter of WordDetailActivity is kept through this key-value store. */
@RunWith(RobolectricTestRunner.class)
public class TParamsSmallDaoTest {

	@Before
	public void freshDao() {
		// Resetting the static sdao keeps an instance from an earlier test out of this one.
		TParamsSmallDao.sdao = null;
	}

	@Test
	public void saveInsertsThenOverwritesAndMissingKeyIsEmpty() {
		TParamsSmallDao dao = TParamsSmallDao.getDao(RuntimeEnvironment.getApplication());
		assertEquals("", dao.getValue("openCount"));
		dao.save("openCount", "1");
		assertEquals("1", dao.getValue("openCount"));
		dao.save("openCount", "2");
		assertEquals("2", dao.getValue("openCount"));
		assertEquals("", dao.getValue("other"));
	}
}
