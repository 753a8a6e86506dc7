/*
 * Pages through idiom search results for the decrypted "simplified" term plus the search box text.
 * refresh clears the list and restarts at page 1; loadMore runs LoadRunnable on a new thread, and
 * the handler applies the result on the main thread, advancing pageIndex and clearing isRefresh.
 * Scrolling to the last row while idle fetches the next page unless a load is running or a short
 * page has marked the end. Tapping a row opens DetailWordsActivity for that idiom.
 */
package com.quanolin.android.cydictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.IdiomAdapter;
import com.quanolin.android.cydictionary.http.WordData;
import com.quanolin.android.cydictionary.model.IdiomsInfo;
import com.quanolin.android.cydictionary.utils.DesUtil;

import java.util.List;

/**
 * 成语搜索
 * 
 */
public class DetailIdiomsActivity extends CommonActivity {
	private ListView lv_detail_Explanation;
	private IdiomAdapter adapter;
	private LinearLayout ll_none;
	private TextView tv_search;
	private EditText ed_search;
	private WordData wdata;
	/**
	 * Index of the last row on screen, updated on every scroll and compared with the adapter's
	 * last index to detect the end of the list.
	 */
	private int visibleLastIndex = 0;
	private int indexsize = 0;
	private int indexCount = 50;
	private List<IdiomsInfo> showlist;
	/**
	 * islast is set once a page shorter than pageSize arrives; isRefresh marks a load in flight so
	 * scroll events do not start a second one.
	 */
	private boolean islast = false, isRefresh = false;
	/**
	 * pageIndex is the next page to fetch and only moves forward after a successful load.
	 */
	private int pageIndex = 1, pageSize = 20;
	private final int LOAD_DATA_SUCCESS = 11, LOAD_DATA_FAILD = 12,
			LOAD_TO_END = 13;
	private List<IdiomsInfo> list;
	private Gson gson = new Gson();
	private String simplified;
	private int visibleItemCount1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_idioms);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initButton();
		wdata = new WordData(this);
		simplified = getIntent().getStringExtra("simplified");
		// The extra arrives encrypted; if it decrypts to empty, no search starts until the search
		// button is pressed.
		simplified = DesUtil.decrypt(simplified);
		if (!TextUtils.isEmpty(simplified)) {
			refresh();
		}
	}

	private void initButton() {
		this.ed_search = (EditText) findViewById(R.id.idiom_search_ed);
		this.tv_search = (TextView) findViewById(R.id.idiom_search_tv);
		this.tv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();
			}
		});

		this.lv_detail_Explanation = (ListView) findViewById(R.id.detail_Explanation_lv);
		this.ll_none = (LinearLayout) findViewById(R.id.idioms_body);
		adapter = new IdiomAdapter(this);
		lv_detail_Explanation.setAdapter(adapter);
		lv_detail_Explanation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(DetailIdiomsActivity.this, DetailWordsActivity.class);
				it.putExtra("w", ((IdiomsInfo)adapter.getItem(position)).getSword());
				it.putExtra("stype", "成语");
				startActivity(it);
			}

		});
		lv_detail_Explanation.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int itemsLastIndex = adapter.getCount() - 1;
				int lastIndex = itemsLastIndex;
				// Example: with 20 rows and rows 5 to 19 visible, visibleLastIndex is 19 and
				// matches lastIndex, so stopping there loads page 2.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex) {
					if (!islast && !isRefresh) {
						isRefresh = true;
						loadMore();
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				visibleItemCount1 = visibleItemCount;
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs on the main thread, so the adapter and flags change here and not in the worker;
			// SUCCESS and LOAD_TO_END from one fetch arrive in that order.
			switch (msg.what) {
			case LOAD_DATA_SUCCESS:// 数据加载成功
				adapter.addList(list);
				// loadData reads pageIndex before the increment below, so the empty panel appears
				// only when the first page is empty.
				loadData();
				pageIndex++;
				isRefresh = false;
				break;
			case LOAD_DATA_FAILD:// 数据加载失败
				isRefresh = false;
				Toast.makeText(DetailIdiomsActivity.this, "加载错误",
						Toast.LENGTH_LONG).show();
				break;
			case LOAD_TO_END:// 数据加载完成

				islast = true;
				break;
			}

		}
	};

	private void loadData() {
		if (list == null || list.size() <= 0) {
			if (pageIndex == 1) {
				ll_none.setVisibility(View.VISIBLE);
			}
		} else {
			ll_none.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	public void refresh() {
		adapter.clear();
		pageIndex = 1;
		isRefresh = true;
		islast = false;
		loadMore();

	}

	public void loadMore() {
		new Thread(LoadRunnable).start();
	}

	/**
	 * Fetches page pageIndex for the decrypted term, type "成语" and the search box text. On success
	 * it hands the rows to the handler, which adds them and advances the page. Any exception is reported
	 * as a load failure.
	 */
	private Runnable LoadRunnable = new Runnable() {
		@Override
		public void run() {

			try {
				list = wdata.GetIdiomsByType(pageIndex, pageSize,
						simplified, "成语", ed_search.getText().toString());
				// A null result counts as failure and skips the end check; an empty list is a
				// success that also marks the end, since 0 is below pageSize.
				if (list == null) {
					Log.v("错误1", "111111111111111");
					handler.sendEmptyMessage(LOAD_DATA_FAILD);
				} else {
					handler.sendEmptyMessage(LOAD_DATA_SUCCESS);
				}
				if (list != null && list.size() < pageSize) {
					handler.sendEmptyMessage(LOAD_TO_END);
				}
			} catch (Exception e) {
				handler.sendEmptyMessage(LOAD_DATA_FAILD);
			}
		}
	};
}
