/*
 * Reads and writes idiom rows in table t_wd_idioms through the handles DBZKdao provides. The two
 * bulk writers, replace and insert, run a whole list inside one transaction, so a SQLException
 * rolls back every row of that list. The readers filter by the exact word, the Chinese meaning or
 * LIKE patterns, always together with stype, and build IdiomsInfo or IdiomsExplanationInfo objects
 * from the columns they select. Every method opens its own connection and closes it in finally;
 * the list readers return null and the count returns -1 when an exception is caught.
 */
package com.quanolin.android.cydictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.IdiomsExplanationInfo;
import com.quanolin.android.cydictionary.model.IdiomsInfo;

import java.util.ArrayList;
import java.util.List;

//对于成语类的操作，使用的是DBZKdao里面的对象，这样就可以对数据库进行读写操作
//使用替换，新增，列表等功能
public class IdiomsDao extends DBZKdao {

    public IdiomsDao(Context context) {
        super(context);

    }

    /**
     * 批量替换写入成语数据
     * @param list
     */
    public void replace(List<IdiomsInfo> list) {
        // replace into deletes any existing row that clashes on a primary key or unique constraint
        // and then writes the new one, so writing the same list twice leaves one copy of each row.
        SQLiteDatabase db = getDb(false);
        db.beginTransaction();
        try {
            // A null list throws NullPointerException here. That is not a SQLException, so it
            // escapes the catch, but finally still ends the transaction and closes the database.
            for (IdiomsInfo i : list) {
                String sql = "replace into t_wd_idioms (_pkid, stype, nzhcn_id, szhcn, sword, sbrief, sexplain, norder) values (?,?,?,?,?,?,?,?)";
                // Values bind in the column order of the SQL text, so getPkid fills _pkid and
                // getNorder fills norder.
                db.execSQL(sql, new Object[]{i.getPkid(),
                        i.getStype(), i.getNzhcn_id(),
                        i.getSzhcn(), i.getSword(), i.getSbrief(), i.getSexplain(),
                        i.getNorder()});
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
     * 增加新数据
     * @param list
     */
    
    public void insert(List<IdiomsInfo> list) {
    	//获得写入对象
        SQLiteDatabase db = getDb(false);
        db.beginTransaction();//写入时开启事务
        try {
            for (IdiomsInfo i : list) {
                // A plain insert throws SQLException on a row that breaks a table constraint. The
                // catch then skips setTransactionSuccessful, so none of the list is kept, not just
                // the rows after the clash.
                String sql = "insert into t_wd_idioms (_pkid, stype, nzhcn_id, szhcn, sword, sbrief, sexplain, norder) values (?,?,?,?,?,?,?,?)";
                //在对象中获得相对应的值，写入数据底层
                db.execSQL(sql, new Object[]{i.getPkid(),
                        i.getStype(), i.getNzhcn_id(),
                        i.getSzhcn(), i.getSword(), i.getSbrief(), i.getSexplain(),
                        i.getNorder()});
            }
            db.setTransactionSuccessful();//全部写入成功，标记事务成功
        } catch (SQLException e) {
            // The failure shows only in the log; the caller gets no return value or exception to
            // tell it that nothing was written.
            Log.v(TAG, e.toString());
        } finally {
            db.endTransaction();//结束事务
            db.close();//关闭连接
        }
    }
    
    /*
     * 通过word得到成语的数组
     */
    public  List<IdiomsInfo> queryALL(String sword,String stype){
    	 SQLiteDatabase db = getDb(true);
         Cursor cursor = null;
         List<IdiomsInfo> list = new ArrayList<IdiomsInfo>();
         String[] arrstr={sword,stype};
         try {
             // Matches sword and stype exactly. select * is needed because the loop also reads
             // styc, sjyc, sfyc and senglish, columns that the two writers in this class do not
             // list.
             String sql = "select * from t_wd_idioms where sword=? and stype=?";
             cursor = db.rawQuery(sql, arrstr);
             while (cursor.moveToNext()) {
            	 IdiomsInfo idiomsinfo = new IdiomsInfo();
            	 // Only eight fields are copied; stype, nzhcn_id, szhcn and norder are not set on
            	 // the returned objects.
            	 idiomsinfo.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
            	 idiomsinfo.setSword(cursor.getString(cursor.getColumnIndex("sword")));
            	 idiomsinfo.setSbrief(cursor.getString(cursor.getColumnIndex("sbrief")));
            	 idiomsinfo.setSexplain(cursor.getString(cursor.getColumnIndex("sexplain")));
            	 idiomsinfo.setStyc(cursor.getString(cursor.getColumnIndex("styc")));
            	 idiomsinfo.setSjyc(cursor.getString(cursor.getColumnIndex("sjyc")));
            	 idiomsinfo.setSfyc(cursor.getString(cursor.getColumnIndex("sfyc")));
            	 idiomsinfo.setSenglish(cursor.getString(cursor.getColumnIndex("senglish")));
                 list.add(idiomsinfo);
             }
             // An empty list means no match; null is kept for a caught exception.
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
     * 
     * 通过word种类查找数据
     */
    public List<IdiomsInfo> queryIdioms(String sword,String type) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
         List<IdiomsInfo> list = new ArrayList<IdiomsInfo>();
         String[] arrstr={sword,type};
        try {
            // Same query and the same mapping as queryALL, so both return equal lists for the same
            // arguments.
            String sql = "select * from t_wd_idioms where sword=? and stype=?";
            cursor = db.rawQuery(sql, arrstr);
            while (cursor.moveToNext()) {
                IdiomsInfo idiomsinfo = new IdiomsInfo();
                idiomsinfo.setPkid(cursor.getInt(cursor.getColumnIndex("_pkid")));
                idiomsinfo.setSword(cursor.getString(cursor.getColumnIndex("sword")));
                idiomsinfo.setSbrief(cursor.getString(cursor.getColumnIndex("sbrief")));
                idiomsinfo.setSexplain(cursor.getString(cursor.getColumnIndex("sexplain")));
                idiomsinfo.setStyc(cursor.getString(cursor.getColumnIndex("styc")));
                idiomsinfo.setSjyc(cursor.getString(cursor.getColumnIndex("sjyc")));
                idiomsinfo.setSfyc(cursor.getString(cursor.getColumnIndex("sfyc")));
                idiomsinfo.setSenglish(cursor.getString(cursor.getColumnIndex("senglish")));
                list.add(idiomsinfo);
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
    
    /*
     * 获取要查找的值,通过值和主语查找出来
     */
    public  List<IdiomsInfo> querysword(String mainWord,String keyword,String stype){
    	
    	SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        List<IdiomsInfo> list = new ArrayList<IdiomsInfo>();
        // mainWord and keyword become separate LIKE patterns that must both match sword, so the
        // two may appear in either order or overlap. For mainWord "ab" and keyword "c", both
        // "%ab%" and "%c%" have to match the same word.
        String[] arrstr={"%"+mainWord+"%","%"+keyword+"%",stype};
        
        try {
            String sql = "select sword from t_wd_idioms where sword like ? and sword like ? and stype=?";
            cursor = db.rawQuery(sql, arrstr);
            while (cursor.moveToNext()) {
           	 IdiomsInfo idiomsinfo = new IdiomsInfo();
           	 // Only sword is selected, so the other fields of each IdiomsInfo stay unset.
           	 idiomsinfo.setSword(cursor.getString(cursor.getColumnIndex("sword")));
                list.add(idiomsinfo);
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
    
    /*
     * 获得word对应的条数数量
     */
    public  int queryswordcount(String mainWord,String stype){
    	
    	SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        String[] arrstr={"%"+mainWord+"%",stype};
        
        try {
            // Counts the rows whose sword contains mainWord for this stype by fetching the
            // matching words and asking the cursor for its size, not by a SQL count.
            String sql = "select sword from t_wd_idioms where sword like ? and stype=?";
            cursor = db.rawQuery(sql, arrstr);
            
            // The value is taken before finally runs, and finally then closes the cursor and
            // database.
            return cursor.getCount();
        } catch (Exception e) {
            Log.v(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        // -1 separates a failed query from a real count of zero.
        return -1;
    }
    
    
    /**
     * 通过中文释义和种类查找成语
     */
    public List<IdiomsInfo> queryswordenglish(String selectionArgs,String stype) {
        SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
         List<IdiomsInfo> list = new ArrayList<IdiomsInfo>();
         String[] arrstr={selectionArgs,stype};
        try {
            // Matches szhcn exactly together with stype and selects only sword, so each returned
            // IdiomsInfo carries just the word, and no match gives an empty list.
            String sql = "select sword from t_wd_idioms where szhcn=? and stype=?";
            cursor = db.rawQuery(sql, arrstr);
            while (cursor.moveToNext()) {
            	 IdiomsInfo idiomsinfo = new IdiomsInfo();
            	 idiomsinfo.setSword(cursor.getString(cursor.getColumnIndex("sword")));
                list.add(idiomsinfo);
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
     * Returns a word and brief pair for every idiom of the given type whose szhcn equals the
     * argument. The parameter order is stype then szhcn, the reverse of queryswordenglish.
     */
    public List<IdiomsExplanationInfo> ExplanationInfoData(String stype,String szhcn){
    	
    	SQLiteDatabase db = getDb(true);
        Cursor cursor = null;
        try {
            String sql = "select sword, sbrief from t_wd_idioms where stype=? and szhcn=?";
            cursor = db.rawQuery(sql,
                    new String[] {stype, szhcn});
            // The list is created only after the query succeeds; if rawQuery throws, no list
            // exists and null is returned.
            List<IdiomsExplanationInfo> list = new ArrayList<IdiomsExplanationInfo>();
            while (cursor.moveToNext()) {
            	String sword = cursor.getString(cursor.getColumnIndex("sword"));
                String sbrief = cursor.getString(cursor.getColumnIndex("sbrief"));
                IdiomsExplanationInfo sc = new IdiomsExplanationInfo(sword, sbrief);
                
                list.add(sc);
            }
            return list;
        }catch (Exception e) {
        	Log.v(TAG, e.toString());
        }finally {
        	// cursor can still be null here when rawQuery threw before it was assigned.
        	if (cursor != null)
            cursor.close();
            db.close();
        }
        return null;
    }
}
