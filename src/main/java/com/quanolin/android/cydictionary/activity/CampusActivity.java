/*
 * Second-level menu that shows, as a grid, the article types under the category name passed in the
 * Intent. getActivityIntent reads Type, level and Id. showcampuscontent loads the matching types
 * through ArticeltypeDao and titles the screen with Type. Tapping a grid cell opens the next
 * screen for that type through openNewActivity.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.CampusAdapter;
import com.quanolin.android.cydictionary.db.ArticeltypeDao;
import com.quanolin.android.cydictionary.model.ArticeltypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育天地的二级目录
 * 
 */
public class CampusActivity extends CommonActivity implements View.OnClickListener {
	private GridView gv_campus;
	private TextView tv_campus_title;

	private String Type="";
	private int level;
	private int Id;
	private String conditions;

	private TextView tv_enrollment;
	private TextView tv_high;
	private TextView tv_primary;
	private TextView tv_college;
	private TextView tv_junior;
	private TextView tv_studyabroad;
	/**
	 * Starts empty and is replaced by showcampuscontent; grid positions index into it.
	 */
	List<ArticeltypeInfo> typelist = new ArrayList<ArticeltypeInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campus);
		// Must run before showcampuscontent, which filters the types and sets the title using
		// Type.
		getActivityIntent();
		initButton();
		// Needs gv_campus, so it must come after initButton. Grid positions index typelist, which
		// showcampuscontent replaces before any click can happen.
		inOnClick();
		showcampuscontent();
	}

	// 初始化控件
	private void initButton() {
		gv_campus = (GridView) findViewById(R.id.campus_gv);
		tv_campus_title = (TextView) findViewById(R.id.campus_title_tv);
	}

	@Override
	public void onClick(View v) {
	}

	private void inOnClick() {
		gv_campus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 只有联盟合作进入AreaActivity，其余进入ChaoshanActivity
				if (Type.equals("联盟合作")) {
					Log.v("值", typelist.get(position).getPkid() + "  ");
					// 点击跳转下一个activity
					openNewActivity(AreaActivity.class, 
							typelist.get(position).getStype_name(), 3,typelist
							.get(position).getPkid());
				} else {
					openNewActivity(ChaoshanActivity.class,
							typelist.get(position).getStype_name(), 2,typelist
							.get(position).getPkid());
				}
			}
		});
	}

	private void showcampuscontent() {
		ArticeltypeDao atd = new ArticeltypeDao(this);
		// Queries with level 2 and the incoming Type; the adapter is built on this same list, so
		// grid positions match typelist indexes.
		typelist = atd.getTypeList(2, Type);

		CampusAdapter na = new CampusAdapter(this, typelist);
		gv_campus.setAdapter(na);
		tv_campus_title.setText(Type);

	}

	private void getActivityIntent() {
		// Expects the bundle written by CommonActivity.openNewActivity; without extras, getExtras
		// returns null and these reads throw.
		Bundle bundle = this.getIntent().getExtras(); // 拿出该类的Intent
		Type = bundle.getString("Type"); // 拿出里面封装好的数据
		level = bundle.getInt("level");
		Id = bundle.getInt("Id");

	}

}
