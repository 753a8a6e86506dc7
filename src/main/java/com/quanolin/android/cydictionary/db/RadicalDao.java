/*
 * Reads and writes the t_wd_radical table of radicals, each row holding a name, a stroke value and
 * a sort order. The two write methods store a batch of RadicalInfo rows inside one transaction.
 * The three reads return either name and stroke pairs or plain name lists. Every method gets its
 * own database from getDb and closes it in finally, so no open handle is shared between calls.
 * Reads return null when the query throws and an empty list when no row matches.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.RadicalInfo;
import com.quanolin.android.cydictionary.model.WordConditionInfo;

import java.util.ArrayList;
import java.util.List;

public class RadicalDao extends DBZKdao {

	public RadicalDao(Context context) {
		super(context);
	}

	/** 替换相关所有部首字表中的信息 */
	public void replace(List<RadicalInfo> list) {
		// SQLite's "replace into" deletes any existing row that clashes on a unique key before
		// inserting, so existing rows are overwritten rather than rejected. If a statement throws
		// SQLException, setTransactionSuccessful is skipped and endTransaction rolls back the
		// whole batch. The error is only logged, so the caller cannot tell the batch was lost.
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (RadicalInfo r : list) {
				db.execSQL(
						"replace into t_wd_radical (_pkid, sradical_name, nradical_stroke, norder) values (?,?,?,?)",
						new Object[] { r.getPkid(), r.getSradical_name(),
								r.getNradical_stroke(), r.getNorder() });
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**插入部首字表中的信息*/
	public void insert(List<RadicalInfo> list){
		// Uses the same batch and rollback handling as replace, but a row that clashes with a
		// table constraint fails the whole batch instead of overwriting.
		SQLiteDatabase db=getDb(false);
		db.beginTransaction();
		try {
			for (RadicalInfo r : list) {
				db.execSQL(
						"insert into t_wd_radical (_pkid, sradical_name, nradical_stroke, norder) values (?,?,?,?)",
						new Object[] { r.getPkid(), r.getSradical_name(),
								r.getNradical_stroke(), r.getNorder() });
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * The query has no order by, so rows come back in whatever order SQLite returns them; the
	 * stroke value is read as a string.
	 */
	public List<WordConditionInfo> ConditionData(){
		SQLiteDatabase db=getDb(true);
		Cursor cursor=null;
		
		try{
			
			cursor=db.query("t_wd_radical", new String[]{"sradical_name","nradical_stroke"},
							null, null, null, null, null);
			List<WordConditionInfo> list=new ArrayList<WordConditionInfo>();
			while(cursor.moveToNext()){
				String sradical_name=cursor.getString(cursor.getColumnIndex("sradical_name"));
				String nradical_stroke=cursor.getString(cursor.getColumnIndex("nradical_stroke"));
				WordConditionInfo wd=new WordConditionInfo(sradical_name,nradical_stroke);
				list.add(wd);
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
		return null;		
	}
	
	/**
	 * Returns the names whose nradical_stroke equals the given value, sorted by norder.
	 */
	public List<String> ConditionData(String radicals){
		SQLiteDatabase db=getDb(true);
		Cursor cursor=null;
		try{
			cursor=db.rawQuery("select sradical_name from t_wd_radical where nradical_stroke=? order by norder ASC",
					            new String[]{radicals});
			List<String> list=new ArrayList<String>();
			while(cursor.moveToNext()){
				list.add(cursor.getString(cursor.getColumnIndex("sradical_name")));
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
		   	return null;
	}
	
	/**
	 * Runs the same unordered query as ConditionData() but keeps only the names; the stroke column
	 * is fetched and never used.
	 */
	public List<String> ConditionAllData(){
		SQLiteDatabase db=getDb(true);
		Cursor cursor=null;
		
		try{
			
			cursor=db.query("t_wd_radical", new String[]{"sradical_name","nradical_stroke"},
							null, null, null, null, null);
			List<String> list=new ArrayList<String>();
			while(cursor.moveToNext()){
				String sradical_name=cursor.getString(cursor.getColumnIndex("sradical_name"));
				list.add(sradical_name);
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
		return null;		
	}
}
