/*
 * Looks up sound entries in table t_wd_chaoyin, keyed by a type plus pinyin initial, vowel and
 * syllable. Each method opens its own read handle from DBZKdao and closes it before returning. The
 * three lookups differ in how much of the key they use: none for the full list of ssound values,
 * all four parts for a single sound, and three parts for a map of the record for each syllable.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.ChaoYinInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//从数据库中获取潮音信息
public class ChaoYinDao extends DBZKdao {

	public ChaoYinDao(Context context) {
		super(context);
	}

	//得到全部的声音的集合
	public List<String> getAllSound() {
		SQLiteDatabase db = getDb(true);
		Cursor cursor = null;
		List<String> list = new ArrayList<String>();
		try {
			// No ORDER BY is given, so the list follows the order SQLite returns rows in. An
			// exception gives null rather than an empty list.
			String sql = "select ssound from t_wd_chaoyin";
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				list.add(cursor.getString(cursor.getColumnIndex("ssound")));
			}
			return list;
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return null;
	}

	//根据类型、声母、韵母和音调得到对应的发音
	public String getSoundByPinYin(String stype, String initial, String vowel, String syllable) {
		SQLiteDatabase db = getDb(true);
		// Stays null both when no row matches all four values and when the query throws, so a null
		// result cannot tell the two apart.
		String sound = null;
		try {
			String sql = "select ssound from t_wd_chaoyin where stype=? and spinyin_initial=? and spinyin_vowel=? and spinyin_syllable=?";
			Cursor cursor = db.rawQuery(sql,
					new String[] { stype, initial, vowel, syllable });
			// Only the first matching row is read; any further rows with the same four values are
			// ignored.
			if (cursor.moveToNext()) {
				sound = cursor.getString(cursor.getColumnIndex("ssound"));
			}
			cursor.close();
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			db.close();
		}
		return sound;
	}

	//根据类型、声母和韵母得到各音调与潮音信息的对应
	public Map<String, ChaoYinInfo> getSoundBySym(String stype, String initial,
			String vowel) {
		SQLiteDatabase db = getDb(true);
		Map<String, ChaoYinInfo> map = new HashMap<String, ChaoYinInfo>();
		try {
			String sql = "select * from t_wd_chaoyin where stype=? and spinyin_initial=? and spinyin_vowel=?";
			Cursor cursor = db.rawQuery(sql, new String[] { stype, initial, vowel });
			while (cursor.moveToNext()) {
				ChaoYinInfo cy = new ChaoYinInfo();
				cy.setPkid(cursor.getInt(cursor.getColumnIndex("pkid")));
				cy.setSext1(cursor.getString(cursor.getColumnIndex("sext1")));
				cy.setSext2(cursor.getString(cursor.getColumnIndex("sext2")));
				cy.setSext3(cursor.getString(cursor.getColumnIndex("sext3")));
				cy.setSname(cursor.getString(cursor.getColumnIndex("sname")));
				cy.setSpinyin(cursor.getString(cursor.getColumnIndex("spinyin")));
				cy.setSpinyin_initial(cursor.getString(cursor
						.getColumnIndex("spinyin_initial")));
				cy.setSpinyin_syllable(cursor.getString(cursor
						.getColumnIndex("spinyin_syllable")));
				cy.setSpinyin_vowel(cursor.getString(cursor
						.getColumnIndex("spinyin_vowel")));
				cy.setSsound(cursor.getString(cursor.getColumnIndex("ssound")));
				cy.setStype(cursor.getString(cursor.getColumnIndex("stype")));
				// Keyed by syllable, so each syllable maps to one record; when two rows share a
				// syllable, the later row in the cursor replaces the earlier one. Rows with
				// syllables 1, 2 and 4 give a map with exactly those three keys.
				map.put(cy.getSpinyin_syllable(), cy);
			}
			cursor.close();
		} catch (Exception e) {
			// Unlike the other methods here, the error is not logged; the caller sees only a null
			// map and never a partly filled one.
			map = null;
		} finally {
			db.close();
		}
		return map;
	}

}
