/*
 * Fills an adapter view from a list of ChatInfo entries, inflating one of two row layouts for each
 * entry. A name equal to a single space selects the right layout with plain content, and any other
 * name selects the left layout with HTML content and tappable links. The list can be replaced
 * through refresh, which redraws, or through setData, which does not.
 */
package com.selritor.pksitinerary.view.bai;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritor.pksitinerary.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter  {
    /**
     * Raw list, so every element is cast to ChatInfo on access and any other type throws
     * ClassCastException.
     */
    ArrayList chats;
    Context context;

    public MyAdapter(Context c,ArrayList chats){
        this.chats = chats;
        this.context = c;
    }
    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return (ChatInfo)chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each call inflates a fresh row.
        LayoutInflater LayoutInflater = android.view.LayoutInflater.from(context);
        View v;
        if (((ChatInfo)chats.get(position)).getName().equals(" ")) {
            v = LayoutInflater.inflate(R.layout.layout_right, null);

            TextView tvTime = v.findViewById(R.id.lbldatetime);
            tvTime.setText(((ChatInfo) chats.get(position)).getTime());

            TextView tvTitle = v.findViewById(R.id.lblname);
            tvTitle.setText(((ChatInfo) chats.get(position)).getName());

            TextView tvMsg = v.findViewById(R.id.lblcontent);
            tvMsg.setText(((ChatInfo) chats.get(position)).getContent());
        } else  {
            v = LayoutInflater.inflate(R.layout.layout_left, null);

            TextView tvTime = v.findViewById(R.id.lbldatetime);
            tvTime.setText(((ChatInfo) chats.get(position)).getTime());

            TextView tvTitle = v.findViewById(R.id.lblname);
            tvTitle.setText(((ChatInfo) chats.get(position)).getName());

            TextView tvMsg = v.findViewById(R.id.lblcontent);
            tvMsg.setText(((ChatInfo) chats.get(position)).getHtml());
            // Makes links in the HTML text respond to taps.
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance() );

        }

        return v;
    }

    public void refresh(ArrayList chats){
        this.chats = chats;
        notifyDataSetChanged();
    }

    public void setData(List<ChatInfo> aData) {
        // Throws ClassCastException unless the list is an ArrayList, and it does not call
        // notifyDataSetChanged, so the view redraws only on a later notification.
        this.chats = (ArrayList) aData;
    }
}
