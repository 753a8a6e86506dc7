/*
 * Shows a term's "zhcn", "zhtw" and "explain" intent extras, copied straight into three text
 * views.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.WordDao;

/**
 * 新词详情解释
 * 
 * @Description: 新词详情解释
 * 
 */
public class DetailExplainActivity extends CommonActivity {
	private TextView szhcn_tv, szhtw_tv, sexplain_tv;
	private WordDao wd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_explain);
		initButton();
		wd = new WordDao(this);
		AcceptData();

	}

	private void initButton() {
		this.szhcn_tv = ((TextView) findViewById(R.id.explain_szhcn_tv));
		this.szhtw_tv = ((TextView) findViewById(R.id.explan_szhtw_tv));
		this.sexplain_tv = ((TextView) findViewById(R.id.explain_sexplain_tv));
	}

	/**
	 * Relies on initButton having bound the views first, which is why onCreate calls it before
	 * this method.
	 */
	private void AcceptData() {
		szhcn_tv.setText(getIntent().getStringExtra("zhcn"));
		szhtw_tv.setText(getIntent().getStringExtra("zhtw"));
		sexplain_tv.setText(getIntent().getStringExtra("explain"));

	}

}
