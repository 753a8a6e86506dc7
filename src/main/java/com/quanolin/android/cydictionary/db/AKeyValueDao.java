/*
 * Stores string values under string keys in one table with skey and svalue columns, opened through
 * the helper given to the constructor. Every public method takes the shared lock, opens the
 * database, runs one statement and closes it again. Any exception becomes a log line plus a
 * neutral result: false, an empty string or 0. save combines exist with update or insert.
 */
package com.quanolin.android.cydictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public abstract class AKeyValueDao {
	private DBHelper sqliteHelper = null;
	private String tableName;
	private String TAG = "数据库操作";
	/**
	 * 同步线程锁
	 */
	private Object lock = new Object();
	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	protected AKeyValueDao(Context context, String tableName, DBHelper helper) {
		this.sqliteHelper = helper;
		this.tableName = tableName;
	}

	/**
	 * True when at least one row has this key; false when none does or the query throws.
	 */
	public boolean exist(String skey) {
		synchronized (lock) {
			// 读取
			String sql = "select 1 from " + tableName + " where skey=?";
			SQLiteDatabase db = getDb(true);
			Cursor cur = null;
			try {
				cur = db.rawQuery(sql, new String[] { skey });
				int count = cur.getCount();
				return count > 0;
			} catch (Exception e) {
				Log.v(TAG, e.toString());
			} finally {
				if (cur != null) {
					cur.close();
				}
				db.close();
			}
			return false;
		}
	}
	/**
	 * 按key取值
	 * 
	 * @param skey
	 * @return value as string, default is ""
	 */
	public String getValue(String skey) {
		synchronized (lock) {
			// 读取
			SQLiteDatabase db = getDb(true);
			Cursor cur = null;
			try {
				cur = db.query(tableName, null, "skey=?",
						new String[] { skey }, null, null, null);
				if (cur.getCount() <= 0)
					return "";
				if (!cur.moveToFirst())
					return "";
				// Reads the first matching row. An absent key, a failed query and a stored empty
				// value all yield "", so exist is the way to tell them apart.
				return cur.getString(cur.getColumnIndex("svalue"));
			} catch (Exception err) {
				Log.w(TAG, err.toString());
			} finally {
				if (cur != null) {
					cur.close();
				}
				db.close();
			}
			return "";
		}
	}
	/**
	 * 插入键值
	 * 
	 * @param skey
	 * @param svalue
	 * @return
	 */
	public long insert(String skey, String svalue) {
		synchronized (lock) {
			SQLiteDatabase db = getDb(false);
			try {
				ContentValues cv = new ContentValues();
				cv.put("skey", skey);
				cv.put("svalue", svalue);
				// SQLiteDatabase.insert returns the new row id, or -1 when the row is rejected;
				// the 0 below is reached only after an exception.
				return db.insert(tableName, null, cv);
			} catch (Exception e) {
				Log.v(TAG, e.toString());
			} finally {
				db.close();
			}
			return 0;
		}
	}
	public long update(String skey, String svalue) {
		synchronized (lock) {
			SQLiteDatabase db = getDb(false);
			try {
				ContentValues cv = new ContentValues();
				cv.put("skey", skey);
				cv.put("svalue", svalue);
				// Returns how many rows matched the key; 0 means nothing changed.
				return db.update(tableName, cv, "skey=?", new String[] { skey });
			} catch (Exception e) {
				Log.v(TAG, e.toString());
			} finally {
				db.close();
			}
			return 0;
		}
	}
	
	/**
	 * 保存键值
	 * @param skey
	 * @param svalue
	 * @return
	 */
	public long save(String skey, String svalue) {
		// The lock is reentrant, so exist, update and insert take it again without blocking.
		// Holding it across both steps stops another caller of this instance from inserting the
		// same key in between.
		synchronized (lock) {
			if (exist(skey))
				return update(skey, svalue);
			return insert(skey, svalue);
		}
	}
	
	/**
	 * 删除键值
	 * @param skey
	 * @return
	 */
	public long delete(String skey) {
		synchronized (lock) {
			SQLiteDatabase db = getDb(false);
			try {
				// Returns the number of rows removed, 0 when the key was absent.
				return db.delete(tableName, "skey=?", new String[] { skey });
			} catch (Exception e) {
				Log.v(TAG, e.toString());
			} finally {
				db.close();
			}
			return 0;
		}
	}
	/**
	 * Both branches return an open database, and each caller closes it in its finally block.
	 */
	private synchronized SQLiteDatabase getDb(boolean isRead) {
		if (isRead)
			return sqliteHelper.getReadableDatabase();
		return sqliteHelper.getWritableDatabase();
	}
}
