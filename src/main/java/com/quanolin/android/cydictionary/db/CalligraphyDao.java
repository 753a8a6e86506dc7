/*
 * Reads calligraphy records from table t_sm_calligraphy through the read handle that DBZKdao
 * supplies, and turns each row into a CalligraphyInfo. Both queries open a new connection on each
 * call and close it and the cursor before returning, so a caller never holds a connection. Results
 * are always sorted by norder ascending.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.CalligraphyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 书法
 */
public class CalligraphyDao extends DBZKdao {

	public CalligraphyDao(Context context) {
		super(context);
	}

	/**
	 * Returns every row in norder order. An empty table gives an empty list, while any exception
	 * is logged under TAG and gives null, so callers must check for both.
	 */
	public List<CalligraphyInfo> getAll() {
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		List<CalligraphyInfo> list = new ArrayList<CalligraphyInfo>();
		try {
			String sql = "select pkid,stitle,sauth,spic,norder,narticel_id from t_sm_calligraphy order by norder asc";
			cursor = db.rawQuery(sql, new String[] {});
			while (cursor.moveToNext()) {
				CalligraphyInfo cinfo = new CalligraphyInfo();
				cinfo.setPkid(cursor.getInt(cursor.getColumnIndex("pkid")));
				cinfo.setStitle(cursor.getString(cursor
						.getColumnIndex("stitle")));
				cinfo.setSauth(cursor.getString(cursor.getColumnIndex("sauth")));
				cinfo.setSpic(cursor.getString(cursor.getColumnIndex("spic")));
				cinfo.setNorder(cursor.getInt(cursor.getColumnIndex("norder")));
				cinfo.setNarticel_id(cursor.getInt(cursor
						.getColumnIndex("narticel_id")));
				list.add(cinfo);
			}
			// The finally block still runs after this return, closing the cursor and database
			// before the list reaches the caller.
			return list;
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		// Reached only when the try block threw, after the error has been logged.
		return null;
	}

	/**
	 * 通过stitle或者sauth获取数据
	 **/
	public List<CalligraphyInfo> getByKeyword(String k) {
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		List<CalligraphyInfo> list = new ArrayList<CalligraphyInfo>();
		try {
			String sql = "select  pkid,stitle,sauth,spic,norder,narticel_id from t_sm_calligraphy where stitle like ? or sauth like ? order by norder asc";
			// Both placeholders get the same pattern, so a row matches when k appears anywhere in
			// the title or in the author; for k = "abc" each argument becomes "%abc%". A null k is
			// concatenated by Java as the text "null", giving "%null%".
			cursor = db.rawQuery(sql, new String[] { "%" + k + "%","%" + k + "%" });
			while (cursor.moveToNext()) {
				CalligraphyInfo cinfo = new CalligraphyInfo();
				cinfo.setPkid(cursor.getInt(cursor.getColumnIndex("pkid")));
				cinfo.setStitle(cursor.getString(cursor
						.getColumnIndex("stitle")));
				cinfo.setSauth(cursor.getString(cursor.getColumnIndex("sauth")));
				cinfo.setSpic(cursor.getString(cursor.getColumnIndex("spic")));
				cinfo.setNorder(cursor.getInt(cursor.getColumnIndex("norder")));
				cinfo.setNarticel_id(cursor.getInt(cursor
						.getColumnIndex("narticel_id")));
				list.add(cinfo);
			}
			return list;
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		// Reached only after a logged exception, so null here means failure and an empty list
		// means no match.
		return null;
	}

}
