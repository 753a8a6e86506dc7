/*
 * Shows a numbered list of strings, each split at '#' into a title and a content text. Each row's
 * read icon stores its position as a tag. Its listener uses that position to hand the content part
 * of the string to ReadTool to be spoken.
 */
package com.quanolin.android.cydictionary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.utils.ReadTool;

import java.util.List;

/**
 * 朗读
 *
 */
public class EnglishWordsAdapter extends BaseAdapter {
	private LayoutInflater mInflater=null;
	private List<String> list;
	private Context context;
	
	public EnglishWordsAdapter(Context context, List<String> list){
		mInflater=LayoutInflater.from(context);
		this.list=list;
		this.context = context;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder=new ViewHolder();
			convertView = mInflater.inflate(R.layout.detail_words_body_explicate, null);
			holder.tv_words_title = (TextView)convertView.findViewById(R.id.detail_words_title_tv);//释义标题文本
			holder.tv_words_content = (TextView)convertView.findViewById(R.id.detail_words_explicate_tv);//释义内容文本
			holder.tv_words_num = (TextView)convertView.findViewById(R.id.detail_words_num_tv);//序号文本
			holder.iv_words_read = (ImageView)convertView.findViewById(R.id.detail_word_chinese_read_iv);//朗读ImageView			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		try {
			// position + 1 gives numbering that starts at 1, and + "" turns the number into text.
			holder.tv_words_num.setText(position+1+"");
			// For example, "apple # 苹果" shows "apple" as the title and "苹果" as the content. A
			// string without '#' shows the same text in both, and "abc#" also splits to a single
			// part because trailing empty parts are dropped.
			String[] stringarr = list.get(position).split("#");
			if (stringarr.length > 1) {
				holder.tv_words_title.setText(stringarr[0].trim());
				holder.tv_words_content.setText(stringarr[1].trim());
			} else if (stringarr.length > 0) {
				holder.tv_words_title.setText(stringarr[0].trim());
				holder.tv_words_content.setText(stringarr[0].trim());
			}
		} catch (Exception e) {
		}
		
		//添加监听
		holder.iv_words_read.setTag(position);
		// A fresh listener is set on every bind, but it relies only on the tag above, so recycled
		// views read the entry they currently show.
		holder.iv_words_read.setOnClickListener(new onClickListener());
		return convertView;
	}
	
	public final class ViewHolder{
    	public TextView tv_words_title;//释义标题文本
    	public TextView tv_words_content;//释义内容文本
    	public TextView tv_words_num;//序号
    	public ImageView iv_words_read;//朗读图标
    }
	
	/**
	 * 事件监听器
	 * 
	 */
	public class onClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			int position = (Integer)v.getTag();
			Log.v("s", list.get(position));
			try{
				String[] stringarr = list.get(position).split("#");
				// Uses the same choice as the row text: the second part when there is one,
				// otherwise the whole string. For example, "a#b#c" speaks "b", and an empty string
				// reads "".
				new ReadTool(context, stringarr.length > 1 ? stringarr[1].trim() : (stringarr.length > 0 ? stringarr[0].trim() : "")).Read();
			} catch (Exception e) {
			}
		}
	}
}
