/*
 * Displays the static activity_rdcode layout and adds no behaviour beyond CommonActivity.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;

import com.quanolin.android.cydictionary.R;

public class RdCodeActivity extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rdcode);
	}
}
