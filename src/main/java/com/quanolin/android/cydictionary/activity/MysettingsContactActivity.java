/*
 * Shows the contact-details screen by loading its layout on creation; all other behaviour comes
 * from CommonActivity.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;

import com.quanolin.android.cydictionary.R;

/**
 * 个人中心（联系方式）
 */
public class MysettingsContactActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysettings_contact);
	}
}
