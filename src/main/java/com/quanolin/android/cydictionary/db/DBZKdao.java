/*
 * Base class for the DAOs that work on the DBZKHelper database. It holds one helper per instance
 * and hands out readable or writable handles, which callers must close themselves.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

//数据库使用的基类，维护了helper的实例化对象，并实现了 对数据库的读写操作读取操作
public class DBZKdao {
	private DBZKHelper helper = null;

	public String TAG = "数据库操作";

	public DBZKdao(Context context) {
		helper = new DBZKHelper(context);// 仅仅是创建出helper的实例化对象，并没有创建数据库
	}

	/**
	 * isRead=true 获取只读数据库，否则获取可写数据库
	 */
	public synchronized SQLiteDatabase getDb(boolean isRead) {
		// Because the method is synchronized, concurrent calls on the same DAO instance open their
		// handles one at a time.
		SQLiteDatabase db = isRead ? helper.getReadableDatabase() : helper
				.getWritableDatabase();// 打开数据库并通过方法返回数据库操作对象
		return db;
	}
}
