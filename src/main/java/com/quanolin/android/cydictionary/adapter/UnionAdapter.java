/*
 * Shows a growing list of union entries as titles; tapping a title opens UnionDetailActivity with
 * that entry's id, taobao, qq, homepage and title as extras. Callers fill it with addList and
 * empty it with clear. Neither method notifies the list view, so it sees changes only when the
 * caller notifies it.
 */
package com.quanolin.android.cydictionary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.activity.UnionDetailActivity;
import com.quanolin.android.cydictionary.model.UnionInfo;

import java.util.ArrayList;
import java.util.List;

public class UnionAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * Owned by the adapter; addList copies the given elements in, so later changes to the caller's
	 * list do not change this one.
	 */
	private List<UnionInfo> list = new ArrayList<UnionInfo>();
	private Context context;

	public UnionAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}
	
	public void addList(List<UnionInfo> list){
		this.list.addAll(list);
	}
	
	public void clear(){
		this.list.clear();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.kjidiom_body_main_block,
					null);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.kjidiom_body_main_idiom_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_title.setText(list.get(position).getStitle());
		// A new listener capturing the current position is set on every bind, so a recycled title
		// view opens the entry it now shows. The entry is read when the tap happens.
		holder.tv_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,UnionDetailActivity.class);
				UnionInfo union=list.get(position);
				intent.putExtra("id", union.getPkid());
				intent.putExtra("tb",union.getStaobao());
				intent.putExtra("qq",union.getSqq());
				intent.putExtra("home",union.getShomepage());
				intent.putExtra("title",union.getStitle());
				context.startActivity(intent);
			}
		});

		return convertView;
	}
	public final class ViewHolder {
		public TextView tv_title;

	}

}
