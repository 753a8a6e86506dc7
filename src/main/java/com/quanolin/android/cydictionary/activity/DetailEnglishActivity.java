/*
 * Paged list of idioms filtered by a value from the Intent, the fixed type "英语" and the search box
 * text. onCreate decrypts the simplified extra and starts the first load only if the result is
 * non-empty. The search button restarts from page 1 through refresh, and the scroll listener
 * requests the next page when scrolling stops at the last row. Each load runs LoadRunnable on a
 * new thread, which fills the shared list field and posts result codes to handler; handler appends
 * the page, advances pageIndex and clears isRefresh. Tapping a row opens
 * DetailEnglishWordsActivity with that idiom's word.
 */
package com.quanolin.android.cydictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

public class DetailEnglishActivity extends CommonActivity {
	private WordData wdata;
	private List<IdiomsInfo> list;
	private List<IdiomsInfo> showlist;
	private EditText ed_search;
	private TextView tv_search;
	private IdiomAdapter adapter;
	private String simplified;
	
	private int visibleLastIndex = 0;// 最后的可视项索引
	private int visibleItemCount1 = 0;// 当前窗口可见项总数
	private int indexsize = 0;// 下标数
	private int indexCount = 50;// 每页加载的最多数据条数;
	private LinearLayout ll_none;
	private ListView lv_detail_Explanation;
	private boolean islast = false;
	// 定义一个变量，来标识是否正在刷新
	private boolean isRefresh = false;

	private int pageIndex = 1;
	private int pageSize = 20;
	private final int LOAD_DATA_SUCCESS = 11;
	private final int LOAD_DATA_FAILD = 12;
	private final int LOAD_TO_END = 13;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_english);
		// Keeps the keyboard hidden when the screen opens, even though the screen has a search
		// box.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		initButton();
		wdata = new WordData(this);
		simplified = getIntent().getStringExtra("simplified");
		// The extra goes through DesUtil.decrypt; an empty result skips the initial load, leaving
		// the list empty until a search.
		simplified=DesUtil.decrypt(simplified);
		if (!TextUtils.isEmpty(simplified))
			loadMore();
		
	}

	private void initButton() {
		ed_search = (EditText) this.findViewById(R.id.idiom_search_ed);
		tv_search = (TextView) this.findViewById(R.id.idiom_search_tv);
		tv_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		lv_detail_Explanation = (ListView) this
				.findViewById(R.id.detail_Explanation_lv);
		ll_none = (LinearLayout) this.findViewById(R.id.english_body);
		adapter = new IdiomAdapter(this);
		lv_detail_Explanation.setAdapter(adapter);
		lv_detail_Explanation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(DetailEnglishActivity.this,
						DetailEnglishWordsActivity.class);
				// Reads from the adapter, which holds every loaded page, not from list, which
				// holds only the latest page.
				intent.putExtra("w", ((IdiomsInfo) adapter.getItem(position)).getSword());
				startActivity(intent);
			}

		});

		lv_detail_Explanation.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex = itemsLastIndex;
				// With pageSize 20 and one page loaded, stopping with row 19 visible requests page
				// 2, unless a load is running or a short page has set islast.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex) {
					if (!islast && !isRefresh) { // 如果不是最后一页，并且存在更多数据
						isRefresh = true;
						loadMore();// 加载更多记录
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				visibleItemCount1 = visibleItemCount;
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;// 计算最后可见条目的索引
			}
		});

	}

	

	private void loadData() {
		// Checked before pageIndex++ in the handler, so the empty view shows only for an empty
		// first page.
		if (list != null && list.size() > 0) {
			ll_none.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		} else {
			if (pageIndex == 1)
				ll_none.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载初始数据
	 */
	public void refresh() {
		// Clears the rows and flags so that a new keyword starts from page 1.
		adapter.clear();
		pageIndex = 1;
		isRefresh = true;
		islast = false;// loadMore实现最后一页的判断
		loadMore();
	}

	/**
	 * 加载更多
	 */
	public void loadMore() {
		new Thread(LoadRunnable).start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_DATA_SUCCESS:
				// The worker thread has already replaced list, so only the new page is appended.
				adapter.addList(list);
				loadData();
				pageIndex++;
				isRefresh = false;
				break;
			case LOAD_DATA_FAILD:
				// Clearing isRefresh without advancing pageIndex lets the next scroll to the
				// bottom request the same page again.
				isRefresh = false;
				Toast.makeText(DetailEnglishActivity.this, "加载错误",
						Toast.LENGTH_LONG).show();
				break;
			case LOAD_TO_END:
				islast = true;
				break;
			}
		}
	};
	private Gson gson = new Gson();
	private Runnable LoadRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				list = wdata.GetIdiomsByType(pageIndex, pageSize,
						simplified, "英语", ed_search.getText()
								.toString());
				// A null result is treated like a thrown exception: both send LOAD_DATA_FAILD.
				if (list == null) {
					handler.sendEmptyMessage(LOAD_DATA_FAILD);
				} else {
					handler.sendEmptyMessage(LOAD_DATA_SUCCESS);
				}
				// A page shorter than pageSize, e.g. 12 of 20, marks the end; its LOAD_TO_END
				// follows LOAD_DATA_SUCCESS, so the rows are appended before further loads stop.
				if (list != null && list.size() < pageSize) {
					handler.sendEmptyMessage(LOAD_TO_END);
				}
			} catch (Exception ex) {
				handler.sendEmptyMessage(LOAD_DATA_FAILD);
			}
		}
	};

}
