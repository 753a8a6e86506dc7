/*
 * Reads t_sm_union entries into UnionInfo objects, either a single entry by _pkid or a filtered
 * list. queryAll builds its WHERE clause piece by piece and collects the matching bind values in
 * the same order. Both methods open a database via getDb and close it together with the cursor in
 * finally.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.UnionInfo;

import java.util.ArrayList;
import java.util.List;

public class UnionDao extends DBZKdao {

	public UnionDao(Context context) {
		super(context);
	}

	/**
	 * Returns a UnionInfo even when no row has this _pkid or the query throws. In those cases the
	 * object keeps whatever values its constructor set, so a miss cannot be detected by checking
	 * for null.
	 */
	public UnionInfo queryInfo(int pkid) {
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		UnionInfo info = new UnionInfo();
		try {
			cursor = db.rawQuery("select *from t_sm_union where _pkid=?",
					new String[] { String.valueOf(pkid) });
			// Only the first matching row is copied.
			if (cursor.moveToNext()) {
				info.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
				info.setSarea(cursor.getString(cursor.getColumnIndex("sarea")));
				info.setSauthor(cursor.getString(cursor
						.getColumnIndex("sauthor")));
				info.setScontent(cursor.getString(cursor
						.getColumnIndex("scontent")));
				info.setSqq(cursor.getString(cursor.getColumnIndex("sqq")));
				info.setShomepage(cursor.getString(cursor
						.getColumnIndex("shomepage")));
				info.setStaobao(cursor.getString(cursor
						.getColumnIndex("staobao")));
				info.setSinfo1(cursor.getString(cursor.getColumnIndex("sinfo1")));
				info.setSinfo2(cursor.getString(cursor.getColumnIndex("sinfo2")));
				info.setStitle(cursor.getString(cursor.getColumnIndex("stitle")));
				info.setStype(cursor.getString(cursor.getColumnIndex("stype")));
			}
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return info;
	}

	/**
	 * The catalog filter is always applied: stype must be a scode_name listed in t_cm_code under
	 * that code type id.
	 */
	public List<UnionInfo> queryAll(String keyWord,String catalog, String type,
			String area) {
		SQLiteDatabase db = getDb(true);
		List<UnionInfo> list = new ArrayList<UnionInfo>();
		// filter values are passed as bind arguments
		List<String> args = new ArrayList<String>();
		String swhere="stype in (select scode_name from t_cm_code where scodetype_id=?) ";
		// String.valueOf turns a null catalog into the text "null" rather than leaving the value
		// absent.
		args.add(String.valueOf(catalog));
		// Each optional filter appends its clause and its argument together, which keeps
		// placeholders and args aligned; null or empty filters are skipped. Example: keyWord
		// "tea", type "" and area "A" give "... and stitle like ? and sarea=?" with args [catalog,
		// "%tea%", "A"].
		if (keyWord!=null && !keyWord.equals("")) {
			swhere += " and stitle like ? ";
			// A % or _ inside keyWord acts as a LIKE wildcard, because it is not escaped.
			args.add("%"+keyWord+"%");
		}
		if (type!=null && !type.equals("")) {
			// With this filter, stype must both equal type and appear in the catalog subquery.
			swhere += " and stype=?";
			args.add(type);
		}
		if (area!=null && !area.equals("")) {
			swhere += " and sarea=?";
			args.add(area);
		}
		Cursor cursor=null;
		try{
			// Logs the SQL text with its placeholders, not the bound values.
			Log.v("查找语句", "select * from t_sm_union where "+swhere+" order by _pkid asc");
			cursor=db.rawQuery("select * from t_sm_union where "+swhere+" order by _pkid asc",
					args.toArray(new String[args.size()]));
			while (cursor.moveToNext()) {
				UnionInfo info = new UnionInfo();
				info.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
				info.setSarea(cursor.getString(cursor.getColumnIndex("sarea")));
				info.setSauthor(cursor.getString(cursor
						.getColumnIndex("sauthor")));
				info.setScontent(cursor.getString(cursor
						.getColumnIndex("scontent")));
				info.setSqq(cursor.getString(cursor.getColumnIndex("sqq")));
				info.setShomepage(cursor.getString(cursor
						.getColumnIndex("shomepage")));
				info.setStaobao(cursor.getString(cursor
						.getColumnIndex("staobao")));
				info.setSinfo1(cursor.getString(cursor.getColumnIndex("sinfo1")));
				info.setSinfo2(cursor.getString(cursor.getColumnIndex("sinfo2")));
				info.setStitle(cursor.getString(cursor.getColumnIndex("stitle")));
				info.setStype(cursor.getString(cursor.getColumnIndex("stype")));
				
				list.add(info);
			}
			return list;
		}catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		// Reached only when the query throws; when no rows match, the method returns an empty list
		// instead.
		return null;
	}
}
