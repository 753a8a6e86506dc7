/*
 * Checks a username and password against the remote login service with a GET request and, on
 * success, keeps the returned content as the global token.
 */
package com.quanolin.android.cydictionary.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.model.CommonJsonResult;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;

/*本类可以判断用户名和密码是否正确*/
public class JudgeUsernameAndPassword
{
	private String name, password;
	private Boolean unamepassword;

	//第一个参数为用户名，第二个参数为密码
	public JudgeUsernameAndPassword(String name, String password)
	{
		this.name = name;
		this.password = password;
	}

	public Boolean getURLReturn() throws UnsupportedEncodingException
	{
		// Both values are URL-encoded as UTF-8, so spaces, & or non-ASCII characters do not break
		// the query string.
		String str_return = NetWorkHelper.getNetWorkText("http://www.dict-service.example/mashx/logininfo.ashx?username=" + URLEncoder.encode(name, "UTF-8") + "&pwd=" + URLEncoder.encode(password, "UTF-8"));
		// Only the username goes to the log, never the password.
		Log.v("提示", "http://www.dict-service.example/mashx/logininfo.ashx?username=" + name);

		//处理json数据
		Gson gson = new Gson();
		Type type = new TypeToken<CommonJsonResult>()
		{
		}.getType();
		CommonJsonResult commonjsonresult = gson.fromJson(str_return, type);
		JsonElement je = commonjsonresult.getContent();

		if (commonjsonresult.getSuccess().equals("Y"))
		{
			// The token is the JSON text of the content element, so a string token keeps its
			// surrounding quotes.
			GlobalParams.TOKEN = je.toString();
			unamepassword = true;
		}
		if (commonjsonresult.getSuccess().equals("N"))
		{
			unamepassword = false;
		}
		Log.v("unamepassword", unamepassword.toString());
		return unamepassword;

	}

}
