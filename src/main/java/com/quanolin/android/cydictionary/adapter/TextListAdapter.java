package com.quanolin.android.cydictionary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;

import java.util.List;

/**
 * 列表适配器的公共部分：每一项显示为一个文本格子
 */
abstract class TextListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;

	TextListAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null) {
			tv = new TextView(context);
			tv.setPadding(16, 16, 16, 16);
			tv.setTextColor(context.getResources().getColor(R.color.common_voeux));
		}
		tv.setText(text(list.get(position)));
		return tv;
	}

	/** 该项显示的文字 */
	protected abstract CharSequence text(T item);
}
