package com.quanolin.android.cydictionary.adapter;

import android.content.Context;

import com.quanolin.android.cydictionary.model.IdiomsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 成语、词组、英语列表，分页追加
 */
public class IdiomAdapter extends TextListAdapter<IdiomsInfo> {

	public IdiomAdapter(Context context) {
		super(context, new ArrayList<IdiomsInfo>());
	}

	public void addList(List<IdiomsInfo> more) {
		list.addAll(more);
		notifyDataSetChanged();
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
