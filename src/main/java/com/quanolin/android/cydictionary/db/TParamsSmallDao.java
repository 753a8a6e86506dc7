/*
 * Lazily creates one shared key-value DAO over the tparams_small table, built with a new DBHelper
 * on the first getDao call.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;

public class TParamsSmallDao extends AKeyValueDao {
	public static TParamsSmallDao sdao = null;

	/**
	 * Only the context of the first call is used; while sdao is set, later contexts are ignored.
	 */
	public static TParamsSmallDao getDao(Context context) {
		if (sdao == null) {
			DBHelper dbhelper = new DBHelper(context);
			sdao = new TParamsSmallDao(context, dbhelper);
		}
		return sdao;
	}

	private TParamsSmallDao(Context context, DBHelper helper) {
		super(context, "tparams_small", helper);
	}
}
