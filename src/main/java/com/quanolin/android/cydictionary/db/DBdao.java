package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * 
 *         数据库操作类 常规表
 */
public class DBdao {

	private DBHelper helper = null;

	public String TAG = "数据库操作";

	public DBdao(Context context) {

		helper = new DBHelper(context);// 仅仅是创建出helper的实例化对象，并没有创建数据库
	}

	// 删除表里面的数据
	public void delete() {
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			db.delete("t_sm_articeltype", null, null);
			db.delete("t_sm_articel", null, null);
			db.delete("t_sm_addvertise", null, null);
			db.delete("t_sm_version", null, null);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * isRead=true 获取只读数据库，否则获取可写数据库
	 */
	public synchronized SQLiteDatabase getDb(boolean isRead) {
		SQLiteDatabase db = isRead ? helper.getReadableDatabase() : helper
				.getWritableDatabase();// 打开数据库并通过方法返回数据库操作对象
		return db;
	}
}
