/*
 * Builds a two-level area picker from one flat list of UnionArea. Areas whose parent id equals the
 * given parentId become groups, and each group's children are the areas whose parent id is that
 * group's area id. Tapping any area name calls UnionActivity.setAreaId with its id. Tapping a
 * group's arrow icon expands or collapses that group through the ExpandableListView passed to
 * setView, so setView must be called before such a tap.
 */
package com.quanolin.android.cydictionary.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.android.cydictionary.R;
import com.quanolin.android.cydictionary.activity.UnionActivity;
import com.quanolin.android.cydictionary.model.UnionArea;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UnionAreaAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener{
	private List<UnionArea> glist = new ArrayList<UnionArea>();
	/**
	 * Maps a parent id to its child areas in input order; LinkedHashMap also keeps the keys in
	 * first-seen order.
	 */
	private LinkedHashMap<Integer, List<UnionArea>> cmap = new LinkedHashMap<Integer, List<UnionArea>>();
	private ExpandableListView elv_area;
	private UnionActivity act;
	/**
	 * Example: parentId 0 with A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent 1) gives
	 * glist [A] and cmap {1: [B, C]}, so group 0 has two children. An area whose parent is neither
	 * parentId nor any group's id is stored but never shown.
	 */
	public UnionAreaAdapter(UnionActivity act,int parentId,List<UnionArea> alist){
		this.act=act;
		// areas under parentId become groups, the rest are grouped by their parent id
		for(int i=0;i<alist.size();i++){
			UnionArea area=alist.get(i);
			if(area.getNparent_id()==parentId){
				glist.add(area);
			}else{
				if(cmap.containsKey(area.getNparent_id()))cmap.get(area.getNparent_id()).add(area);
				else{
					List<UnionArea> list=new ArrayList<UnionArea>();
					list.add(area);
					cmap.put(area.getNparent_id(), list);
				}
			}
		}
	}
	
	public void setView(ExpandableListView elv_area){
		this.elv_area=elv_area;
	}
	
	public int getGroupCount() {
		return glist.size();
	}

	/**
	 * For a group with no entry in cmap, get returns null; the resulting NullPointerException is
	 * caught and the count stays 0.
	 */
	public int getChildrenCount(int groupPosition) {
		int i = 0;
		try {
			i = cmap.get(glist.get(groupPosition).getNarea_id()).size();
		} catch (Exception e) {
			
		} 
		return i;
	}

	public Object getGroup(int groupPosition) {
		return glist.get(groupPosition);
	}

	/**
	 * Throws for a group without children, so callers check getChildrenCount first, as
	 * getChildView does.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return cmap.get(glist.get(groupPosition).getNarea_id()).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return ((UnionArea) getGroup(groupPosition)).getNarea_id();
	}

	public long getChildId(int groupPosition, int childPosition) {
		return ((UnionArea) getGroup(groupPosition)).getNarea_id();
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder gholder;
		if (convertView == null) {
			convertView = act.getLayoutInflater().inflate(R.layout.unionlist_group, null);
			gholder = new GroupHolder();
			gholder.tv_group = (TextView) convertView.findViewById(R.id.ugroup_tv);
			gholder.iv_group = (ImageView) convertView.findViewById(R.id.ugroup_iv);
			convertView.setTag(gholder);
		} else {
			gholder = (GroupHolder) convertView.getTag();
		}
		
		// The arrow shows the expanded state passed in, and GroupClick keeps the same flag, so a
		// tap collapses an expanded group and expands a collapsed one.
		if(isExpanded)gholder.iv_group.setImageResource(R.drawable.arrow_up_ico);
		else gholder.iv_group.setImageResource(R.drawable.arrow_down_ico);
		gholder.tv_group.setText(((UnionArea)getGroup(groupPosition)).getSarea_name());
		gholder.tv_group.setOnClickListener(new ItemClick(((UnionArea)getGroup(groupPosition)).getNarea_id()));
		gholder.iv_group.setOnClickListener(new GroupClick(groupPosition,isExpanded));
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder cholder;
		if (convertView == null) {
			convertView = act.getLayoutInflater().inflate(R.layout.unionlist_children, null);
			cholder = new ChildHolder();
			cholder.tv_child = (TextView) convertView.findViewById(R.id.uchild_tv);
			convertView.setTag(cholder);
		} else {
			cholder = (ChildHolder) convertView.getTag();
		}
		
		
		// Skips binding for groups with no children, where getChild would throw.
		if(getChildrenCount(groupPosition)!=0){
			cholder.tv_child.setText(((UnionArea)getChild(groupPosition,childPosition)).getSarea_name());
			cholder.tv_child.setOnClickListener(new ItemClick(((UnionArea)getChild(groupPosition,childPosition)).getNarea_id()));
		}
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	
	/**
	 * Returning true marks the click as handled, so when this is registered as the group-click
	 * listener, tapping the row does not toggle it; only the arrow icon does.
	 */
	public boolean onGroupClick(ExpandableListView parent,View v, int groupPosition, long id) {
		return true;
	}
	
	private class GroupHolder {
		TextView tv_group;
		ImageView iv_group;
	}

	private class ChildHolder {
		TextView tv_child;
	}
	
	private class ItemClick implements View.OnClickListener{
		public int id=1;
		public ItemClick(int id){
			this.id=id;
		}
		public void onClick(View v) {
			act.setAreaId(id);
		}
	}
	private class GroupClick implements View.OnClickListener{
		private int groupPosition=0;
		private boolean isExpanded=false;
		public GroupClick(int groupPosition,boolean isExpanded){
			this.groupPosition=groupPosition;
			this.isExpanded=isExpanded;
		}
		public void onClick(View v) {
			if(isExpanded){
				elv_area.collapseGroup(groupPosition);
			}else{
				elv_area.expandGroup(groupPosition);
			}
		}
	}

}
