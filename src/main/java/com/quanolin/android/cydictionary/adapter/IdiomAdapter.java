package com.quanolin.android.cydictionary.adapter;

import android.content.Context;

import com.quanolin.android.cydictionary.model.IdiomsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 成语、词组、英语列表，分页追加
 */
public class IdiomAdapter extends TextListAdapter<IdiomsInfo> {
	/** 列表看到的行数：加载线程追加的行在界面线程刷新后才显示 */
	private int shown = 0;

	public IdiomAdapter(Context context) {
		super(context, new ArrayList<IdiomsInfo>());
	}

	@Override
	public int getCount() {
		return shown;
	}

	@Override
	public void notifyDataSetChanged() {
		shown = list.size();
		super.notifyDataSetChanged();
	}

	/** 追加一页；由加载线程调用，界面线程随后刷新列表 */
	public void addList(List<IdiomsInfo> more) {
		list.addAll(more);
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	protected CharSequence text(IdiomsInfo item) {
		return item.getSword();
	}
}
