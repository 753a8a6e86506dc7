/*
 * Writes batches of vowel relation rows into t_wd_vowelrelation. Each row has an id, a vowel id, a
 * name, nine numbered name columns svowel_name0 to svowel_name8 and a sort order. Both methods run
 * one transaction per batch and close the database afterwards.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.VowelrelationInfo;

import java.util.List;

public class VowelrelationDao extends DBZKdao {

	public VowelrelationDao(Context context) {
		super(context);
	}

	/** 替换韵母关系表中的信息 */
	public void replace(List<VowelrelationInfo> list) {
		// "replace into" overwrites rows that clash on a unique key. On SQLException nothing from
		// the batch is committed, and the error is only logged.
		SQLiteDatabase db = getDb(false);
		db.beginTransaction();
		try {
			for (VowelrelationInfo v : list) {
				// The thirteen values must stay in the same order as the thirteen listed columns;
				// adding a column means adding a placeholder and a getter at the same position.
				db.execSQL(
						"replace into t_wd_vowelrelation (_pkid, nvowel_id, svowel_name, svowel_name0, svowel_name1, svowel_name2, svowel_name3, svowel_name4, svowel_name5, svowel_name6, svowel_name7, svowel_name8, norder) values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { v.getPkid(), v.getNvowel_id(),
								v.getSvowel_name(), v.getSvowel_name0(),
								v.getSvowel_name1(), v.getSvowel_name2(),
								v.getSvowel_name3(), v.getSvowel_name4(),
								v.getSvowel_name5(), v.getSvowel_name6(),
								v.getSvowel_name7(), v.getSvowel_name8(),
								v.getNorder() });
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**插入韵母关系表中的信息*/
	public void insert(List<VowelrelationInfo> list){
		// Uses plain inserts, so a constraint clash rolls back the whole batch instead of
		// overwriting.
		SQLiteDatabase db=getDb(false);
		db.beginTransaction();
		try{
			for(VowelrelationInfo v:list){
				db.execSQL("insert into t_wd_vowelrelation (_pkid, nvowel_id, svowel_name, svowel_name0, svowel_name1, svowel_name2, svowel_name3, svowel_name4, svowel_name5, svowel_name6, svowel_name7, svowel_name8, norder) values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]{v.getPkid(),v.getNvowel_id(),v.getSvowel_name(),
								         v.getSvowel_name0(),v.getSvowel_name1(),
								         v.getSvowel_name2(),v.getSvowel_name3(),
								         v.getSvowel_name4(),v.getSvowel_name5(),
								         v.getSvowel_name6(),v.getSvowel_name7(),
								         v.getSvowel_name8(),v.getNorder()});
			}
			db.setTransactionSuccessful();
		}catch(SQLException e){
			Log.v(TAG, e.toString());
		}finally{
			db.endTransaction();
			db.close();
		}
	}
}
