/*
 * Shows two collapsible lists, antonyms and synonyms, for the "simplified" intent extra. Clicking
 * a section header or its arrow starts a short thread that only posts Antonym_Params or
 * Synonyms_Params to the handler, and the handler toggles that section on the main thread.
 * Expanding swaps the arrow icon, shows the list and queries IdiomsDao again each time; collapsing
 * only hides it. The two status flags hold each section's open state.
 */
package com.quanolin.android.cydictionary.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.ExplanationAdapter;
import com.quanolin.android.cydictionary.db.IdiomsDao;
import com.quanolin.android.cydictionary.model.IdiomsExplanationInfo;

import java.util.List;

/**
 * 成语离奇：反义词 同义词效果
 * 
 * @Description: 成语离奇：反义词 同义词效果
 * 
 */
public class DetailSameantiActivity extends CommonActivity implements
		View.OnClickListener {
	private LinearLayout ll_Antonym, ll_Synonyms, ll_list_Antonym,
			ll_list_Synonyms;
	private ImageView iv_Antonym, iv_Synonyms;
	/**
	 * Each flag is true while its section is expanded, and each handled click flips it.
	 */
	private boolean Antonym_Status = false, Synonyms_Status = false;
	private ListView lv_Antonym, lv_Synonyms;
	/**
	 * Shared by both lists and replaced on every expansion that finds rows.
	 */
	private ExplanationAdapter adapter;
	private static final int Antonym_Params = 1, Synonyms_Params = 2;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case Antonym_Params:// 反义词
				if (Antonym_Status) {
					iv_Antonym
							.setImageResource(R.drawable.detail_icon_else_drop);
					ll_list_Antonym.setVisibility(View.GONE);
					Antonym_Status = false;
				} else {
					iv_Antonym.setImageResource(R.drawable.detail_icon_else_up);
					ll_list_Antonym.setVisibility(View.VISIBLE);
					Antonym_Status = true;
					// Reloaded on every opening, so the list reflects the DAO at that moment; an
					// empty or null result keeps whatever adapter the list view already had.
					List<IdiomsExplanationInfo> list = LoadData("反义词");
					if (list != null && list.size() > 0) {
						adapter = new ExplanationAdapter(
								DetailSameantiActivity.this, list);
						lv_Antonym.setAdapter(adapter);
					}
				}
				break;
			case Synonyms_Params:// 同义词
				if (Synonyms_Status) {
					iv_Synonyms
							.setImageResource(R.drawable.detail_icon_else_drop);
					ll_list_Synonyms.setVisibility(View.GONE);
					Synonyms_Status = false;
				} else {
					iv_Synonyms.setImageResource(R.drawable.detail_icon_else_up);
					ll_list_Synonyms.setVisibility(View.VISIBLE);
					Synonyms_Status = true;
					List<IdiomsExplanationInfo> list = LoadData("同义词");
					if (list != null && list.size() > 0) {
						adapter = new ExplanationAdapter(
								DetailSameantiActivity.this, list);
						lv_Synonyms.setAdapter(adapter);
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_sameanti);
		initButton();

	}

	private void initButton() {
		this.ll_Antonym = (LinearLayout) findViewById(R.id.Antonym_ll);
		ll_Antonym.setOnClickListener(this);
		this.ll_Synonyms = (LinearLayout) findViewById(R.id.Synonyms_ll);
		ll_Synonyms.setOnClickListener(this);
		this.iv_Antonym = (ImageView) findViewById(R.id.Antonym_iv);
		iv_Antonym.setOnClickListener(this);
		this.ll_list_Antonym = (LinearLayout) findViewById(R.id.Antonym_list_ll);
		this.iv_Synonyms = (ImageView) findViewById(R.id.Synonyms_iv);
		iv_Synonyms.setOnClickListener(this);
		this.ll_list_Synonyms = (LinearLayout) findViewById(R.id.Synonyms_list_ll);

		this.lv_Antonym = (ListView) findViewById(R.id.detail_Explanation_lv);
		this.lv_Synonyms = (ListView) findViewById(R.id.new_detail_Explanation_lv);
	}

	/**
	 * Returns null without creating IdiomsDao when the extra is missing or empty; otherwise types
	 * is passed through to ExplanationInfoData together with the simplified text.
	 */
	private List<IdiomsExplanationInfo> LoadData(String types) {
		List<IdiomsExplanationInfo> list = null;
		String simplified = getIntent().getStringExtra("simplified");
		if (!TextUtils.isEmpty(simplified)) {
			IdiomsDao dao = new IdiomsDao(this);
			list = dao.ExplanationInfoData(types, simplified);
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		// The header and the arrow post the same message, so clicking either one toggles its
		// section once.
		switch (v.getId()) {
		case R.id.Antonym_ll:
			Threads(Antonym_Params);
			break;
		case R.id.Antonym_iv:
			Threads(Antonym_Params);
			break;
		case R.id.Synonyms_ll:
			Threads(Synonyms_Params);
			break;
		case R.id.Synonyms_iv:
			Threads(Synonyms_Params);
			break;
		}
	}

	/**
	 * The thread only posts the message; the toggle and the database query still run on the main
	 * thread in handleMessage. Params is final so the anonymous thread can capture it.
	 */
	private void Threads(final int Params) {
		new Thread() {
			@Override
			public void run() {
				handler.sendMessage(handler.obtainMessage(Params));
			};
		}.start();
	}
}
