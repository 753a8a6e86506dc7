/*
 * Shows the update screen, publishes itself in the static instance field, and passes the intent's
 * "url" extra to UpdateManager, which then checks for update information.
 */
package com.quanolin.android.cydictionary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.utils.UpdateManager;

public class UpdateappActivity extends Activity{
	public static Activity instance=null;
	private LinearLayout ll;
	private String updateUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showupdateapp);
		
		instance=this;
		ll=(LinearLayout) findViewById(R.id.showupdate);
		updateUrl= getIntent().getStringExtra("url");
		UpdateManager um= new UpdateManager(this,updateUrl,null);
		um.checkUpdateInfo();
	}
}
