/*
 * Stores and looks up sound entries in t_wd_sound, each row holding a type, a name, a szhcn text
 * and a sort order. Batch writes use one transaction per call, and reads filter by type and sort
 * by norder. getSoundWord builds a converted string by looking up each character of its input
 * separately through getWord. Every method opens its own database via getDb and closes it in
 * finally, so getSoundWord opens and closes one database per character.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.SoundConditionInfo;
import com.quanolin.android.cydictionary.model.SoundInfo;

import java.util.ArrayList;
import java.util.List;

public class SoundDao extends DBZKdao {

    public SoundDao(Context context) {
        super(context);
    }

    /**
     * 替换语音中所有声母韵母及其字词的信息
     */
    public void replace(List<SoundInfo> list) {
        // "replace into" overwrites rows that clash on a unique key. On SQLException the
        // transaction is never marked successful, so endTransaction discards the whole batch, and
        // the error is only logged.
        SQLiteDatabase db = getDb(false);
        db.beginTransaction();
        try {
            for (SoundInfo s : list) {
                db.execSQL(
                        "replace into t_wd_sound (_pkid, stype, sname, szhcn, norder) values (?,?,?,?,?)",
                        new Object[]{s.getPkid(), s.getStype(),
                                s.getSname(), s.getSzhcn(),
                                s.getNorder()});
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.v(TAG, e.toString());
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    //插入单个语音声母韵母及其字词数据
    public void insert(List<SoundInfo> list) {
        // Plain inserts: a row that breaks a table constraint raises SQLException, which rolls
        // back every row of this batch.
        SQLiteDatabase db = getDb(false);
        db.beginTransaction();
        try {
            for (SoundInfo s : list) {
                db.execSQL(
                        "insert into t_wd_sound (_pkid, stype, sname, szhcn, norder) values (?,?,?,?,?)",
                        new Object[]{s.getPkid(), s.getStype(),
                                s.getSname(), s.getSzhcn(),
                                s.getNorder()});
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
     * Returns only the names for one type, in norder order. The result is an empty list when the
     * type has no rows and null when the query throws.
     */
    public List<String> FiftnchaoData(String stype) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;

        try {

            cursor = db.rawQuery("select sname from t_wd_sound where stype=? order by norder ASC",
                    new String[]{stype});
            List<String> list = new ArrayList<String>();
            while (cursor.moveToNext()) {
                String sname = cursor.getString(cursor.getColumnIndex("sname"));
                list.add(sname);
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

    /**
     * Uses the same filter and order as FiftnchaoData, but pairs each name with its szhcn text.
     */
    public List<SoundConditionInfo> ConditionData(String stype) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;

        try {

            cursor = db.rawQuery("select sname, szhcn from t_wd_sound where stype=? order by norder ASC",
                    new String[]{stype});
            List<SoundConditionInfo> list = new ArrayList<SoundConditionInfo>();
            while (cursor.moveToNext()) {
                String sname = cursor.getString(cursor.getColumnIndex("sname"));
                String szhcn = cursor.getString(cursor.getColumnIndex("szhcn"));

                SoundConditionInfo sc = new SoundConditionInfo(sname, szhcn);
                list.add(sc);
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

    /**
     * The loop overwrites result on every row, so when several rows match the type and name, the
     * last row read wins. No match returns "", and an exception returns null.
     */
    public String getSzhcn(String sname, String stype) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        String result = "";
        try {
            cursor = db.rawQuery(
                    "select szhcn from t_wd_sound where stype=? and sname=?",
                    new String[]{stype, sname});
            while (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("szhcn"));
            }
            return result;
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

    /**
     * Uses LIKE to match any type that contains the substring 潮音, not one exact type. As in
     * getSzhcn, the last matching row wins, "" means no match and null means an error.
     */
    private String getWord(String sname) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        String result = "";
        try {
            cursor = db.rawQuery(
                    "select szhcn from t_wd_sound where stype like '%潮音%' and sname=?",
                    new String[]{sname});
            while (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("szhcn"));
            }
            return result;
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

    /**
     * Appends a converted form after the input, separated by a space. Each char is looked up on
     * its own and kept unchanged when getWord returns null or "". Example: for "ab", where "a"
     * maps to "X" and "b" has no row, the result is "ab Xb". A null input is returned as null, and
     * "" becomes " ". Chars are UTF-16 units, so a character outside the BMP is looked up as two
     * separate surrogate halves.
     */
    public String getSoundWord(String w) {
        if (w != null) {
            StringBuilder sb = new StringBuilder();
            char[] cs = w.toCharArray();
            for (int i = 0; i < cs.length; i++) {
                String word = getWord(String.valueOf(cs[i]));
                if (word == null || word.equals("")) {
                    word = String.valueOf(cs[i]);
                }
                sb.append(word);
            }
            w += " " + sb.toString();
        }
        return w;
    }
}
