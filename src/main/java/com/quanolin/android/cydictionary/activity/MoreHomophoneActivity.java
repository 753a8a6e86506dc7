/*
 * Lists the characters that share the pronunciation given by the intent extras initial, vowel,
 * syllable and stype, and opens the detail page for a tapped one. showMoreHomophone fetches the
 * list from WordsoundDao, binds it to the grid and keeps it in homophonelist so that clicks can
 * index it.
 */
package com.quanolin.android.cydictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.NewchaoAdapter;
import com.quanolin.android.cydictionary.db.WordsoundDao;

import java.util.List;

/*更多同音字*/
public class MoreHomophoneActivity extends CommonActivity{
	private TextView tv_morehomephone;
	
	private GridView gv_morehomophone;
	
	private ArrayAdapter<String> arrayadapter;
	
	private List<String> homephonearr,homophonelist;
	
	private String homophonestr = "";
	private String  initial,vowel,syllable,stype,word;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_more_homephone);
		
		inview();
		
		// getExtras() is used with no null check, so the starting intent must carry these extras.
		Bundle bundle = this.getIntent().getExtras();
		initial = bundle.getString("initial");
		vowel = bundle.getString("vowel");
		syllable = bundle.getString("syllable");
		stype = bundle.getString("stype");
		word = bundle.getString("word");

		showMoreHomophone();
	}
	
	private void inview(){
		tv_morehomephone = (TextView) findViewById(R.id.morehomophone_tv);
		gv_morehomophone = (GridView) findViewById(R.id.morehomophone_gv);
	}
	
	private void showMoreHomophone(){
		WordsoundDao wd = new WordsoundDao(this);
		homophonelist = wd.getValue(initial, vowel,syllable,stype);
		NewchaoAdapter sd = new NewchaoAdapter(this, homophonelist);
		gv_morehomophone.setAdapter(sd);
		
		gv_morehomophone.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MoreHomophoneActivity.this, WordDetailActivity.class);
				// position matches the index in homophonelist because the same list backs the
				// adapter.
				intent.putExtra("simplified", homophonelist.get(position));
				startActivity(intent);
			}
		});
	}
}
