/*
 * Shows one English entry. onCreate starts a worker thread that looks up the word from the "w"
 * extra through WordData with type "英语", then posts message 1 so setcontent runs on the main
 * thread. setcontent fills the heading and turns the dash-separated brief into list rows, or shows
 * the no-result panel when the lookup returns null. The read icon speaks the loaded word and does
 * nothing until a result is present.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.EnglishWordsAdapter;
import com.quanolin.android.cydictionary.http.WordData;
import com.quanolin.android.cydictionary.model.IdiomsInfo;
import com.quanolin.android.cydictionary.utils.ReadTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 英语跳转
 *
 */
public class DetailEnglishWordsActivity extends CommonActivity {
	IdiomsInfo idiom = null;
	private TextView tv_chinese;
	private ImageView iv_chinese;

	private ListView lv_english;
	private LinearLayout ll_noReasult;

	private EnglishWordsAdapter eAdapter;
	private WordData wdata;

	/**
	 * Created as a field on the main thread, so setcontent runs on that thread's looper even
	 * though the message is sent from the worker.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				setcontent();
			}
		}

	};

	private Runnable loadIdioms = new Runnable() {
		@Override
		public void run() {
			idiom = wdata.GetIdiom(getIntent().getExtras().getString("w"), "英语");
			handler.sendEmptyMessage(1);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_words_english);
		wdata = new WordData(this);
		inButton();
		// The views must be bound by inButton before the thread starts, because the handler
		// touches them as soon as the result arrives.
		new Thread(loadIdioms).start();
	}

	private void inButton() {

		tv_chinese = (TextView) findViewById(R.id.detail_words_english_tv);
		iv_chinese = (ImageView) findViewById(R.id.detail_word_english_read_iv);
		iv_chinese.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// idiom stays null while the lookup runs, and stays null if it finds nothing.
				if (idiom == null) {
					return;
				}
				new ReadTool(DetailEnglishWordsActivity.this, idiom.getSword())
						.Read();

			}
		});
		lv_english = (ListView) findViewById(R.id.detail_words_english_lv);

		ll_noReasult = (LinearLayout) findViewById(R.id.words_no_reasult_ll);
	}

	private void setcontent() {
		if (idiom != null) {
			toList(idiom.getSbrief());
			tv_chinese.setText(idiom.getSword());

		} else {
			ll_noReasult.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Example: "a-b- -c" splits into "a", "b", " ", "c"; the blank piece is dropped and the list
	 * shows a, b, c, with kept pieces left untrimmed. If every piece is blank, no adapter is set.
	 */
	private void toList(String brief) {
		String[] parts = brief.split("-");
		List<String> blist = Arrays.asList(parts);
		List<String> alist = new ArrayList<String>();
		for (int i = 0; i < blist.size(); i++) {
			if (!blist.get(i).trim().equals("")) {
				alist.add(blist.get(i));
			}
		}
		if (alist != null && alist.size() > 0) {
			eAdapter = new EnglishWordsAdapter(this, alist);
			lv_english.setAdapter(eAdapter);
		}

	}
}
