/*
 * Supplies the code names of one code type, loaded from CodeDao, with an extra "全部" entry inserted
 * at position 0. The entry at position itemId is drawn in the focused style and every other entry
 * in the normal style. getSelectCode maps a position back to a code name, returning an empty
 * string for the "全部" entry. setItemId changes only the stored position, so the new highlight
 * appears when the rows are next bound.
 */
package com.quanolin.android.cydictionary.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.db.CodeDao;
import com.quanolin.android.cydictionary.model.CodeInfo;

import java.util.ArrayList;
import java.util.List;

public class CodeAdapter extends BaseAdapter {
	/**
	 * The empty list is replaced in the constructor by the DAO result.
	 */
	private List<CodeInfo> codeList = new ArrayList<CodeInfo>();
	private Activity act;
	/**
	 * Defaults to 0, so the "全部" entry is highlighted until setItemId is called.
	 */
	private int itemId = 0;//选中项位置
	
	public CodeAdapter(Activity act,String stypeid){
		this.act = act;
		
		this.codeList = new CodeDao(act).queryByTypeId(stypeid);
		CodeInfo info = new CodeInfo();
		info.setSpkid("");
		info.setScode_name("全部");
		info.setScodetype_id(stypeid);
		// Inserting at index 0 shifts every DAO entry by one, so position n shows DAO row n - 1.
		codeList.add(0, info);//把全部选项插入首位
	}
	
	@Override
	public int getCount() {
		return codeList.size();
	}

	@Override
	public Object getItem(int position) {
		return codeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = this.act.getLayoutInflater().inflate(R.layout.union_screen_code_block, null);
			holder.tv_code_name = (TextView)convertView.findViewById(R.id.common_srchreasult_body_main_block_tv);//代码名称文本
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.tv_code_name.setText(codeList.get(position).getScode_name());
		if(position == itemId){//选中项样式
			holder.tv_code_name.setBackgroundResource(R.drawable.common_srchreasult_focused);
			holder.tv_code_name.setTextColor(this.act.getResources().getColor(R.color.common_tone));
		} else {//未选中项样式
			holder.tv_code_name.setBackgroundResource(R.drawable.common_srchreasult_normal);
			holder.tv_code_name.setTextColor(this.act.getResources().getColor(R.color.common_voeux));
		}
		
		return convertView;
	}
	
	/**
	 * Returns the code name, not the spkid; for example, position 2 gives the name of the second
	 * DAO row, and position 0 gives "" instead of "全部".
	 */
	public String getSelectCode(int position){
		if(position == 0){
			return "";
		}else{
			return codeList.get(position).getScode_name();
		}
	}
	
	public final class ViewHolder{
    	public TextView tv_code_name;//代码名称文本
    }
	
	public void setItemId(int id){
		this.itemId = id;
	}
}
