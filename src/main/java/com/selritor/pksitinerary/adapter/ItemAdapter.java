/*
 * Feeds an ExpandableListView from two parallel lists: group i of itemGrups owns the child list at
 * index i of itemDatas. Group rows show the group name with its child count and an expand or
 * collapse icon, and child rows show each item's text in a color built from its stored hex string.
 * addDatas replaces both lists' contents in place and triggers a redraw.
 */
package com.selritor.pksitinerary.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.module.bean.ItemBean;
import com.selritor.pksitinerary.module.bean.ItemGrpBean;
import com.selritor.pksitinerary.widget.RZIconTextView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseExpandableListAdapter {
    private ArrayList<ItemGrpBean> itemGrups;
    private ArrayList<List<ItemBean>> itemDatas;

    /**
     * A null group list gives two fresh empty lists and ignores itemDatas; otherwise both given
     * lists are kept as they are, so later addDatas calls clear and refill the caller's own lists.
     */
    public ItemAdapter(ArrayList<ItemGrpBean> itemGrups, ArrayList<List<ItemBean>> itemDatas) {
        if (itemGrups == null) {
            this.itemGrups = new ArrayList<>();
            this.itemDatas = new ArrayList<>();
        } else {
            this.itemGrups = itemGrups;
            this.itemDatas = itemDatas;
        }
    }

    /**
     * Clears and refills the held lists instead of swapping references, so the lists stay the same
     * objects for their whole lifetime.
     */
    public void addDatas(ArrayList<ItemGrpBean> itemGrups, ArrayList<List<ItemBean>> itemDatas) {
        if (this.itemGrups.size() > 0)
            this.itemGrups.clear();
        if (this.itemDatas.size() > 0)
            this.itemDatas.clear();
        this.itemGrups.addAll(itemGrups);
        this.itemDatas.addAll(itemDatas);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflates a row only when there is no recycled view to reuse.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_child, null);
        }
        TextView mTextChild = view.findViewById(R.id.mTextChild);
        // An empty child list for this group leaves the row's previous text and color unchanged.
        if (itemDatas.get(groupPosition).size() > 0) {
            ItemBean itemBean = itemDatas.get(groupPosition).get(childPosition);
            mTextChild.setText(itemBean.getMSItem());
            // getColors must give hex digits without a leading hash, for example "ff4d4d" becomes
            // "#ff4d4d"; Color.parseColor throws IllegalArgumentException for anything it cannot
            // parse.
            mTextChild.setTextColor(Color.parseColor("#" + itemBean.getColors()));
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 while no child lists are loaded, so an empty adapter reports no children for
        // any group.
        return itemDatas.size() > 0 ? itemDatas.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return itemGrups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_grp, null);
        }
        RZIconTextView mTextGroup = view.findViewById(R.id.mTextGroup);
        // Labels the group with its name and child count, for example "Work (3)".
        mTextGroup.setText(String.format("%s (%d)", itemGrups.get(groupPosition).getGroupName(), itemDatas.get(groupPosition).size()));
        // Swaps the right-hand icon on every bind because recycled views may carry the other
        // state.
        if (isExpanded)
            mTextGroup.setRightDrawable(R.drawable.ic_item_expand_24dp);
        else
            mTextGroup.setRightDrawable(R.drawable.ic_item_collapse_24dp);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
