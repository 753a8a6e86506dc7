/*
 * Shows the logged-in user's name and handles logout: it deletes the saved login record, clears
 * the global login state, opens the login screen and closes itself.
 */
package com.quanolin.android.cydictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.quanolin.android.cydictionary.GlobalParams;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.LoginUserDao;
import com.quanolin.android.cydictionary.model.LoginUser;

public class UserMsgActivity extends CommonActivity implements OnClickListener{
	private TextView tv_username,tv_loginout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_msg);
		initButton();
	}
	
	private void initButton() {
		tv_username=(TextView) findViewById(R.id.user_msg_current_loginname_tv);
		tv_loginout=(TextView) findViewById(R.id.user_msg_loginout_tv);
		
		// The name is read from global state, not from the intent.
		tv_username.setText(GlobalParams.LOGIN_SUSER_NAME);
		tv_loginout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_msg_loginout_tv:
			LoginUser lu=new LoginUser();
			// Only the id is set, so the delete is keyed on the record with id "1".
			lu.setId("1");
			LoginUserDao ldao=new LoginUserDao(this);
			ldao.delete(lu);
			// Both globals are cleared after the stored record so the rest of the app sees the
			// user as logged out.
			GlobalParams.IS_LOGIN=false;
			GlobalParams.LOGIN_SUSER_NAME="";
			Intent intent=new Intent();
			intent.setClass(this, LoginActivity.class);
			this.startActivity(intent);
			// Finishing removes this screen, so going back from the login screen does not return
			// to it.
			finish();
			break;
		}
	}
}
