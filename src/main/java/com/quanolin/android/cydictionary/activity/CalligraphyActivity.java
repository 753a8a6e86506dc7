/*
 * Shows a paged calligraphy list that can be searched by keyword. refresh and the scroll listener
 * both start LoadRunnable on a new thread. LoadRunnable fetches one page through UnionData into
 * the shared list field and posts result codes to handler. On the main thread, handler appends the
 * page, advances pageIndex and clears isRefresh. isRefresh blocks a second load while one is
 * running, and islast, set once a page comes back short, stops further scroll loads until the next
 * refresh resets it.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.CalligraphyAdapter;
import com.quanolin.android.cydictionary.http.UnionData;
import com.quanolin.android.cydictionary.model.CalligraphyInfo;

import java.util.List;

public class CalligraphyActivity extends CommonActivity implements
		View.OnClickListener {
	private UnionData udata;
	private EditText et_keyword;// 输入框
	private TextView tv_search;
	private LinearLayout ll_none;
	private ListView ll_calligraphy;
	private CalligraphyAdapter adapter;// 适配器
	/**
	 * Next page to request, starting at 1; it only advances after a page is appended, so a failed
	 * load retries the same page.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private final int LOAD_DATA_SUCCESS = 11;
	private final int LOAD_DATA_FAILD = 12;
	private final int LOAD_TO_END = 13;
	/**
	 * Set when a fetch returns fewer than pageSize rows, e.g. 7 of 20, meaning no later page
	 * exists.
	 */
	private boolean islast = false;
	// 定义一个变量，来标识是否正在刷新
	private boolean isRefresh = false;
	/**
	 * Updated by onScroll and compared with the adapter's last index when scrolling stops.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private List<CalligraphyInfo> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calligraphy);
		initButton();
		refresh();
	}

	private void initButton() {
		ll_none = (LinearLayout) findViewById(R.id.english_body);
		ll_calligraphy = (ListView) findViewById(R.id.calligraphy_lv);
		et_keyword = (EditText) findViewById(R.id.idiom_search_ed);
		tv_search = (TextView) findViewById(R.id.idiom_search_tv);

		adapter = new CalligraphyAdapter(this, ll_calligraphy);
		ll_calligraphy.setAdapter(adapter);
		udata = new UnionData(this);
		ll_calligraphy.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads only when scrolling has stopped with the last row visible: with 20 rows
				// and rows 15 to 19 on screen, visibleLastIndex 19 equals 19 and page 2 is
				// requested.
				int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex = itemsLastIndex;
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex) {
					if (!islast && !isRefresh) { // 如果不是最后一页，并且存在更多数据
						isRefresh = true;
						loadMore();// 加载更多记录
					}
				}
			}

			/**
			 * firstVisibleItem：表示在当前屏幕显示的第一个列表项的索引
			 * visibleItemCount：表示在现时屏幕可以见到的列表项的个数。 totalItemCount：表示列表的总记录数。
			 */
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 计算最后可见条目的索引
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});
		tv_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.idiom_search_tv:
			refresh();
			break;
		default:
			break;
		}
	}

	private void loadData() {
		// Runs before pageIndex++ in the handler, so the empty view appears only when the first
		// page is empty; an empty later page keeps the rows already shown.
		if (list != null && list.size() > 0) {
			ll_none.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		} else {
			if (pageIndex == 1)
				ll_none.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 加载全部数据
	 */
	public void refresh() {
		// Clearing the rows and resetting pageIndex makes a new search start from page 1 with the
		// current keyword.
		adapter.clear();
		pageIndex = 1;
		isRefresh = true;
		islast = false;// loadMore实现最后一页的判断
		loadMore();
	}

	/**
	 * 加载更多数据
	 */
	public void loadMore() {
		new Thread(LoadRunnable).start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case LOAD_DATA_SUCCESS:
				// The worker thread has already replaced list with the fetched page, so only that
				// page is appended here.
				adapter.addList(list);
				loadData();
				pageIndex++;
				isRefresh = false;
				break;
			case LOAD_DATA_FAILD:
				isRefresh = false;
				Toast.makeText(CalligraphyActivity.this, "加载错误",
						Toast.LENGTH_LONG).show();
				break;
			case LOAD_TO_END:
				islast = true;
				break;
			}
		}
	};
	private Runnable LoadRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				list = udata.GetCalligraphys(pageIndex, pageSize, et_keyword
						.getText().toString());
				if (list == null) {
					handler.sendEmptyMessage(LOAD_DATA_FAILD);
				} else {
					handler.sendEmptyMessage(LOAD_DATA_SUCCESS);
				}
				// This is sent after the success message to the same handler, so the page is
				// appended before islast blocks further loads.
				if (list != null && list.size() < pageSize) {
					handler.sendEmptyMessage(LOAD_TO_END);
				}
			} catch (Exception ex) {
				handler.sendEmptyMessage(LOAD_DATA_FAILD);
			}
		}
	};
}
