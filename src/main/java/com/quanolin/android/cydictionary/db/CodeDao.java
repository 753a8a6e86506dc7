/*
 * Loads the code entries of one type from table t_cm_code, in the database reached through
 * DBZKdao, and maps each row to a CodeInfo sorted by norder.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.CodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         数据库操作类 常规表
 */
public class CodeDao extends DBZKdao {
	public CodeDao(Context context) {
		super(context);
	}

	/**
	 * 通过代码类型id获取代码列表
	 */
	public List<CodeInfo> queryByTypeId(String typeId) {
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;// 用于存放查询出来的数据库信息
		List<CodeInfo> list = new ArrayList<CodeInfo>();
		// The type id is bound as a query argument rather than pasted into the SQL text.
		String[] arrstr = { typeId };
		try {
			String sql = "select *from t_cm_code where scodetype_id =? order by norder asc";
			cursor = db.rawQuery(sql, arrstr);
			while (cursor.moveToNext()) {
				CodeInfo info = new CodeInfo();
				info.setSpkid(cursor.getString(cursor.getColumnIndex("spkid")));
				info.setNorder(cursor.getInt(cursor.getColumnIndex("norder")));
				info.setScode_name(cursor.getString(cursor
						.getColumnIndex("scode_name")));
				info.setScodetype_id(cursor.getString(cursor
						.getColumnIndex("scodetype_id")));
				info.setSremark(cursor.getString(cursor.getColumnIndex("sremark")));
				list.add(info);
			}
			// An empty list means there are no codes of that type. Null, returned below, means the
			// query threw and the error was logged. The cursor and database are closed in finally
			// on both paths.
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
