/*
 * Lists the articles of one category and opens the tapped one. getActivityIntent must run before
 * showAlliance, because it sets Type, level, Id and the column name in conditions that the query
 * uses. Tapping a row starts CmndetailActivity with that article's pkid.
 */
package com.quanolin.android.cydictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.ArticelAdapter;
import com.quanolin.android.cydictionary.db.ArticelDao;
import com.quanolin.android.cydictionary.model.ArticelInfo;

import java.util.List;

public class ChaoshanActivity extends CommonActivity implements View.OnClickListener {
	private String Type="";
	private int level;
	private int Id;
	private String conditions;

	private TextView tv_title;
	private ListView lv_result;
	private List<ArticelInfo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chaoshan);
		initButton();
		getActivityIntent();
		showAlliance();
	}

	// 初始化控件
	private void initButton() {
		lv_result = (ListView) findViewById(R.id.alliance_lv);
		tv_title = (TextView) findViewById(R.id.chaoshan_tv_title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}

	}

	private void showAlliance() {
		tv_title.setText(Type);
		ArticelDao ad = new ArticelDao(this);
		// Level 1 matches the stype_name1 column against Type; any other level matches nlast_type
		// against Id as text, e.g. level 2 with Id 5 passes "5".
		list = ad.queryIdandstitle(conditions, new String[] { level ==1?Type:String.valueOf(Id) });
		ArticelAdapter ca = new ArticelAdapter(this, list);
		lv_result.setAdapter(ca);
		lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ChaoshanActivity.this,
						CmndetailActivity.class);
				// CmndetailActivity reads this key with a default of 1.
				intent.putExtra("articelId", list.get(position).getPkid());
				startActivity(intent);
			}

		});

	}

	private void getActivityIntent() {
		Bundle bundle = this.getIntent().getExtras(); // 拿出该类的Intent
		Type = bundle.getString("Type"); // 拿出里面封装好的数据
		level = bundle.getInt("level");
		Id = bundle.getInt("Id");
		// Level 1 means the caller passed a category name; other levels, such as 2 from
		// CampusActivity, carry a type id.
		if (level == 1) {
			conditions = "stype_name1";
		} else {
			conditions = "nlast_type";
		}

	}

}
