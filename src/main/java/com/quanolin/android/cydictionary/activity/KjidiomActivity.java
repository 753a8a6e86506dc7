/*
 * Looks up an idiom by word or by location code, two fields that fill each other in. A word search
 * passes the typed text through DesUtil.encrypt and asks WordDao for its location. A location
 * search asks WordDao for the stored word and passes it through DesUtil.decrypt. Either path then
 * calls showIdiom, which queries the encrypted word again and shows at most one result in the
 * grid. Tapping a grid cell opens WordDetailActivity for that entry.
 */
package com.quanolin.android.cydictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.NewchaoAdapter;
import com.quanolin.android.cydictionary.db.WordDao;
import com.quanolin.android.cydictionary.model.IdiomsInfo;
import com.quanolin.android.cydictionary.utils.DesUtil;
import com.quanolin.android.cydictionary.utils.InputUtil;

import java.util.ArrayList;
import java.util.List;

/*筷记成语*/
public class KjidiomActivity extends CommonActivity{
	private TextView tv_wordsearch,tv_locationsearch,tv_search_result;
	private EditText et_word,et_location;
	private ListView lv_allword;
	private LinearLayout ll_bodynone;
	private GridView gv_srchreasult;
	
	/**
	 * Only used to report a zero count when the word field is empty.
	 */
	private List<IdiomsInfo> list;
	
	/**
	 * Backs the grid adapter; holds exactly one string after showIdiom runs with a non-empty word,
	 * and is null before that.
	 */
	private ArrayList<String> strlist;
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_kjidiom);
		
		initButton();
		initOnclick();
	}
	
	private void initButton(){
		tv_wordsearch = (TextView) findViewById(R.id.kjidiom_body_top_tv_wordsearch);
		tv_locationsearch = (TextView) findViewById(R.id.kjidiom_body_top_tv_Locationsearch);
		tv_search_result = (TextView) findViewById(R.id.Quantity_tv);
		et_word = (EditText) findViewById(R.id.kjidiom_body_top_et_word);
		et_location = (EditText) findViewById(R.id.kjidiom_body_top_et_Location);
		ll_bodynone = (LinearLayout) findViewById(R.id.body_none);
		gv_srchreasult = (GridView) findViewById(R.id.common_srchreasult_body_main_gv);
	}
	
	private void initOnclick(){
		tv_wordsearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputUtil.hideInput(KjidiomActivity.this);
				
				if(!et_word.getText().toString().equals("")){
					WordDao wd = new WordDao(KjidiomActivity.this);
					// The key passed to WordDao is the encrypted text, not what the user typed.
					String locationstr = wd.queryLocation(DesUtil.encrypt(et_word.getText().toString()));//加密
					et_location.setText(locationstr);
					showIdiom();
				}
				
			}
		});
		
		tv_locationsearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputUtil.hideInput(KjidiomActivity.this);
				
				if(!et_location.getText().toString().equals("")){
					WordDao wd = new WordDao(KjidiomActivity.this);
					String wordstr = wd.queryWord(""+et_location.getText());
					// The value from WordDao goes through DesUtil.decrypt before it is shown.
					et_word.setText(DesUtil.decrypt(wordstr));//解密
					
					Log.v("LOCATION", wordstr);
					
					showIdiom();
				}

			}
		});
		
		gv_srchreasult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(KjidiomActivity.this, WordDetailActivity.class);
				// position indexes strlist, the same list that backs the adapter; the text is
				// trimmed before it is used as the lookup key.
				intent.putExtra("simplified", strlist.get(position).trim());
				startActivity(intent);
			}
		});
	}
	
	// 成语查询
	private void showIdiom(){		
		if(et_word.getText().toString().equals("")){
			list = new ArrayList<IdiomsInfo>();
			tv_search_result.setText(""+list.size());
			ll_bodynone.setVisibility(View.VISIBLE);
		}else{
			WordDao wd = new WordDao(this);
			String wordstr = wd.wordqueryWord(DesUtil.encrypt(et_word.getText().toString()));
			strlist = new ArrayList<String>();
			// Whatever the query returns, even an empty string, becomes the single entry, so the
			// count shown below is always 1.
			strlist.add(wordstr);
			
			// An empty result shows the "none" panel and leaves the count and the grid as they
			// were.
			if(wordstr.equals("")){
				ll_bodynone.setVisibility(View.VISIBLE);
			}else{
				ll_bodynone.setVisibility(View.GONE);
				
				tv_search_result.setText(""+strlist.size());
				
				NewchaoAdapter na = new NewchaoAdapter(this, strlist);
				gv_srchreasult.setAdapter(na);
			}
			
		}
	}
}
