/*
 * Reads and writes the SQLite table t_wd_word, whose rows hold a simplified form szhcn with its
 * traditional form, stroke counts, radical, explanations and readings for several dialect
 * locations. Every method gets its own SQLiteDatabase from the inherited getDb and closes it
 * before returning, so no connection is kept between calls and the methods can be called in any
 * order. The two batch writers pass false to getDb and every query passes true. The lookups filter
 * by radical and stroke counts, map between szhcn, szhtw and sext1, and build the WordDetailedInfo
 * for one word. Exceptions caught inside the try blocks are logged under the inherited TAG, and
 * the method then returns null or rolls back the batch.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.WordDetailedInfo;
import com.quanolin.android.cydictionary.model.WordInfo;

import java.util.ArrayList;
import java.util.List;

/**文字数据库操作类*/
public class WordDao extends DBZKdao {
    //DAO = Data AccessObject 数据访问对象
    /** 文字
     * @param context 上下文对象*/
    public WordDao(Context context) {
        // Passes the context to DBZKdao, whose getDb supplies every connection opened below.
        super(context);
    }
    
    /**批量替换
     * @param list 文字信息对象 WordInfo 的集合*/
    public void replace(List<WordInfo> list) {
        // Writes every element of list inside one transaction, so the batch is stored all at once
        // or not at all. REPLACE makes SQLite delete any existing row that clashes on a primary or
        // unique key and insert the new one, so importing a record again overwrites it instead of
        // failing. The 30 named columns, the 30 placeholders and the 30 getter values must stay in
        // the same order, so a new column means changing all three together.
        SQLiteDatabase db = getDb(false);
        db.beginTransaction();
        try {
            for (WordInfo w: list) {
                db.execSQL("replace into t_wd_word " +
                    "(_pkid, szhcn, szhtw, sfive_oen, nzhcn_stroke, nzhtw_stroke, " +
                    "spinyin_remark, shomophone, sradical, nradical_stroke, senglish, " +
                    "sexplain, schaoyin, schaoyin_remark, schaoyin_homophone, scy_shantou, " +
                    "scy_chaozhou, scy_jieyang, scy_raoping, scy_chenghai, scy_puning, " +
                    "scy_huilai, scy_lufeng, scy_liuhuang, scy_haifeng, sext1, " +
                    "sext2, sext3, fifteen_remark, fifteen_homophone) " +
                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?)", 
                    new Object[]{
                        w.getPkid(), w.getSzhcn(), w.getSzhtw(), w.getSfive_oen(), w.getNzhcn_stroke(), w.getNzhtw_stroke(),
                        w.getSpinyin_remark(), w.getShomophone(), w.getSradical(), w.getNradical_stroke(), w.getSenglish(),
                        w.getSexplain(), w.getSchaoyin(), w.getSchaoyin_remark(), w.getSchaoyin_homophone(), w.getScy_shantou(), 
                        w.getScy_chaozhou(), w.getScy_jieyang(), w.getScy_raoping(), w.getScy_chenghai(), w.getScy_puning(), 
                        w.getScy_huilai(), w.getScy_lufeng(), w.getScy_liuhuang(), w.getScy_haifeng(), w.getSext1(),
                        w.getSext2(), w.getSext3(), w.getFifteen_remark(), w.getFifteen_homophone()
                    });
            }
            // Reached only if every statement ran. Without this mark, endTransaction rolls back
            // every row written in the loop.
            db.setTransactionSuccessful();
        } 
        catch (SQLException e) {
            // An SQLException on any row skips setTransactionSuccessful, so the earlier rows of
            // the same batch are rolled back too. Exceptions other than SQLException are not
            // caught here and propagate after the finally block.
            Log.v(TAG, e.toString());
        } 
        finally {
            // endTransaction must run before close. It commits or rolls back depending on whether
            // setTransactionSuccessful was reached.
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Uses the same column list and binding as replace, but with a plain INSERT. A row that
     * clashes with an existing primary or unique key raises SQLException, and because every row
     * shares one transaction, the whole batch is rolled back, not only the clashing row.
     */
    public void insert(List<WordInfo> list) {
        SQLiteDatabase db = getDb(false);
        db.beginTransaction();
        try {
        	
            for (WordInfo w: list) {
                db.execSQL("insert into t_wd_word " +
                    "(_pkid, szhcn, szhtw, sfive_oen, nzhcn_stroke, nzhtw_stroke, " +
                    "spinyin_remark, shomophone, sradical, nradical_stroke, senglish, " +
                    "sexplain, schaoyin, schaoyin_remark, schaoyin_homophone, scy_shantou, " +
                    "scy_chaozhou, scy_jieyang, scy_raoping, scy_chenghai, scy_puning, " +
                    "scy_huilai, scy_lufeng, scy_liuhuang, scy_haifeng, sext1, " +
                    "sext2, sext3, fifteen_remark, fifteen_homophone) " +
                    "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                    "?,?,?,?,?,?,?,?,?,?)", 
                    new Object[]{
                        w.getPkid(), w.getSzhcn(), w.getSzhtw(), w.getSfive_oen(), w.getNzhcn_stroke(), w.getNzhtw_stroke(),
                        w.getSpinyin_remark(), w.getShomophone(), w.getSradical(), w.getNradical_stroke(), w.getSenglish(),
                        w.getSexplain(), w.getSchaoyin(), w.getSchaoyin_remark(), w.getSchaoyin_homophone(), w.getScy_shantou(), 
                        w.getScy_chaozhou(), w.getScy_jieyang(), w.getScy_raoping(), w.getScy_chenghai(), w.getScy_puning(), 
                        w.getScy_huilai(), w.getScy_lufeng(), w.getScy_liuhuang(), w.getScy_haifeng(), w.getSext1(),
                        w.getSext2(), w.getSext3(), w.getFifteen_remark(), w.getFifteen_homophone()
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

	
    /**查询文字
     * @param location 方言档的SQLiteDatabase标识
     * @return */
	public String queryWord(String location) {
		// Does the reverse of queryLocation: it returns the szhcn of a row whose sext1 equals
		// location. Only the first row the cursor yields is used. The query has no ORDER BY, so
		// with several matches SQLite decides which one comes back; with no match the result is
		// the empty string, not null.
		SQLiteDatabase db = getDb(true);
		String str = "";
		String[] args = new String[] { location };
		Cursor cursor = db.rawQuery("select szhcn from t_wd_word where sext1=?", args);
		if (cursor.moveToNext()) {
			str = cursor.getString(cursor.getColumnIndex("szhcn"));
		}
		cursor.close();
		db.close();
		return str;
	}
	
	/**查询文字
     * @param word 查询的字或词*/
	public String wordqueryWord(String word) {
		// Returns word itself when some row has szhcn equal to it, and the empty string otherwise,
		// so the result works as an existence check. For example, a stored word gives back the
		// same text and an unknown one gives "".
		SQLiteDatabase db = getDb(true);
		String str = "";
		String[] args = new String[] { word };
		Cursor cursor = db.rawQuery("select szhcn from t_wd_word where szhcn=?", args);
		if (cursor.moveToNext()) {
			str = cursor.getString(cursor.getColumnIndex("szhcn"));
		}
		cursor.close();
		db.close();
		return str;
	}
	/**查询文字
     * @param word 查询的字或词
     * @return 方言档的SQLiteDatabase标识*/
	public String queryLocation(String word) {
		// Returns sext1 of the first row whose szhcn equals word, or the empty string when nothing
		// matches. A matching row whose sext1 is NULL yields null from getString instead.
		SQLiteDatabase db = getDb(true);
		String str = "";
		String[] args = new String[] { word };
		Cursor cursor = db.rawQuery("select sext1 from t_wd_word where szhcn=?", args);
		if (cursor.moveToNext()) {
			str = cursor.getString(cursor.getColumnIndex("sext1"));
		}
		cursor.close();
		db.close();
		return str;
	}
	
	/**条件筛选数据(去重-获取不重复的nzhcn_stroke)
     * @return 查询的结果*/
    public List<String> ConditionData() {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        try {
            // DISTINCT collapses repeated totals, so each stroke count appears once, in whatever
            // order SQLite returns them. getString hands back each value as text, for example 8
            // comes back as "8".
            cursor = db.rawQuery(
                "select distinct nzhcn_stroke " +
                "from t_wd_word", null
            );
            List<String> list = new ArrayList<String>();
            while (cursor.moveToNext()) {
                String nzhcn_stroke = cursor.getString(cursor.getColumnIndex("nzhcn_stroke"));
                
                list.add(nzhcn_stroke);
            }
            // The finally block still closes the cursor and the database before this list reaches
            // the caller. On an exception, control falls through to return null, so callers must
            // tell null (a failure) from an empty list (no rows).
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
	/**详情数据
     * @param simplified  简体
     * @return*/
    public WordDetailedInfo DetailedData(String simplified) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        try {
            // Looks up by simplified form only. If several rows share the same szhcn, only the
            // first one the cursor yields becomes the WordDetailedInfo.
            cursor = db.rawQuery
           ("select szhcn, szhtw, sfive_oen, nzhcn_stroke, nzhtw_stroke, shomophone, "+
           		"sradical, nradical_stroke, senglish, sexplain, sext1, sext2, sext3, "+
           		"schaoyin_homophone, scy_shantou, scy_chaozhou, scy_jieyang, "+
           		"scy_raoping, scy_chenghai," +
           		"scy_puning, scy_huilai, scy_lufeng, scy_liuhuang, scy_haifeng "+
           		"from t_wd_word where szhcn=?",
                new String[]{simplified});
            // Both this check and moveToFirst return null when nothing matches, and the finally
            // block still closes the cursor and the database on these early returns.
            if(cursor.getCount() <= 0) {
                //没有数据
                return null;
            }
            if(!cursor.moveToFirst()) {
                //当 cursor 没有第一行时(共有0行), 返回 true
                return null;
            }
            String szhcn=cursor.getString(cursor.getColumnIndex("szhcn"));//文字
            String szhtw=cursor.getString(cursor.getColumnIndex("szhtw"));//文字(繁体)
            String sfive_oen=cursor.getString(cursor.getColumnIndex("sfive_oen"));//五笔字型
            int nzhcn_stroke=cursor.getInt(cursor.getColumnIndex("nzhcn_stroke"));//简体笔画总数
            int nzhtw_stroke=cursor.getInt(cursor.getColumnIndex("nzhtw_stroke"));//繁体笔画总数
            String shomophone=cursor.getString(cursor.getColumnIndex("shomophone"));//同音字
            String sradical=cursor.getString(cursor.getColumnIndex("sradical"));//部首
            // Unlike the two totals above, which are read with getInt, nradical_stroke is read as
            // text, so its type must agree with the matching constructor parameter.
            String nradical_stroke=cursor.getString(cursor.getColumnIndex("nradical_stroke"));//部首笔画数
            String senglish=cursor.getString(cursor.getColumnIndex("senglish"));//英文解释
            String sexplain=cursor.getString(cursor.getColumnIndex("sexplain"));//中文解释
            String sext1=cursor.getString(cursor.getColumnIndex("sext1"));//方言档的SQLiteDatabase标识
            String sext2=cursor.getString(cursor.getColumnIndex("sext2"));//是否与简体相同(Y相同；N不同)
            String sext3=cursor.getString(cursor.getColumnIndex("sext3"));//简体相同
            String schaoyin_homophone=cursor.getString(cursor.getColumnIndex("schaoyin_homophone"));//潮音同音字
            String scy_shantou=cursor.getString(cursor.getColumnIndex("scy_shantou"));//汕头音读音符号
            String scy_chaozhou=cursor.getString(cursor.getColumnIndex("scy_chaozhou"));//潮州音读音符号
            String scy_jieyang=cursor.getString(cursor.getColumnIndex("scy_jieyang"));//揭阳音读音符号
            String scy_raoping=cursor.getString(cursor.getColumnIndex("scy_raoping"));//饶平音读音符号
            String scy_chenghai=cursor.getString(cursor.getColumnIndex("scy_chenghai"));//澄海音读音符号
            String scy_puning=cursor.getString(cursor.getColumnIndex("scy_puning"));//普宁音读音符号
            String scy_huilai=cursor.getString(cursor.getColumnIndex("scy_huilai"));//惠来音读音符号
            String scy_lufeng=cursor.getString(cursor.getColumnIndex("scy_lufeng"));//陆丰音读音符号
            String scy_liuhuang=cursor.getString(cursor.getColumnIndex("scy_liuhuang"));//六黄音读音符号
            String scy_haifeng=cursor.getString(cursor.getColumnIndex("scy_haifeng"));//海丰音读音符号
           
            // The arguments must follow the constructor's parameter order. Every one except the
            // two stroke totals is a String, so swapping two of them still compiles and silently
            // misplaces the fields.
            WordDetailedInfo wd=new WordDetailedInfo(szhcn, szhtw, sfive_oen,
            		nzhcn_stroke, nzhtw_stroke, shomophone, sradical,
                    nradical_stroke, senglish, sexplain, sext1, sext2, sext3,
                    schaoyin_homophone, scy_shantou, scy_chaozhou,
                    scy_jieyang, scy_raoping, scy_chenghai, scy_puning,
                    scy_huilai, scy_lufeng, scy_liuhuang, scy_haifeng);
            
            return wd;
        } 
        catch (Exception e) {
            Log.v(TAG, e.toString());
        } 
        finally {
            if (cursor != null) {
               	 cursor.close();
               	}
               	 db.close();
        }
        return null;
    }
	
	
	
	
	/**根据部首和笔画查询文字
     * @param sradical 部首
     * @param nradical_stroke 剩余笔画
     * @param nzhcn_stroke 总笔画
     * @return*/
    public List<String> getValue(String sradical,String nradical_stroke,String nzhcn_stroke) {
        // Lists the distinct words that match the radical, the remaining strokes and the total
        // strokes together. The counts are bound as strings because rawQuery takes only String
        // arguments. A null argument makes rawQuery throw; the exception is logged and null is
        // returned instead of the list.
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        List<String> list = new ArrayList<String>();
        try {
            cursor = db.rawQuery(
                	"select DISTINCT szhcn " +
                			"from t_wd_word " +
                			"where sradical=? and nradical_stroke=? and nzhcn_stroke=?", 
                			new String[]{sradical,nradical_stroke,nzhcn_stroke}
               );
           
            while (cursor.moveToNext()) {
                String szhcn = cursor.getString(cursor.getColumnIndex("szhcn"));
                
                list.add(szhcn);
            }
            // An empty list means no word matched, while null, returned below, means the query
            // failed.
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
    
    /**根据部首查询文字
     * @param sradical 部首
     * @return*/
    public List<String> sradicalgetValue(String sradical) {
        // Filters on the radical alone. This method and the four after it differ from getValue
        // only in which of sradical, nradical_stroke and nzhcn_stroke appear in the WHERE clause.
        // DISTINCT keeps each word once even when several rows share it.
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        List<String> list = new ArrayList<String>();
        try {
            cursor = db.rawQuery(
                	"select DISTINCT szhcn " +
                			"from t_wd_word " +
                			"where sradical=? ", 
                			new String[]{sradical}
               );
           
            while (cursor.moveToNext()) {
                String szhcn = cursor.getString(cursor.getColumnIndex("szhcn"));
                
                list.add(szhcn);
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
    /** 根据剩余笔画查询数据
     * @param nradical_stroke 剩余笔画
     * @return 查询到的文字
     * */
    public List<String> nradicalstrokeGetValue(String nradical_stroke) {
        // Filters on the remaining strokes only. For example, passing "3" returns every distinct
        // szhcn whose nradical_stroke equals 3.
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        List<String> list = new ArrayList<String>();
        try {
            cursor = db.rawQuery(
                	"select DISTINCT szhcn " +
                			"from t_wd_word " +
                			"where nradical_stroke=? ", 
                			new String[]{nradical_stroke}
               );
           
            while (cursor.moveToNext()) {
                String szhcn = cursor.getString(cursor.getColumnIndex("szhcn"));
                
                list.add(szhcn);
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
    
    
    /** 根据总笔画查询数据
     * @param nzhcn_stroke 总笔画
     * @return 查询到的文字
     * */
    public List<String> nzhcnstrokGetValue(String nzhcn_stroke) {
        // Filters on the total simplified strokes only. Values returned by ConditionData come from
        // the same column, so they can be passed here directly.
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        List<String> list = new ArrayList<String>();
        try {
            cursor = db.rawQuery(
                	"select DISTINCT szhcn " +
                			"from t_wd_word " +
                			"where nzhcn_stroke=? ", 
                			new String[]{nzhcn_stroke}
               );
           
            while (cursor.moveToNext()) {
                String szhcn = cursor.getString(cursor.getColumnIndex("szhcn"));
                
                list.add(szhcn);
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
    
    /** 根据部首和总笔画查询数据
     * @param sradical 部首
     * @param nzhcn_stroke 总笔画
     * @return 查询到的文字
     * */
    public List<String> sradicalNzhcnstrokeGetValue(String sradical,String nzhcn_stroke) {
        // Filters on both the radical and the total strokes; the remaining strokes are ignored.
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        List<String> list = new ArrayList<String>();
        try {
            cursor = db.rawQuery(
                	"select DISTINCT szhcn " +
                			"from t_wd_word " +
                			"where sradical=? and nzhcn_stroke=?", 
                			new String[]{sradical,nzhcn_stroke}
               );
           
            while (cursor.moveToNext()) {
                String szhcn = cursor.getString(cursor.getColumnIndex("szhcn"));
                
                list.add(szhcn);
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
    
    /** 根据剩余笔画和总笔画查询数据
     * @param nradical_stroke 剩余笔画
     * @param nzhcn_stroke 总笔画
     * @return 查询到的文字
     * */
    public List<String> nradicalstrokeNzhcnstrokegetValue(String nradical_stroke,String nzhcn_stroke) {
        // Filters on both the remaining strokes and the total strokes; the radical is ignored.
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        List<String> list = new ArrayList<String>();
        try {
            cursor = db.rawQuery(
                	"select DISTINCT szhcn " +
                			"from t_wd_word " +
                			"where  nradical_stroke=? and nzhcn_stroke=?", 
                			new String[]{nradical_stroke,nzhcn_stroke}
               );
           
            while (cursor.moveToNext()) {
                String szhcn = cursor.getString(cursor.getColumnIndex("szhcn"));
                
                list.add(szhcn);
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
    /**
     * Maps a traditional form to its simplified form, counting only rows whose szhtw equals the
     * argument and whose sext2 is "Y". The loop keeps overwriting szhcn, so with several distinct
     * matches the last row the cursor yields wins. With no match the result is null, the same
     * value returned on an error.
     */
    public String getTraditional(String szhtw) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        try {
            String szhcn=null;
            cursor = db.rawQuery(
                	"select DISTINCT szhcn " +
                			"from t_wd_word " +
                			"where  szhtw=? and sext2=?", 
                			new String[]{szhtw,"Y"}
               );
            while (cursor.moveToNext()) {
                 szhcn = cursor.getString(cursor.getColumnIndex("szhcn"));
            }
            return szhcn;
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
}
