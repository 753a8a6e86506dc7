/*
 * Stores and queries article rows in t_sm_articel through the getDb helper and TAG inherited from
 * DBZKdao. The write methods store a list in one transaction, so one failing row rolls back the
 * batch. The query methods build ArticelInfo objects from cursor columns and always return a list:
 * empty when nothing matches or the query fails, never null. Two query methods take caller-built
 * SQL fragments, so the parameter array must match the placeholders that the fragment produces.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.ArticelInfo;

import java.util.ArrayList;
import java.util.List;

public class ArticelDao extends DBZKdao {
		
	public ArticelDao(Context context) {
		super(context);
	}
	
	/**
	 * Rows that conflict on a uniqueness constraint are overwritten instead of rejected.
	 */
	public void  replace(List<ArticelInfo> list){
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (ArticelInfo articelInfo : list) {
				db.execSQL("replace into t_sm_articel (_pkid, stitle, scontent, sauthor, stype_name1, stype_name2) values (?,?,?,?,?,?)", 
						new Object[]{articelInfo.getPkid(),articelInfo.getStitle(),articelInfo.getScontent(),articelInfo.getSauthor(),articelInfo.getStype_name1(),articelInfo.getStype_name2()});
			}
			// Reached only if every row executed; otherwise endTransaction rolls back the whole
			// list.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally{
			db.endTransaction();
			db.close();	
		}
	}
	
	public void  insert(List<ArticelInfo> list){
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (ArticelInfo articelInfo : list) {
				// A conflicting row throws an SQLException, which is logged below, and the
				// transaction rolls back every row of this list.
				db.execSQL("insert into t_sm_articel (_pkid, stitle, scontent, sauthor, stype_name1, stype_name2) values (?,?,?,?,?,?)", 
						new Object[]{articelInfo.getPkid(),articelInfo.getStitle(),articelInfo.getScontent(),articelInfo.getSauthor(),articelInfo.getStype_name1(),articelInfo.getStype_name2()});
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
	 * 根据不同的类型查询出在数据库中对应的所有标题
	 * @param ssql
	 * @param params
	 * @return
	 */
	public List<ArticelInfo> queryIdandstitle(String ssql, String[] params){
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		List<ArticelInfo> data = new ArrayList<ArticelInfo>();
		try{		
			// ssql is a column name with "=?" appended, so params must hold exactly one value.
			// Example: ssql "stype_name2" with params {"x"} runs select _pkid,stitle from
			// t_sm_articel where stype_name2=? bound to "x".
			String sql = "select _pkid,stitle from t_sm_articel where " + ssql + "=?";
			cursor = db.rawQuery(sql, params);
			while(cursor.moveToNext()) {
				ArticelInfo articelInfo = new ArticelInfo();
				// Only id and title are selected, so the other fields of each result stay unset.
				articelInfo.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
				articelInfo.setStitle(cursor.getString(cursor.getColumnIndex("stitle")));				
				data.add(articelInfo);
			}
		}catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {			
			if(cursor != null) {
				cursor.close();
			}
			db.close();
		}		
		return data;
	}
	
	/**
	 * 根据不同的类型查询对应的所有字段
	 * @param ssql
	 * @param params
	 * @return
	 */
	public List<ArticelInfo> queryAll(String ssql, String[] params){
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		List<ArticelInfo> data = new ArrayList<ArticelInfo>();
		try{		
			// Here ssql is the whole condition with its own placeholders. For example,
			// "stype_name1=? and stype_name2=?" needs a two-element params array; a count mismatch
			// throws and yields an empty list.
			String sql = "select * from t_sm_articel where " + ssql ;
			cursor = db.rawQuery(sql, params);
			while(cursor.moveToNext()) {
				ArticelInfo articelInfo = new ArticelInfo();
				articelInfo.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
				articelInfo.setScontent(cursor.getString(cursor.getColumnIndex("scontent")));
				articelInfo.setSauthor(cursor.getString(cursor.getColumnIndex("sauthor")));
				articelInfo.setStype_name1(cursor.getString(cursor.getColumnIndex("stype_name1")));
				articelInfo.setStype_name2(cursor.getString(cursor.getColumnIndex("stype_name2")));
				articelInfo.setStitle(cursor.getString(cursor.getColumnIndex("stitle")));
				data.add(articelInfo);
			}
		}catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {			
			if(cursor != null) {
				cursor.close();
			}
			db.close();
		}		
		return data;
	}
	
	/**
	 * 根据标题查出对应的内容
	 * @param title
	 * @return
	 */
	public List<ArticelInfo> titlequeryAll(String title){
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		List<ArticelInfo> data = new ArrayList<ArticelInfo>();
		try{	
			String sql = "select * from t_sm_articel where stitle=?";
			cursor = db.rawQuery(sql, new String[]{title});
			// The if, unlike a while, returns only the first row with this title, so the list has
			// zero or one element.
			if(cursor.moveToNext()) {
				ArticelInfo articelInfo = new ArticelInfo();
				articelInfo.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
				articelInfo.setScontent(cursor.getString(cursor.getColumnIndex("scontent")));
				articelInfo.setSauthor(cursor.getString(cursor.getColumnIndex("sauthor")));
				articelInfo.setStype_name1(cursor.getString(cursor.getColumnIndex("stype_name1")));
				articelInfo.setStype_name2(cursor.getString(cursor.getColumnIndex("stype_name2")));
				articelInfo.setStitle(cursor.getString(cursor.getColumnIndex("stitle")));
				data.add(articelInfo);
			}
		}catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {			
			if(cursor != null) {
				cursor.close();
			}
			db.close();
		}		
		return data;
	}
	/**
	 * 根据选择的id从数据库中取出对应的数据
	 * @param id
	 * @return
	 */
	public List<ArticelInfo> queryByPkid(String id){
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		List<ArticelInfo> data = new ArrayList<ArticelInfo>();
		try{	
			String sql = "select * from t_sm_articel where _pkid=?";
			// The id is bound as a string, and the list again holds at most the first matching
			// row.
			cursor = db.rawQuery(sql, new String[]{id});
			if(cursor.moveToNext()) {
				ArticelInfo articelInfo = new ArticelInfo();
				articelInfo.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
				articelInfo.setScontent(cursor.getString(cursor.getColumnIndex("scontent")));
				articelInfo.setSauthor(cursor.getString(cursor.getColumnIndex("sauthor")));
				articelInfo.setStype_name1(cursor.getString(cursor.getColumnIndex("stype_name1")));
				articelInfo.setStype_name2(cursor.getString(cursor.getColumnIndex("stype_name2")));
				articelInfo.setStitle(cursor.getString(cursor.getColumnIndex("stitle")));
				data.add(articelInfo);
			}
		}catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {			
			if(cursor != null) {
				cursor.close();
			}
			db.close();
		}		
		return data;
	}
}
