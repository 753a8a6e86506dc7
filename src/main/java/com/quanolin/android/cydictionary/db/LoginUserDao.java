/*
 * Stores, lists, updates and deletes login users in table t_login_User of the database that
 * DBHelper creates, taking handles from DBdao. Each method opens its own connection and closes it
 * in finally. insert and query catch only SQLException, while update and delete catch any
 * exception.
 */
package com.quanolin.android.cydictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quanolin.android.cydictionary.model.LoginUser;

import java.util.ArrayList;
import java.util.List;

//保存登录用户的信息
public class LoginUserDao extends DBdao {

	public LoginUserDao(Context context) {
		super(context);

	}

	/**
	 * Runs without an explicit transaction, so each replace commits on its own; if one row throws,
	 * earlier rows stay written and later ones are skipped. replace into overwrites an existing
	 * row with the same user_id, which is the primary key.
	 */
	public void insert(List<LoginUser> list) {
		SQLiteDatabase db = getDb(false);
		try {
			for (LoginUser l : list) {
				String sql = "replace into t_login_User "
						+ "(user_id,user_name, user_pwd)" + "values (?,?,?)";
				db.execSQL(sql, new Object[] { l.getId(), l.getName(),
						l.getPwd() });
			}
		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally {
			db.close();
		}

	}

	// 查询t_login_User表里面的所有数据
	public List<LoginUser> query() {
		SQLiteDatabase db = getDb(true);
		Cursor c = null;// 用于存放查询出来的数据库信息
		try {
			ArrayList<LoginUser> list = new ArrayList<LoginUser>();
			c = db.rawQuery("SELECT * FROM t_login_User",
					null);
			while (c.moveToNext()) {
				LoginUser loginuser = new LoginUser();
				loginuser.setId(c.getString(c.getColumnIndex("user_id")));
				loginuser.setName(c.getString(c.getColumnIndex("user_name")));
				loginuser.setPwd(c.getString(c.getColumnIndex("user_pwd")));
				list.add(loginuser);
			}
			// Null is returned only after a logged SQLException; any other exception propagates
			// after finally closes the cursor and database.
			return list;

		} catch (SQLException e) {
			Log.v(TAG, e.toString());
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return null;
	}

	// 修改 t_login_User表里面的 user_name 和 user_pwd的信息
	public void update(LoginUser loginuser) {
		SQLiteDatabase db = getDb(false);
		ContentValues cv = new ContentValues();
		cv.put("user_name", loginuser.getName());
		cv.put("user_pwd", loginuser.getPwd());
		Log.v("name", loginuser.getName());
		// Only name and password change, and the row is chosen by user_id. When no row has that
		// id, nothing is updated and no error is raised.
		try {
			// 传入数据更新数据库
			db.update("t_login_User", cv, "user_id = ?",
					new String[] { loginuser.getId() });
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			db.close();
		}

	}

	// 删除t_login_User表里面对应user_id 的数据
	public void delete(LoginUser loginuser) {
		SQLiteDatabase db = getDb(false);
		try {
			// Removes the row whose user_id equals the given id; an id with no row deletes
			// nothing.
			db.delete("t_login_User", "user_id = ?",
					new String[] { String.valueOf(loginuser.getId()) });
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		} finally {
			db.close();
		}

	}
}
