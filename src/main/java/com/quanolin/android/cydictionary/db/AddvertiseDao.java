/*
 * Reads and writes advertisement records in the t_sm_addvertise table, using the getDb helper and
 * TAG inherited from DBZKdao. The two write methods store a whole list inside one transaction, so
 * a batch is applied completely or not at all. The read methods copy cursor columns into
 * AddvertiseInfo objects and close both cursor and database before returning. Failures are logged
 * rather than thrown.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.AddvertiseInfo;

import java.util.ArrayList;
import java.util.List;

public class AddvertiseDao extends DBZKdao{
	
	public AddvertiseDao(Context context) {
		super(context);
	}
	
	/**
	 * SQL "replace into" deletes any existing row that conflicts on a uniqueness constraint before
	 * inserting, so resending a record overwrites it instead of failing.
	 */
	public void  replace(List<AddvertiseInfo> list){//覆盖更新
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (AddvertiseInfo addvertiseInfo : list) {
				db.execSQL("replace into t_sm_addvertise (_id, stitle, scontent, nartice_id, surl, dpubTime, dstartTime, dendTime, ext1, ext2) values (?,?,?,?,?,?,?,?,?,?)", 
						new Object[]{addvertiseInfo.getId(),addvertiseInfo.getStitle(),addvertiseInfo.getScontent(),addvertiseInfo.getNartice_id(),addvertiseInfo.getSurl(),addvertiseInfo.getDpubTime(),
						addvertiseInfo.getDstartTime(),addvertiseInfo.getDendTime(),addvertiseInfo.getExt1(),addvertiseInfo.getExt2()});
			}
			// Reached only when every row executed. An SQLException skips it, and endTransaction
			// then rolls back the rows already written in this batch.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally{
			db.endTransaction();
			db.close();
			
		}
	}
	
	public void  insert(List<AddvertiseInfo> list){//插入数据
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (AddvertiseInfo addvertiseInfo : list) {
				// A row that conflicts on a uniqueness constraint throws here, which rolls back
				// the whole list; replace is the variant that overwrites.
				db.execSQL("insert into t_sm_addvertise (_id, stitle, scontent,  nartice_id, surl, dpubTime, dstartTime, dendTime, ext1, ext2) values (?,?,?,?,?,?,?,?,?,?)", 
						new Object[]{addvertiseInfo.getId(),addvertiseInfo.getStitle(),addvertiseInfo.getScontent(),addvertiseInfo.getNartice_id(),addvertiseInfo.getSurl(),addvertiseInfo.getDpubTime(),
						addvertiseInfo.getDstartTime(),addvertiseInfo.getDendTime(),addvertiseInfo.getExt1(),addvertiseInfo.getExt2()});
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally{
			db.endTransaction();
			db.close();
			
		}
	}
	
	
	
	/**
	 * Returns id and title pairs for the given stype. The list is empty when nothing matches, and
	 * the method returns null only when the query throws.
	 */
	public List<AddvertiseInfo> getTitleByType(String stype){//按类型取出所有标题
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		try {
			String sql = "select distinct _id,stitle from t_sm_addvertise where stype=?";
			cursor = db.rawQuery(sql, new String[]{stype});
			List<AddvertiseInfo> list = new ArrayList<AddvertiseInfo>();
			while(cursor.moveToNext()) {
				AddvertiseInfo addvertiseInfo = new AddvertiseInfo();
				addvertiseInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				addvertiseInfo.setStitle(cursor.getString(cursor.getColumnIndex("stitle")));
				list.add(addvertiseInfo);
			}
			return list;
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally{
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return null;
	}
	
	/**
	 * 根据id取出对应显示的详细内容
	 * @param id
	 * @return
	 */
	public AddvertiseInfo getAll(int id){
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		try {
			String sql = "select distinct * from t_sm_addvertise where _id=?";
			cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
			AddvertiseInfo addvertiseInfo = new AddvertiseInfo();
			// Every matching row overwrites the same object, so the last row wins. With no match
			// an empty AddvertiseInfo is returned rather than null.
			while(cursor.moveToNext()) {
				addvertiseInfo.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				addvertiseInfo.setStitle(cursor.getString(cursor.getColumnIndex("stitle")));
				addvertiseInfo.setScontent(cursor.getString(cursor.getColumnIndex("scontent")));
				addvertiseInfo.setShomepage(cursor.getString(cursor.getColumnIndex("shomepage")));
				addvertiseInfo.setSqq(cursor.getString(cursor.getColumnIndex("sqq")));
				addvertiseInfo.setStaobao(cursor.getString(cursor.getColumnIndex("staobao")));
				
			}
			return addvertiseInfo;
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally{
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return null;
	}

	/**
	 * 查询最大的id值
	 * @return
	 */
	public String getMaxId(){
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		String id = "";
		try {
			// Descending order puts the highest _id first, so only the first row is read.
			String sql = "select distinct _id from t_sm_addvertise order by _id DESC";
			cursor = db.rawQuery(sql, null);
			// On an empty table moveToFirst fails and the read below throws, so the method returns
			// the initial "".
			cursor.moveToFirst();
			id = cursor.getString(cursor.getColumnIndex("_id"));
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally{
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return id;		
	}
}
