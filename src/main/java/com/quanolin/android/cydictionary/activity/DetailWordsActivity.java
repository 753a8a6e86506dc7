package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.http.WordData;
import com.quanolin.android.cydictionary.model.IdiomsInfo;
import com.quanolin.android.cydictionary.utils.ReadTool;

/**
 * 成语、词组详情
 */
public class DetailWordsActivity extends CommonActivity {
	private IdiomsInfo idiom = null;
	private TextView tv_word, tv_brief, tv_explain;
	private LinearLayout ll_noReasult;
	private WordData wdata;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				setcontent();
			}
		}
	};

	private Runnable loadIdiom = new Runnable() {
		@Override
		public void run() {
			idiom = wdata.GetIdiom(getIntent().getStringExtra("w"), getIntent().getStringExtra("stype"));
			handler.sendEmptyMessage(1);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_words);
		wdata = new WordData(this);
		tv_word = (TextView) findViewById(R.id.detail_words_tv);
		tv_brief = (TextView) findViewById(R.id.detail_words_brief_tv);
		tv_explain = (TextView) findViewById(R.id.detail_words_explain_tv);
		ll_noReasult = (LinearLayout) findViewById(R.id.detail_words_none_ll);
		ImageView iv_read = (ImageView) findViewById(R.id.detail_words_read_iv);
		iv_read.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (idiom != null) {
					new ReadTool(DetailWordsActivity.this, idiom.getSword()).Read();
				}
			}
		});
		new Thread(loadIdiom).start();
	}

	private void setcontent() {
		if (idiom != null) {
			tv_word.setText(idiom.getSword());
			tv_brief.setText(idiom.getSbrief());
			tv_explain.setText(idiom.getSexplain());
		} else {
			ll_noReasult.setVisibility(View.VISIBLE);
		}
	}
}
