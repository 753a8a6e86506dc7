/*
 * Reads and writes the SQLite table t_wd_wordsound, whose rows pair an stype and a szhcn with
 * pinyin, syllable, initial, vowel, an ordering number norder and a sound name ssound. As in
 * WordDao, each method opens its own connection through getDb, passing false for the two batch
 * writers and true for the four queries, and closes it before returning. The queries return null
 * on any caught exception, so callers must treat null as a failure and an empty list as no match.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.WordSoundFiftnchaoDataInfo;
import com.quanolin.android.cydictionary.model.WordsoundInfo;

import java.util.ArrayList;
import java.util.List;

/**读音数据库操作类*/
public class WordsoundDao extends DBZKdao {
    //DAO = Data AccessObject 数据访问对象
    /** 文字词组音频
     * @param context 上下文对象*/
    public WordsoundDao(Context context) {
        super(context);
    }
    
    /**批量替换
     * @param list 读音信息对象 WordsoundInfo 的集合*/
    public void replace(List<WordsoundInfo> list) {
        // The ten columns, ten placeholders and ten getter values must stay in the same order.
        // REPLACE overwrites any row that clashes on a primary or unique key. The whole list runs
        // in one transaction, so an SQLException on any row rolls all of them back.
        SQLiteDatabase db = this.getDb(false);
        db.beginTransaction();
        try {
            for (WordsoundInfo w: list) {
                db.execSQL("replace into t_wd_wordsound " +
                    "(_pkid, stype, nzhcn_id, szhcn, spinyin, spinyin_syllable, " +
                    "spinyin_initial, spinyin_vowel, norder,ssound) " +
                    "values (?,?,?,?,?,?,?,?,?,?)", 
                    new Object[]{
                        w.getPkid(), w.getStype(), w.getNzhcn_id(), w.getSzhcn(), w.getSpinyin(), w.getSpinyin_syllable(), 
                        w.getSpinyin_initial(), w.getSpinyin_vowel(), w.getNorder(), w.getSsound()
                    });
            }
            // Without this mark, endTransaction in the finally block discards every row written in
            // the loop.
            db.setTransactionSuccessful();
        } 
        catch (SQLException e) {
            Log.v(TAG, e.toString());
        } 
        finally {
            db.endTransaction();
            db.close();
        }
    }
    /**
     * Unlike replace, a key clash raises SQLException here and rolls back the entire batch.
     */
    public void insert(List<WordsoundInfo> list) {
        SQLiteDatabase db = this.getDb(false);
        db.beginTransaction();
        try {
            for (WordsoundInfo w: list) {
                db.execSQL("insert into t_wd_wordsound " +
                    "(_pkid, stype, nzhcn_id, szhcn, spinyin, spinyin_syllable, " +
                    "spinyin_initial, spinyin_vowel, norder,ssound) " +
                    "values (?,?,?,?,?,?,?,?,?,?)", 
                    new Object[]{
                        w.getPkid(), w.getStype(), w.getNzhcn_id(), w.getSzhcn(), w.getSpinyin(), w.getSpinyin_syllable(), 
                        w.getSpinyin_initial(), w.getSpinyin_vowel(), w.getNorder (),w.getSsound()
                    });
            }
            db.setTransactionSuccessful();
        } 
        catch (SQLException e) {
            Log.v(TAG, e.toString());
        } 
        finally {
            db.endTransaction();
            db.close();
        }
    }
    /**获取读音信息
     * @param stype 类型
     * @param simplified 简体中文
     * @return 读音信息对象 的集合*/
    public List<WordsoundInfo> getSoundData(String stype,String simplified) {
        SQLiteDatabase db = getDb(true);
        List<WordsoundInfo> list = new ArrayList<WordsoundInfo>();
        Cursor cursor = null;
        try {
            // GROUP BY merges rows that share syllable, initial and vowel into one entry. For
            // example, two rows for the same reading with different ssound give a single
            // WordsoundInfo. SQLite then takes spinyin, ssound and the norder used for sorting
            // from one row of each group, without saying which one.
            cursor = db.rawQuery
            (
                "select spinyin_initial, spinyin_vowel, spinyin_syllable,spinyin,ssound " +
                "from t_wd_wordsound " +
                "where stype=? and szhcn=? group by spinyin_syllable,spinyin_initial,spinyin_vowel " +
                "order by norder ASC", 
                new String[]{stype,simplified}
            );
            while (cursor.moveToNext()) {
            	// Only the five selected fields are set; every other field of WordsoundInfo keeps
            	// the value the no-argument constructor gives it.
            	WordsoundInfo wi=new WordsoundInfo();
            	wi.setSpinyin_initial(cursor.getString(cursor.getColumnIndex("spinyin_initial")));
            	wi.setSpinyin_vowel(cursor.getString(cursor.getColumnIndex("spinyin_vowel")));
            	wi.setSpinyin_syllable(cursor.getString(cursor.getColumnIndex("spinyin_syllable")));
            	wi.setSpinyin(cursor.getString(cursor.getColumnIndex("spinyin")));
            	wi.setSsound(cursor.getString(cursor.getColumnIndex("ssound")));
                list.add(wi);
            }
            return list;
        } 
        catch (Exception e) {
            Log.v(TAG, e.toString());
        }
        finally{
        if (cursor != null) {
           	 cursor.close();
           	}
           	 db.close();
        }
        return null;
    }
    /**读音数据
     * @param stype 类型
     * @param simplified 简体中文
     * @return 文字词组音频详细信息对象*/
    public WordSoundFiftnchaoDataInfo getFiftnchaoSoundData(String stype, String simplified) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        
        try {
            // Only the first matching row is used, even when the word has several readings of this
            // stype. There is no ORDER BY, so SQLite decides which row comes first.
            cursor = db.rawQuery
           ("select szhcn, spinyin, spinyin_syllable from t_wd_wordsound " +
           		"where stype=? and szhcn=?", 
            new String[]{stype,simplified});
            // Returns null here, after moveToFirst fails and on an error alike, so a caller cannot
            // tell a missing reading from a failure.
            if(cursor.getCount() <= 0){
                //没有数据
                return null;
            }
            if(!cursor.moveToFirst()){
                //当 cursor 没有第一行时(共有0行), 返回 true
                return null;
            }
            String szhcn=cursor.getString(cursor.getColumnIndex("szhcn"));
            String spinyin=cursor.getString(cursor.getColumnIndex("spinyin"));
            String spinyin_syllable=cursor.getString(cursor.getColumnIndex("spinyin_syllable"));
           
            WordSoundFiftnchaoDataInfo ws=new WordSoundFiftnchaoDataInfo(szhcn, spinyin, spinyin_syllable);
            
            return ws;
            
        } 
        catch (Exception e) {
            Log.v(TAG, e.toString());
        }
        finally{
        	if (cursor != null) {
           	 cursor.close();
           	}
           	 db.close();
        }
        return null;
    }
    /**读音查字
     * @param spinyin_initial 声母
     * @param spinyin_vowel 韵母
     * @param spinyin_syllable　音节
     * @param stype 类型
     * @return 查询到的文字*/
    public List<String> getValue(String spinyin_initial,String spinyin_vowel,String spinyin_syllable,String stype) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        List<String> list = new ArrayList<String>();
        try {
            // All four filters must match. DISTINCT keeps each word once, and because norder is
            // not selected, a word with several rows may be sorted by any of their norder values.
            cursor = db.rawQuery
            (
                "select DISTINCT szhcn " +
                "from t_wd_wordsound " +
                "where spinyin_initial=? and spinyin_vowel=? and spinyin_syllable=? and stype=? " +
                "order by norder ASC", 
                new String[]{spinyin_initial,spinyin_vowel,spinyin_syllable,stype}
            );
            
            while (cursor.moveToNext()) {
                String szhcn = cursor.getString(cursor.getColumnIndex("szhcn"));
                list.add(szhcn);
            }
            return list;
        } 
        catch (Exception e){
            Log.v(TAG, e.toString());
        }
        finally{
        	if (cursor != null) {
           	 cursor.close();
           	}
           	 db.close();
        }
        return null;
    }
    /**方言录音命名
     * @return 所有录音名称*/
    public List<String> getAllSound() {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        List<String> list = new ArrayList<String>();
        try {
            // Leaves out NULL and empty sound names. There is no DISTINCT, so a name used by
            // several rows appears once per row.
            cursor = db.rawQuery(
                "select ssound from t_wd_wordsound " +
                "where ssound is not null and ssound<>''", null);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("ssound")));
               
            }
            return list;
        } 
        catch (Exception e){
            Log.v(TAG, e.toString());
        }
        finally{
        	if (cursor != null) {
           	 cursor.close();
           	}
           	 db.close();
        }
        return null;
    }
}
