/*
 * Keeps the article category tree in t_sm_articeltype, where each row points to its parent through
 * parentid and siblings are ordered by norder. replace and insert write a list of categories in
 * one transaction. getTypename lists the children of a parent id, and getTypeList lists the
 * children of every category with a given name. The queries close their cursor and database, print
 * any exception and return the rows read so far, never null.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.ArticeltypeInfo;

import java.util.ArrayList;
import java.util.List;

public class ArticeltypeDao extends DBZKdao {

	public ArticeltypeDao(Context context) {
		super(context);
	}
	
	/**
	 * 如果存在对应的数据就替换
	 * @param list
	 */
	public void  replace(List<ArticeltypeInfo> list){
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (ArticeltypeInfo articeltypeInfo : list) {
				db.execSQL("replace into t_sm_articeltype (_pkid, stype_name, norder, scolor, parentid, levels) values (?,?,?,?,?,?)", 
						new Object[]{articeltypeInfo.getPkid(),articeltypeInfo.getStype_name(),articeltypeInfo.getNorder(),articeltypeInfo.getScolor(),articeltypeInfo.getParentid(),articeltypeInfo.getLevels()});
			}
			// Reached only if every row executed; on an SQLException, endTransaction rolls back
			// the whole list.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally{
			db.endTransaction();
			db.close();
			
		}
	}
	
	/**
	 * 插入数据
	 * @param list
	 */
	public void  insert(List<ArticeltypeInfo> list){
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (ArticeltypeInfo articeltypeInfo : list) {
				// A row that conflicts on a uniqueness constraint throws, and the whole list is
				// rolled back.
				db.execSQL("insert into t_sm_articeltype (_pkid, stype_name, norder, scolor, parentid, levels) values (?,?,?,?,?,?)", 
						new Object[]{articeltypeInfo.getPkid(),articeltypeInfo.getStype_name(),articeltypeInfo.getNorder(),articeltypeInfo.getScolor(),articeltypeInfo.getParentid(),articeltypeInfo.getLevels()});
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
	 * 根据不同的父节点获取对应的子节点的字段中对应的分类名称
	 * @param parentid
	 * @return
	 */
	public List<ArticeltypeInfo> getTypename(Integer parentid){
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		// Built before the try block, so a null parentid throws to the caller instead of yielding
		// an empty list.
		String[] strarr = new String[]{parentid.toString()};
		List<ArticeltypeInfo> typelist = new ArrayList<ArticeltypeInfo>();
		try {	
			// Ascending norder gives the display order of the siblings under this parent.
			String sql = "select * from t_sm_articeltype where parentid=? order by norder ASC";
			cursor = db.rawQuery(sql,strarr);
			while(cursor.moveToNext()){
				ArticeltypeInfo articeltypeInfo = new ArticeltypeInfo();
				articeltypeInfo.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
				articeltypeInfo.setNorder(cursor.getInt(cursor.getColumnIndex("norder")));
				articeltypeInfo.setParentid(cursor.getInt(cursor.getColumnIndex("parentid")));
				articeltypeInfo.setLevels(cursor.getInt(cursor.getColumnIndex("levels")));
				articeltypeInfo.setStype_name(cursor.getString(cursor.getColumnIndex("stype_name")));
				// Logs each category with its id as the tag.
				Log.v(articeltypeInfo.getPkid()+"", articeltypeInfo.getStype_name());
				typelist.add(articeltypeInfo);
			}					
		} 
		catch(Exception e){
			e.printStackTrace();
		} 
		finally {
			if(cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return typelist;
	}
	
	/**
	 * 根据所选的分类查询出相对应的字段
	 * @param levels
	 * @param pName
	 * @return
	 */
	public List<ArticeltypeInfo> getTypeList(Integer levels,String pName){
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		String[] strarr = new String[]{pName};
		List<ArticeltypeInfo> typelist = new ArrayList<ArticeltypeInfo>();
		try {	
			// The subquery collects the _pkid of every category named pName, so categories that
			// share one name have their children merged into one list. Example: if "A" has _pkid
			// 3, the result is the rows with parentid 3, in norder order.
			String sql = "select * from t_sm_articeltype where parentid in (select _pkid from t_sm_articeltype where stype_name=? ) order by norder ASC";
			cursor = db.rawQuery(sql,strarr);
			while(cursor.moveToNext()){
				ArticeltypeInfo articeltypeInfo = new ArticeltypeInfo();
				articeltypeInfo.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
				articeltypeInfo.setNorder(cursor.getInt(cursor.getColumnIndex("norder")));
				articeltypeInfo.setParentid(cursor.getInt(cursor.getColumnIndex("parentid")));
				articeltypeInfo.setLevels(cursor.getInt(cursor.getColumnIndex("levels")));
				articeltypeInfo.setStype_name(cursor.getString(cursor.getColumnIndex("stype_name")));
				Log.v(articeltypeInfo.getPkid()+"", articeltypeInfo.getStype_name());
				typelist.add(articeltypeInfo);
			}					
		}catch(Exception e){
			// The exception is printed and the rows gathered before it are still returned.
			e.printStackTrace();
		}
		finally {
			if(cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return typelist;
	}
}
