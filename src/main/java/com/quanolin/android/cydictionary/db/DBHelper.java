/*
 * Defines the local database cy.db at version 1. Through SQLiteOpenHelper it creates the
 * login-user, version and key-value tables the first time a connection is requested on a device
 * that has no such file.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//创建基础三个数据表：登录用户表，版本表，键值参数表
public class DBHelper extends SQLiteOpenHelper {
	// 定义数据库名
	private static String db_name = "cy.db";
	// 定义数据库版本号
	private static int version = 1;

	// 利用父类的构造方法
	public DBHelper(Context context) {
		// A null CursorFactory selects the default cursors. Raising version makes SQLiteOpenHelper
		// call onUpgrade instead of onCreate on devices that already have the file.
		super(context, db_name, null, version);
	}

	// 在第一次获得数据库连接时 发现数据库不存在的情况下 会调用此函数 建立数据库
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建登陆用户表
		db.execSQL("create table IF NOT EXISTS t_login_User (" + "user_id varchar(20)," + "user_name varchar(20),"
				+ " user_pwd varchar(20), "
				+ " PRIMARY KEY(user_id)" + ")");
		// 创建版本表
		db.execSQL("create table IF NOT EXISTS t_sm_version (" + "_pkid integer ," + "stype varchar(10),"
				+ " sversion varchar(20),"
				+ " sremark varchar(20),"
				+ " PRIMARY KEY(_pkid)" + ")");
		// 创建键值
		db.execSQL(createKvSmallTable());
	}

	/**
	 * 升级数据库
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}


	/**
	 * Builds the DDL for tparams_small, where skey is the primary key, so each key holds at most
	 * one value. Unlike the other two statements it has no IF NOT EXISTS, so it relies on onCreate
	 * running only against a new database.
	 */
	private String createKvSmallTable() {
		StringBuilder sb = new StringBuilder();
		sb.append("create table tparams_small (");
		sb.append("skey varchar(20) primary key,");
		sb.append("svalue varchar(100)");
		sb.append(")");
		return sb.toString();
	}
}
