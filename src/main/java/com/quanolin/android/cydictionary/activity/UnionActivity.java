/*
 * Shows a paged, pull-to-refresh list of union entries filtered by area, type and search keyword.
 * The launching intent's "type" picks a root area id, a root type id and a title. A background
 * thread loads the area and type lists, and the handler turns them into expandable lists inside
 * two popups. Picking an entry calls setTypeId or setAreaId, which reloads from page one. Each
 * query runs on a worker thread and reports back through the handler with the query number in
 * arg1, so answers from an older query are dropped, while isRefreshing keeps pulls from
 * overlapping.
 */
package com.quanolin.android.cydictionary.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.adapter.UnionAdapter;
import com.quanolin.android.cydictionary.adapter.UnionAreaAdapter;
import com.quanolin.android.cydictionary.adapter.UnionTypeAdapter;
import com.quanolin.android.cydictionary.http.UnionData;
import com.quanolin.android.cydictionary.listeners.PopupWindowOnTouchCloseListener;
import com.quanolin.android.cydictionary.model.UnionArea;
import com.quanolin.android.cydictionary.model.UnionInfo;
import com.quanolin.android.cydictionary.model.UnionType;
import com.quanolin.android.cydictionary.utils.InputUtil;

import java.util.ArrayList;
import java.util.List;

public class UnionActivity extends CommonActivity implements OnClickListener, OnRefreshListener<ListView>{
	private UnionData udata;
	
	private PullToRefreshListView lv_list;
	/**
	 * Page to request next: reset to 1 by refresh() and increased only when a page arrives for the
	 * current query.
	 */
	private int pageIndex=1;
	private int pageSize=20;
	
	
	private int type;		//从前台获取
	private PopupWindow pw_type,pw_area;
	private ExpandableListView elv_type,elv_area;
	private UnionTypeAdapter typeAdapter;
	private UnionAreaAdapter areaAdapter;
	private List<UnionType> tlist;
	private List<UnionArea>	alist;
	private UnionAdapter adapter_union;
	private List<UnionInfo> list=new ArrayList<UnionInfo>();
	private EditText et_keyword;
	private TextView tv_screen,tv_search;
	private View v_type,v_area;
	private TextView tv_type,tv_area,tv_title;
	
	private String title = "全部文章";		//加入标题
	/**
	 * paid and ptid stay fixed as the root ids, while aid and tid change as the user picks
	 * entries.
	 */
	private int paid=0,ptid=0;  			//全局地区和类别
	private int tid=0,aid=0;				//要查询的地区和类别
	
