/*
 * Loads every row of t_sm_slide into SlideInfo objects, opening a database through getDb and
 * closing it together with the cursor once the rows are copied.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.SlideInfo;

import java.util.ArrayList;
import java.util.List;

public class SlideDao extends DBZKdao {

	public SlideDao(Context context) {
		super(context);
	}

	/** 获得所有 */
	public List<SlideInfo> getAll() {
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		// The list exists before the query, yet a thrown exception still yields null rather than a
		// partial list; a table with no rows yields an empty list.
		List<SlideInfo> list = new ArrayList<SlideInfo>();
		try {
			// norder is copied onto each slide, but the query has no order by, so the returned
			// list is not sorted by it.
			cursor = db.rawQuery(
					"select pkid,stype,spic,stitle,scomment,norder,visible from t_sm_slide",
					new String[] {});
			while (cursor.moveToNext()) {
				SlideInfo sinfo = new SlideInfo();
				sinfo.setPkid(cursor.getInt(cursor.getColumnIndex("pkid")));
				sinfo.setStype(cursor.getString(cursor.getColumnIndex("stype")));
				sinfo.setSpic(cursor.getString(cursor.getColumnIndex("spic")));
				sinfo.setStitle(cursor.getString(cursor.getColumnIndex("stitle")));
				sinfo.setNorder(cursor.getInt(cursor.getColumnIndex("norder")));
				sinfo.setScomment(cursor.getString(cursor.getColumnIndex("scomment")));
				sinfo.setVisible(cursor.getString(cursor.getColumnIndex("visible")));
				list.add(sinfo);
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
		return null;
	}
}
