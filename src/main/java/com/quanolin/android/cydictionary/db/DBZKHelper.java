package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quanolin.android.cydictionary.R;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

//字库数据库 zk.db：检查更新时下载并解压到这个位置
public class DBZKHelper extends SQLiteOpenHelper {
	public static final String DB_DIR = "/data/data/com.quanolin.android.cydictionary/databases/";
	public static final String DB_NAME = "zk.db";
	private static int version = 1;

	private Context context;

	public DBZKHelper(Context context) {
		super(context, dbPath(), null, version);
		this.context = context;
	}

	private static String dbPath() {
		new File(DB_DIR).mkdirs();
		return DB_DIR + DB_NAME;
	}

	// 新文件时按 res/raw/zk_schema.sql 建表
	@Override
	public void onCreate(SQLiteDatabase db) {
		InputStream in = context.getResources().openRawResource(R.raw.zk_schema);
		Scanner sc = new Scanner(in, "UTF-8").useDelimiter(";");
		try {
			while (sc.hasNext()) {
				String sql = sc.next().replaceAll("(?m)^--.*$", "").trim();
				if (sql.length() > 0) {
					db.execSQL(sql);
				}
			}
		} finally {
			sc.close();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
