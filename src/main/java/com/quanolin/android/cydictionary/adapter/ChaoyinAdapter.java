/*
 * Lists the readings of one word, one PolyphoneInfo per row in the detail_body_ori layout, filling
 * the pinyin, syllable and homophone texts. The "more" text opens MoreHomophoneActivity for the
 * row's reading, passing its initial, vowel, syllable and stype together with the word given to
 * the constructor. The click listener is attached once per inflated view. It reads the row
 * position from the view's tag, which getView resets on every bind, so a recycled view always
 * opens the entry it currently shows.
 */
package com.quanolin.android.cydictionary.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.activity.MoreHomophoneActivity;
import com.quanolin.android.cydictionary.model.PolyphoneInfo;

import java.util.List;

/**
 * 潮音列表
 *
 */
public class ChaoyinAdapter extends BaseAdapter {
	private LayoutInflater mInflater=null;
	/**
	 * The list passed in is kept by reference, not copied, so later changes by the caller appear
	 * at the next bind.
	 */
	private List<PolyphoneInfo> list;	
	private Context context;
	/**
	 * Forwarded unchanged in every "more" intent, whichever row is clicked.
	 */
	private String word;
	
	public ChaoyinAdapter(Context context, List<PolyphoneInfo> list,String word){
		this.list=list;
		mInflater=LayoutInflater.from(context);
		this.context = context;
		this.word = word;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder=new ViewHolder(); 
			convertView = mInflater.inflate(R.layout.detail_body_ori, null);
			holder.tv_spinyin = (TextView)convertView.findViewById(R.id.spinyin_tv);//拼音文本
			holder.tv_spinyin_content = (TextView)convertView.findViewById(R.id.spinyin_content_tv);//拼音值文本
			holder.tv_shomophone = (TextView)convertView.findViewById(R.id.shomophone_tv);//同音字文本
			holder.tv_more = (TextView)convertView.findViewById(R.id.more_tv);//更多
			holder.tv_initial = (TextView)convertView.findViewById(R.id.initial_tv);//声母文本
			holder.tv_initial_content = (TextView)convertView.findViewById(R.id.initial_content_tv);//声母值文本
			holder.tv_vowel = (TextView)convertView.findViewById(R.id.vowel_tv);//韵母文本
			holder.tv_vowel_content = (TextView)convertView.findViewById(R.id.vowel_content_tv);//韵母值文本
			holder.tv_syllable = (TextView)convertView.findViewById(R.id.syllable_tv);//音节文本
			holder.tv_syllable_content = (TextView)convertView.findViewById(R.id.syllable_content_tv);//音节值文本
			// Created only when a view is inflated, so it must not capture the position argument;
			// a recycled view would otherwise keep opening the first entry it was built for.
			holder.tv_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position comes from the tag set on each bind, which shadows the getView
					// parameter on purpose.
					int position = (Integer) v.getTag();
					Log.v("aa", list.get(position).getInitial());
					Intent it = new Intent(context, MoreHomophoneActivity.class);
					Bundle bundle = new Bundle(); 
					bundle.putString("initial", list.get(position).getInitial());
					bundle.putString("vowel", list.get(position).getVowel());	
					bundle.putString("syllable", list.get(position).getSyllable());	
					bundle.putString("stype", list.get(position).getStype());	
					bundle.putString("word", word);
					it.putExtras(bundle); 
					context.startActivity(it);
				}
			});
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// This tag has to be refreshed on every bind, including for recycled views, because the
		// listener above depends on it.
		holder.tv_more.setTag(position);
		holder.tv_vowel.setText("汉语拼音：");
		holder.tv_vowel_content.setText(list.get(position).getSpinyin());
		holder.tv_syllable.setText("音节");
		holder.tv_syllable_content.setText(list.get(position).getSyllable());
		holder.tv_initial_content.setText(list.get(position).getSpinyin());
		holder.tv_shomophone.setText(list.get(position).getPolyphone());
		return convertView;
	}
	
	public final class ViewHolder{
    	public TextView tv_spinyin;//拼音文本
    	public TextView tv_spinyin_content;//拼音值文本
    	public TextView tv_initial;//声母文本
    	public TextView tv_initial_content;//声母值文本
    	public TextView tv_vowel;//韵母文本
    	public TextView tv_vowel_content;//韵母值文本
    	public TextView tv_syllable;//音节文本
    	public TextView tv_syllable_content;//音节值文本
    	public TextView tv_shomophone;//同音字文本
    	public TextView tv_more;//更多
    }
}
