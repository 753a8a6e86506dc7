/*
 * Stores and reads the remembered login through LoginUserDao, always under id "1", so it acts as a
 * single saved account row that insert adds and update overwrites.
 */
package com.quanolin.android.cydictionary.utils;

import android.content.Context;
import android.util.Log;

import com.quanolin.android.cydictionary.db.LoginUserDao;
import com.quanolin.android.cydictionary.model.LoginUser;

import java.util.ArrayList;
import java.util.List;

public class JudgeAutoLogin {

	private Boolean isAutoLogin = false;
	private Context context;

	public JudgeAutoLogin(Context con) {
		this.context = con;
	}

	public void setAutoLogin() {

		// Flips the flag on each call: false becomes true and true becomes false.
		if (isAutoLogin) {

			isAutoLogin = false;
		} else {
			isAutoLogin = true;
		}

	}

	public void insert(String name, String pwd) {
		LoginUserDao lud = new LoginUserDao(context);
		ArrayList<LoginUser> list = new ArrayList<LoginUser>();
		LoginUser lu = new LoginUser();
		lu.setId("1");
		lu.setName(name);
		lu.setPwd(pwd);
		list.add(lu);
		lud.insert(list);
	}

	public List<LoginUser> query() {
		LoginUserDao lud = new LoginUserDao(context);
		List<LoginUser> list = lud.query();
		// Logs the first row's name only when rows exist; the list is returned as the DAO gave it,
		// which may be null.
		if (list != null && list.size() > 0) {
			Log.v("name", list.get(0).getName());
		}

		return list;
	}

	public void update(String name, String pwd) {
		LoginUserDao lud = new LoginUserDao(context);
		LoginUser lu = new LoginUser();
		lu.setId("1");
		lu.setName(name);
		lu.setPwd(pwd);
		lud.update(lu);

	}
}
