/*
 * Shows the article types under one parent in a grid. The type name, level and parent Id come from
 * intent extras. ArticeltypeDao loads the child types for that Id into a CampusAdapter, and the
 * type name becomes the title. Tapping a cell opens ChaoshanActivity with that item's name, level
 * 3 and pkid.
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

import java.util.List;

public class AreaActivity extends CommonActivity {
	private GridView gv_campus;
	private TextView tv_campus_title;
	List<ArticeltypeInfo> typelist;
	private int Id;
	private String Type = "";
	private int level;
	private String conditions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campus);
		// Extras must be read before the content loads, because Id selects the types.
		getActivityIntent();
		initButton();
		inOnClick();
		showcampuscontent();
	}

	private void initButton() {
		gv_campus = (GridView) findViewById(R.id.campus_gv);
		tv_campus_title = (TextView) findViewById(R.id.campus_title_tv);
	}

	private void getActivityIntent() {

		Bundle bundle = this.getIntent().getExtras();
		this.Type = bundle.getString("Type");
		level = bundle.getInt("level");
		Id = bundle.getInt("Id");
		Log.v("提示", "获得的值" + Id);

	}

	private void inOnClick() {
		gv_campus.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes typelist, the same list given to the adapter, so cell and
				// item match.
				openNewActivity(ChaoshanActivity.class, typelist.get(position)
						.getStype_name(), 3, typelist.get(position).getPkid());
			}
		});
	}

	private void showcampuscontent() {
		ArticeltypeDao atd = new ArticeltypeDao(this);
		typelist = atd.getTypename(Id);

		CampusAdapter na = new CampusAdapter(this, typelist);
		gv_campus.setAdapter(na);
		tv_campus_title.setText(Type);
	}
}
