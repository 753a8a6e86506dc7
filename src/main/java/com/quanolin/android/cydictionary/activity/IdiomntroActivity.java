/*
 * Shows the short description of one idiom. onCreate reads the "simplified" extra and, only when
 * it is non-empty, calls loadData. loadData asks IdiomsDao for matches of the "成语" type and fills
 * the two text views from the first match. With no match the views keep their layout text.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.IdiomsDao;
import com.quanolin.android.cydictionary.model.IdiomsInfo;

import java.util.List;

/*成语简介*/
public class IdiomntroActivity extends CommonActivity {
	private TextView tv_idiom,tv_content;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idomintro);
		inButton();
		
		String simplified = getIntent().getStringExtra("simplified");
		Log.v("simplified", simplified);
		
		if(!TextUtils.isEmpty(simplified)){
			loadData(simplified);
		}
	}
	
	private void inButton(){
		tv_idiom = (TextView) findViewById(R.id.cmndetail_tv_idiom);
		tv_content = (TextView) findViewById(R.id.cmndetail_tv_content);
	}
	
	private void loadData(String simplified){
		// Only the first row of the result is shown; any further matches are ignored.
		List<IdiomsInfo> list = new IdiomsDao(this).queryALL(simplified,"成语");
		
		Log.v("list", list.size()+"");
		
		if(!list.isEmpty()){
			tv_idiom.setText(list.get(0).getSword());
			tv_content.setText(list.get(0).getSbrief());
		}
	}
}
