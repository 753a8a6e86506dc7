/*
 * Gives access to the cy.db database through DBHelper, and also holds a DBZKdao so that delete can
 * clear tables in the second database as well.
 */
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
	private DBZKdao zkdao = null;

	public String TAG = "数据库操作";

	public DBdao(Context context) {

		helper = new DBHelper(context);// 仅仅是创建出helper的实例化对象，并没有创建数据库
		zkdao = new DBZKdao(context);
	}

	// 删除表里面的数据：文章类别、文章和广告在字库 zk.db 中，版本在 cy.db 中
	public void delete() {
		// The two databases are cleared in separate transactions. If the first fails and rolls
		// back, the second still runs, so the version rows can be removed while the other three
		// tables keep their data.
		SQLiteDatabase zk = zkdao.getDb(false);
		zk.beginTransaction();
		try {
			zk.delete("t_sm_articeltype", null, null);
			zk.delete("t_sm_articel", null, null);
			zk.delete("t_sm_addvertise", null, null);
			zk.setTransactionSuccessful();
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached; after an
			// exception all three deletes are rolled back together.
			zk.endTransaction();
			zk.close();
		}
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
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
