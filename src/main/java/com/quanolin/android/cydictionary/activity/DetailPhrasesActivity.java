/*
 * Lists phrase matches page by page for the decrypted "simplified" extra, filtered by the search
 * box text. A worker thread runs LoadRunnable and reports through handler, which appends rows on
 * the main thread, bumps pageIndex and releases isRefresh; LOAD_TO_END sets islast once a short
 * page arrives. The search button calls refresh to restart from page 1, idle scrolling onto the
 * last row asks for the next page, and a tap opens DetailWordsActivity with type "词组".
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
 * 词组搜索
 * 
 * @Description: 词组搜索
 * 
 */
public class DetailPhrasesActivity extends CommonActivity {
	private ListView lv_detail_Explanation;
	private IdiomAdapter adapter;
	private LinearLayout ll_none;
	private TextView tv_search;
	private EditText ed_search;
	private WordData wdata;
	/**
	 * Last visible row index, kept by onScroll and checked against the adapter's last index when
	 * scrolling stops.
	 */
	private int visibleLastIndex = 0;
	private int indexsize = 0;
	private int indexCount = 50;
	private List<IdiomsInfo> showlist;
	/**
	 * isRefresh blocks new scroll-triggered loads while one is running; islast stops them until
	 * refresh resets it.
	 */
	private boolean islast = false, isRefresh = false;
	/**
	 * pageIndex starts at 1 and is the page the next fetch asks for; pageSize also sets the end
	 * test, since any page with fewer rows ends paging.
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
		setContentView(R.layout.activity_detail_phrases);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initButton();
		wdata = new WordData(this);
		simplified = getIntent().getStringExtra("simplified");
		simplified = DesUtil.decrypt(simplified);
		Log.v("提示", simplified);
		if (!TextUtils.isEmpty(simplified)) {
			// The first load calls loadMore directly, starting from the empty adapter and the
			// pageIndex of 1 that the fields begin with.
			loadMore();
		}
	}

	private void initButton() {

		this.ed_search = (EditText) findViewById(R.id.idiom_search_ed);
		this.tv_search = (TextView) findViewById(R.id.idiom_search_tv);
		this.ll_none = (LinearLayout) findViewById(R.id.phrases_body);
		this.lv_detail_Explanation = (ListView) findViewById(R.id.detail_Explanation_lv);
		adapter = new IdiomAdapter(this);
		lv_detail_Explanation.setAdapter(adapter);
		tv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		lv_detail_Explanation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(DetailPhrasesActivity.this, DetailWordsActivity.class);
				it.putExtra("w", ((IdiomsInfo)adapter.getItem(position)).getSword());
				it.putExtra("stype", "词组");
				startActivity(it);
			}

		});

		lv_detail_Explanation.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Example: with 40 rows loaded and rows 28 to 39 visible, visibleLastIndex is 39
				// and equals lastIndex, so an idle stop there fetches page 3.
				int itemsLastIndex = (adapter.getCount() - 1);
				int lastIndex = itemsLastIndex;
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
			// Handled on the main thread because the Handler was created there with the activity;
			// a fetch that returns a short page posts SUCCESS then LOAD_TO_END, so the rows are
			// added before islast is set.
			switch (msg.what) {
			case LOAD_DATA_SUCCESS:// 数据加载成功
				adapter.addList(list);
				loadData();
				pageIndex++;
				isRefresh = false;
				break;
			case LOAD_DATA_FAILD:// 数据加载失败
				isRefresh = false;
				Toast.makeText(DetailPhrasesActivity.this, "加载错误",
						Toast.LENGTH_LONG).show();
				break;
			case LOAD_TO_END:// 数据加载完成

				islast = true;
				break;
			}

		}
	};

	private void loadData() {
		// Runs before pageIndex++, so an empty result shows the no-result panel only for page 1;
		// an empty later page leaves the list as it is.
		if (list == null || list.size() <= 0) {
			if (pageIndex == 1) {
				ll_none.setVisibility(View.VISIBLE);
			}
		} else {
			// The handler has just added the rows, so this hides the empty panel and redraws.
			ll_none.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Clearing the adapter and resetting pageIndex before loadMore keeps the rows of a new query
	 * from being appended to the old ones.
	 */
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
	 * Fetches one page with type "词组" and the current search text and hands it to the
	 * handler, which adds it and moves pageIndex on. Exceptions become a failure toast.
	 */
	private Runnable LoadRunnable = new Runnable() {
		@Override
		public void run() {

			try {
				list = wdata.GetIdiomsByType(pageIndex, pageSize,
						simplified, "词组", ed_search.getText().toString());
				if (list == null) {
					Log.v("错误1", "111111111111111");
					handler.sendEmptyMessage(LOAD_DATA_FAILD);
				} else {
					handler.sendEmptyMessage(LOAD_DATA_SUCCESS);
				}
				// Example: 7 rows is below pageSize 20, so LOAD_TO_END follows SUCCESS; a null
				// result sends only the failure.
				if (list != null && list.size() < pageSize) {
					handler.sendEmptyMessage(LOAD_TO_END);
				}
			} catch (Exception e) {
				handler.sendEmptyMessage(LOAD_DATA_FAILD);
			}
		}
	};
}
