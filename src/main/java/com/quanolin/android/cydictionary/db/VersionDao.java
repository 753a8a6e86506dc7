/*
 * Keeps a version string per type in t_sm_version. It offers batch insert or replace, a lookup by
 * type, and a delete by version and type. Its getDb comes from DBdao rather than DBZKdao, and each
 * call opens and closes its own database.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.VersionInfo;

import java.util.List;

public class VersionDao extends DBdao {

	public VersionDao(Context context) {
		super(context);
	}

	/** 替换相关版本表中的信息 */
	public void replace(List<VersionInfo> list) {
		// Overwrites the batch in one transaction; an SQLException rolls back every row and is
		// only logged.
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (VersionInfo v : list) {
				db.execSQL(
						"replace into t_sm_version (_pkid,stype, sversion, sremark) values (?,?,?,?)",
						new Object[] { v.getPkid(), v.getStype(),
								v.getSversion(), v.getSremark() });
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void insert(List<VersionInfo> list) {
		// Works like replace but with plain inserts, so one constraint clash fails the whole
		// batch.
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (VersionInfo v : list) {
				db.execSQL(
						"insert into t_sm_version (_pkid,stype, sversion, sremark) values (?,?,?,?)",
						new Object[] { v.getPkid(), v.getStype(),
								v.getSversion(), v.getSremark() });
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Returns the sversion of the first matching row. The value "" covers both no row and a thrown
	 * exception, so callers cannot tell them apart. Exceptions here go to printStackTrace instead
	 * of being logged under TAG.
	 */
	public String getVersion(String stype) {
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					"select sversion from t_sm_version where stype=?",
					new String[] { stype });
			if (cursor.getCount() <= 0) {
				return "";
			} else {
				if (!cursor.moveToFirst()) {
					return "";
				} else {
					return cursor.getString(cursor.getColumnIndex("sversion"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return "";
	}

	/**
	 * Both the version and the type must match. Returns the number of deleted rows; 0 means either
	 * nothing matched or the delete threw.
	 */
	public long delete(String sversion, String stype) {
		SQLiteDatabase db = getDb(false);
		try {
			return db.delete("t_sm_version", "sversion=? and stype=?",
					new String[] { sversion, stype });
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			db.close();
		}
		return 0;
	}
}
