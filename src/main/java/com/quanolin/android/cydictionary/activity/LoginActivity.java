/*
 * Signs a user in against a remote check and can remember the credentials. Login requires both
 * fields to be non-empty and a network to be present. judgeUsernameAndPassword then runs the check
 * on a worker thread that posts LOGIN_ING, then LOGIN_MSG or LOGIN_TIMEOUT_MSG, then LOGIN_OVER to
 * the handler. One thread posting to one handler keeps that order, so the dialog created on
 * LOGIN_ING exists when LOGIN_OVER dismisses it. On success the handler saves or clears the stored
 * user, sets the global login state and opens UserMsgActivity.
 */
package com.quanolin.android.cydictionary.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.LoginUserDao;
import com.quanolin.android.cydictionary.model.LoginUser;
import com.quanolin.android.cydictionary.utils.CheckNetwork;
import com.quanolin.android.cydictionary.utils.JudgeUsernameAndPassword;
import com.quanolin.android.cydictionary.utils.MD5;

import java.util.ArrayList;

/*登陆界面*/
public class LoginActivity extends CommonActivity implements View.OnClickListener{
	private Dialog loginDialog;
	
	private TextView tv_buyonline;
	private EditText et_username,et_password;
	private ImageView iv_autologin;
	
	/**
	 * unamepassword holds the last check result; the worker thread writes it and the handler reads
	 * it. isAutoLogin is the toggle state that iv_autologin draws.
	 */
	private Boolean unamepassword = false,isAutoLogin = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_login);
		
		initButton();
	}
	
	private void initButton(){
		tv_buyonline = (TextView) findViewById(R.id.buyonline_tv);
		et_username = (EditText) findViewById(R.id.username_et);
		et_password = (EditText) findViewById(R.id.password_et);
		iv_autologin = (ImageView) findViewById(R.id.autoLogin_iv);
		
		tv_buyonline.setOnClickListener(this);
		iv_autologin.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// The buyonline_tv view acts as the login button.
		case R.id.buyonline_tv:
			Login();
			break;
		case R.id.autoLogin_iv:
			setAutoLogin();
			break;
		}
		
	}
	
	private void setAutoLogin(){
		if(isAutoLogin){
			isAutoLogin = false;
			iv_autologin.setImageResource(R.drawable.common_icon_tone_circle_bg);
		}else{
			isAutoLogin = true;
			iv_autologin.setImageResource(R.drawable.common_icon_tone_circle_bg2);
		}
	}
	
	private void Login(){
		if(et_username.getText().toString().equals("")||et_password.getText().toString().equals("")){
			Toast.makeText(this, R.string.login_username_or_password_null, Toast.LENGTH_SHORT).show();
			
		}else{
			if(new CheckNetwork(this).check()){
				judgeUsernameAndPassword();
			}else{
				Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void judgeUsernameAndPassword(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(LOGIN_ING);
				try {
					 JudgeUsernameAndPassword judge 
							= new JudgeUsernameAndPassword(et_username.getText().toString(),MD5.createPassword(et_password.getText().toString()).toLowerCase());
					 unamepassword = judge.getURLReturn();
					 handler.sendEmptyMessage(LOGIN_MSG);
				} catch (Exception e) {
					/*登录超时*/
					handler.sendEmptyMessage(LOGIN_TIMEOUT_MSG);
				}
				// Posted after both the success path and the exception path, so the progress
				// dialog is dismissed in every case.
				handler.sendEmptyMessage(LOGIN_OVER);
			}
		}).start();
	  
	}
	
	 private void rememberPassword(){
		    LoginUserDao lud = new LoginUserDao(this);
			ArrayList<LoginUser> list = new ArrayList<LoginUser>();
			LoginUser lu = new LoginUser();
			
			Log.v("a", unamepassword.toString());
			
			// With auto-login on, a successful check saves one record with id "1" holding the name
			// and the typed password. With it off, the record with id "1" is deleted whenever
			// query returns non-null.
			if(isAutoLogin){
				if(unamepassword){			
					lu.setId("1");
					lu.setName(et_username.getText().toString());
					lu.setPwd(et_password.getText().toString());
					list.add(lu);
					lud.insert(list);
					
					Log.v("a", "a");
				}
			}else{
				if(lud.query()!=null){
					lu.setId("1");
					lud.delete(lu);
					
					Log.v("a", "b");
				}
			}
		    
	   }
	 
	 private final int LOGIN_MSG=1;/*登陆信息*/
	 private final int LOGIN_TIMEOUT_MSG=2;/*登陆超时返回信息*/
	 private final int LOGIN_ING=3;/*登录进行中*/
	 private final int LOGIN_OVER=4;/*登陆结束*/
	 private Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case LOGIN_MSG:
				if(!unamepassword){
					Toast.makeText(LoginActivity.this,R.string.login_username_or_password_err,Toast.LENGTH_SHORT).show();
				}else{
					// Reads isAutoLogin and the text fields, so it has to run before finish().
					rememberPassword();
					
					/*重置全局参数*/
					GlobalParams.IS_LOGIN = true;
					GlobalParams.LOGIN_SUSER_NAME  = et_username.getText().toString();
					
					openNewActivity(UserMsgActivity.class);
					finish();
				}
				break;
			case LOGIN_TIMEOUT_MSG:
				Toast.makeText(LoginActivity.this,R.string.login_timeout_err,Toast.LENGTH_SHORT).show();
				break;
			case LOGIN_ING:
				loginDialog=new Dialog(LoginActivity.this, R.style.TRANSDIALOG);
				loginDialog.setContentView(R.layout.login_dialog);
				loginDialog.getWindow().setBackgroundDrawableResource(R.color.common_fullytrans);
				loginDialog.show();
				break;
			case LOGIN_OVER:
				loginDialog.dismiss();
				break;
			}
		}
	  };
}