	private final int LOAD_DATA_SUCCESS=11,LOAD_DATA_FAILD=12,LOAD_TO_END=13;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_union);
		initButton();
		refresh();
		
		
		
	}
	
	private void initButton() {

		udata=new UnionData(this);
		// A missing extra gives type 1; any value outside 1 to 6 leaves the roots at 0 and keeps
		// the default title.
		type=getIntent().getIntExtra("type", 1);
		switch (type) {
		case 1:
			paid=1000;
			ptid=1;
			title = "潮汕文化";
			break;
		case 2:
			paid=1001;
			ptid=2;
			title = "视频教学";
			break;
		case 3:
			paid=1002;
			ptid=3;
			title = "潮汕特产";
			break;
		case 4:
			paid=1003;
			ptid=4;
			title = "汉字知识";
			break;
		case 5:
			paid=1004;
			ptid=5;
			title = "知名百家园";
			break;
		case 6:
			paid=1285;
			ptid=467;
			title = "尽全尽美";
			break;
		}
		// Queries start unfiltered, at the root area and root type.
		aid=paid;
		tid=ptid;
		
		tv_title=(TextView) findViewById(R.id.chaoshan_tv_title);
		tv_title.setText(title);
		
		v_type=getLayoutInflater().inflate(R.layout.pw_union_screen_type, null);
		pw_type=new PopupWindow(v_type, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		
		v_area=getLayoutInflater().inflate(R.layout.pw_union_screen_area, null);
		pw_area=new PopupWindow(v_area, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		
		et_keyword=(EditText) findViewById(R.id.idiom_search_ed);
		
		tv_search=(TextView) findViewById(R.id.idiom_search_tv);
		tv_search.setOnClickListener(this);
		
		tv_type=(TextView) findViewById(R.id.union_type_tv);
		tv_area=(TextView) findViewById(R.id.union_area_tv);
		tv_type.setOnClickListener(this);
		tv_area.setOnClickListener(this);
		
		elv_type=(ExpandableListView) v_type.findViewById(R.id.union_type_elv);
		elv_type.setGroupIndicator(null);
		v_type.setOnTouchListener(new PopupWindowOnTouchCloseListener(pw_type));
		
		elv_area=(ExpandableListView) v_area.findViewById(R.id.union_area_elv);
		elv_area.setGroupIndicator(null);
		v_area.setOnTouchListener(new PopupWindowOnTouchCloseListener(pw_area));
		
		
		// Runs before the list and its adapter are set up; messages 2 and 3 only touch the two
		// expandable lists found above.
		new Thread(getAreaRunnable).start();
		
		
		
		
		lv_list=(PullToRefreshListView) findViewById(R.id.union_list_lv);
		adapter_union=new UnionAdapter(this);
		lv_list.setAdapter(adapter_union);
		// BOTH lets a pull from the top refresh and a pull from the bottom load more; onRefresh
		// tells them apart by the current mode.
		lv_list.setMode(Mode.BOTH);
		lv_list.getLoadingLayoutProxy(false, true).setPullLabel("下拉更新");
		lv_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载数据中");
		lv_list.getLoadingLayoutProxy(false, true).setReleaseLabel("上拉加载更多数据");
		lv_list.setOnRefreshListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.idiom_search_tv:
			InputUtil.hideInput(this);
			refresh();
			break;
		case R.id.union_type_tv:
			pw_type.showAtLocation(tv_type, Gravity.CENTER, 0, 0);
			break;

		case R.id.union_area_tv:
			try {
				// Any error while showing the area popup is logged and the click does nothing
				// more.
				pw_area.showAtLocation(tv_type, Gravity.CENTER, 0, 0);
			} catch (Exception e) {
				Log.v("提示",e.toString());
			}
			
			break;


		}
	}
	
	
	private Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 1:
				adapter_union.notifyDataSetChanged();
				break;
			case 2:
				// A null load still yields a list holding just the "all areas" entry added here,
				// whose id and parent are both the root, so picking it queries the whole root
				// area.
				if (alist==null) alist=new ArrayList<UnionArea>();
				UnionArea a=new UnionArea();
				a.setNarea_id(paid);
				a.setNparent_id(paid);
				a.setSarea_name("全部地区");
				alist.add(0,a);
				areaAdapter=new UnionAreaAdapter(UnionActivity.this,paid,alist);
				elv_area.setAdapter(areaAdapter);
				elv_area.setOnGroupClickListener(areaAdapter);
				areaAdapter.setView(elv_area);
				areaAdapter.notifyDataSetChanged();
				break;
			case 3:
				// Same as the area case: the "all types" entry goes first and carries the root
				// type id.
				if (tlist==null) tlist=new ArrayList<UnionType>();
				UnionType t=new UnionType();
				t.setNtype_id(ptid);
				t.setNparent_id(ptid);
				t.setStype_name("全部类型");
				tlist.add(0,t);
				typeAdapter=new UnionTypeAdapter(UnionActivity.this,ptid,tlist);
				elv_type.setAdapter(typeAdapter);
				elv_type.setOnGroupClickListener(typeAdapter);
				typeAdapter.setView(elv_type);
				typeAdapter.notifyDataSetChanged();
				break;
			case LOAD_DATA_SUCCESS:
				// arg1 is the query number when the worker started; if refresh() ran since, this
				// page belongs to an old query and is thrown away.
				if (msg.arg1!=query) break;
				isRefreshing=false;
				// For example, once page 1 arrives pageIndex becomes 2, so the next pull from the
				// bottom asks for page 2.
				pageIndex++;
				adapter_union.addList((List<UnionInfo>) msg.obj);
				adapter_union.notifyDataSetChanged();
				lv_list.onRefreshComplete();
				
				break;
			case LOAD_DATA_FAILD:
				if (msg.arg1!=query) break;
				isRefreshing=false;
				lv_list.onRefreshComplete();
				break;
			case LOAD_TO_END:
				if (msg.arg1!=query) break;
				isRefreshing=false;
				lv_list.onRefreshComplete();
				// A short page means nothing is left, so load-more is turned off until refresh()
				// sets BOTH again.
				lv_list.setMode(Mode.PULL_FROM_START);
				break;
			
			}
		}
	};
	
	
	// Loads the area list, then the type list, for the screening popups
	private Runnable getAreaRunnable=new Runnable()
	{

		@Override
		public void run() {
			// Both lists are fetched in turn on this thread; each field is written before its
			// message is sent, so the handler reads the loaded list.
			alist=udata.GetAreaList(paid);
			handler.sendEmptyMessage(2);
			tlist=udata.GetTypeList(ptid);
			handler.sendEmptyMessage(3);
		}
		
	};
	
	
	private boolean isRefreshing=false;
	/** Counts the refreshes; a query's answer is dropped once a newer refresh has started. */
	private int query=0;
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// While a query is running, a new pull is only closed with onRefreshComplete and starts no
		// request.
		if (!isRefreshing)
		{
			isRefreshing=true;
			if (lv_list.getCurrentMode() == Mode.PULL_FROM_START)
			{
				refresh();
			}
			else
			{
				loadMore();
			}
		}
		else
		{
			lv_list.onRefreshComplete();
		}
	}
	

	
	private void refresh()
	{
		pageIndex=1;
		// Raising the counter makes every answer still in flight stale.
		query++;
		isRefreshing=true;
		adapter_union.clear();
		// setMode lays the list out again, which must see the emptied adapter announced.
		adapter_union.notifyDataSetChanged();
		lv_list.setMode(Mode.BOTH);
		new Thread(queryRunnable).start();
	}
	
	private void loadMore()
	{
		new Thread(queryRunnable).start();
	}
	
	private Runnable queryRunnable=new Runnable()
	{
		
		@Override
		public void run() {
			// Snapshot of the query number, sent back in every message so the handler can match
			// the answer to this request.
			int q=query;
			try
			{
				// The keyword is read at request time, so it is the search box's text when the
				// worker runs.
				List<UnionInfo> tempList=udata.GetUnions(pageIndex, pageSize, aid, tid,et_keyword.getText().toString());
				if (tempList==null) {
					handler.sendMessage(handler.obtainMessage(LOAD_DATA_FAILD, q, 0));
				}
				else
				{
					// The rows reach the adapter on the main thread, where the list reads it.
					handler.sendMessage(handler.obtainMessage(LOAD_DATA_SUCCESS, q, 0, tempList));
				}
				// For example, with pageSize 20 a page of 7 rows sends LOAD_DATA_SUCCESS and then
				// LOAD_TO_END.
				if (tempList!=null && tempList.size()<pageSize) handler.sendMessage(handler.obtainMessage(LOAD_TO_END, q, 0));
			}
			catch (Exception e)
			{
				// Any exception from the request becomes a failure for the same query, which ends
				// the pull.
				handler.sendMessage(handler.obtainMessage(LOAD_DATA_FAILD, q, 0));
			}
		}
		
	};
	
	
	/**
	 * Applies a picked type while keeping the current area, closes the popup and reloads from page
	 * one.
	 */
	public void setTypeId(int typeid)
	{
		tid=typeid;
		pw_type.dismiss();
		refresh();
	}
	
	/**
	 * Applies a picked area while keeping the current type, closes the popup and reloads from page
	 * one.
	 */
	public void setAreaId(int areaid)
	{
		aid=areaid;
		pw_area.dismiss();
		refresh();
	}
}
