/*
 * Feeds an ExpandableListView with a two-level tree of UnionType entries, built once in the
 * constructor. Entries whose parent id equals the given id become groups, and all others are
 * bucketed by their parent id, so each group's children are found by looking up the group's own
 * type id. Group rows show a name and an arrow icon. Tapping the name or a child reports a type id
 * back to UnionActivity.setTypeId, while tapping the arrow expands or collapses the group through
 * the list view passed to setView. setView must therefore be called before any arrow is tapped.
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
import com.quanolin.android.cydictionary.model.UnionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 加盟条类型列表适配器
 *
 */
public class UnionTypeAdapter extends BaseExpandableListAdapter implements
		ExpandableListView.OnGroupClickListener {

	private UnionActivity activity;
	private List<UnionType> groupList = new ArrayList<UnionType>();
	/**
	 * Children keyed by parent id, in first-seen order; lists under a parent id that matches no
	 * group's type id stay here but are never reached.
	 */
	private LinkedHashMap<Integer, List<UnionType>> childMap = new LinkedHashMap<Integer, List<UnionType>>();
	private ExpandableListView elv_type;
	
	/**
	 * A single pass splits the flat list, keeping input order. Example with id 0: A(type 1, parent
	 * 0), B(type 5, parent 1) and C(type 6, parent 1) give groupList [A] and childMap {1: [B, C]},
	 * so group 0 shows two children.
	 */
	public UnionTypeAdapter(UnionActivity activity, int id, List<UnionType> unionTypes) {
		this.activity = activity;
		for(int i=0; i<unionTypes.size(); i++) {
			UnionType unionType = unionTypes.get(i);
			if(unionType.getNparent_id() == id) {
				this.groupList.add(unionType);
				continue;
			}
			if(childMap.containsKey(unionType.getNparent_id())) {
				List<UnionType> list = childMap.get(unionType.getNparent_id());
				list.add(unionType);
			} else {
				List<UnionType> list = new ArrayList<UnionType>();
				list.add(unionType);
				childMap.put(unionType.getNparent_id(), list);
			}
		}
	}
	
	public void setView(ExpandableListView elv_type) {
		this.elv_type = elv_type;
	}
	
	@Override
	public int getGroupCount() {
		return this.groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		try {
			// A group without children has no map entry, so get returns null and size throws; the
			// catch turns that into a count of 0.
			count = this.childMap.get(this.groupList.get(groupPosition).getNtype_id()).size();
		} catch (Exception e) {
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Callers must stay within getChildrenCount; a group with no child list throws here.
		return this.childMap.get(this.groupList.get(groupPosition).getNtype_id()).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return ((UnionType)getGroup(groupPosition)).getNtype_id();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return ((UnionType)getGroup(groupPosition)).getNtype_id();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.unionlist_group, null);
			holder = new GroupHolder();
			holder.tv_group = (TextView)convertView.findViewById(R.id.ugroup_tv);
			holder.iv_group = (ImageView)convertView.findViewById(R.id.ugroup_iv);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder)convertView.getTag();
		}
		// The arrow follows the expansion state passed in on every bind, so recycled rows are
		// reset too.
		if(isExpanded) {
			holder.iv_group.setImageResource(R.drawable.arrow_up_ico);
		} else {
			holder.iv_group.setImageResource(R.drawable.arrow_down_ico);
		}
		holder.tv_group.setText(((UnionType)getGroup(groupPosition)).getStype_name());
		// Fresh listeners are set on every bind, because a recycled row would otherwise keep the
		// id and position of the row it showed before.
		holder.tv_group.setOnClickListener(new ItemClick(((UnionType)getGroup(groupPosition)).getNtype_id()));
		holder.iv_group.setOnClickListener(new GroupClick(groupPosition, isExpanded));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.unionlist_children, null);
			holder = new ChildHolder();
			holder.tv_child = (TextView)convertView.findViewById(R.id.uchild_tv);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder)convertView.getTag();
		}
		// Guards against binding under a group that has no child list, where getChild would throw.
		if(this.getChildrenCount(groupPosition)!=0) {
			holder.tv_child.setText(((UnionType)getChild(groupPosition, childPosition)).getStype_name());
			holder.tv_child.setOnClickListener(new ItemClick(((UnionType)getChild(groupPosition, childPosition)).getNtype_id()));
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// When this adapter is registered as the group click listener, returning true consumes the
		// click, so the row itself never expands or collapses; only the arrow's GroupClick does.
		return true;
	}

	private class ChildHolder {
		TextView tv_child;
	}
	
	private class GroupHolder {
		TextView tv_group;
		ImageView iv_group;
	}
	
	/**
	 * Captures the expansion state at bind time and toggles it on click; it relies on elv_type
	 * having been set through setView.
	 */
	private class GroupClick implements View.OnClickListener {
		private int groupPosition = 0;
		private boolean isExpanded = false;
		
		public GroupClick(int groupPosition, boolean isExpanded) {
			this.groupPosition = groupPosition;
			this.isExpanded = isExpanded;
		}
		
		@Override
		public void onClick(View v) {
			if(isExpanded) {
				elv_type.collapseGroup(groupPosition);
			} else {
				elv_type.expandGroup(groupPosition);
			}
		}
	}
	
	/**
	 * Sends the captured type id to the activity when the name or child text is tapped.
	 */
	private class ItemClick implements View.OnClickListener {
		public int id = 1;
		
		public ItemClick(int id) {
			this.id = id;
		}
		
		@Override
		public void onClick(View v) {
			activity.setTypeId(id);
		}
		
	}

}
