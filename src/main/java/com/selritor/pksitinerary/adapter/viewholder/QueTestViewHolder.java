/*
 * Binds one quiz row that is either a question or one of its options, chosen by QCode. Each row
 * has a checkbox, which is the only click target. The checkbox is also tagged with the row
 * position, so click handling elsewhere can map it back to the item. The itemList map and checked
 * flag hold per-holder state that this binding leaves untouched.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.QueTestBean;

import java.util.HashMap;
import java.util.Map;

public class QueTestViewHolder extends BaseViewHolder {

    private Map<String, Boolean> itemList = new HashMap<String, Boolean>();
    private boolean checked = false;
    private LinearLayout mQueTestAdapter = (LinearLayout) getView(R.id.mQueTestAdapter);
    private LinearLayout llTemp1 = (LinearLayout) getView(R.id.llTemp1);
    private LinearLayout llTemp2 = (LinearLayout) getView(R.id.llTemp2);
    private TextView lblTestTitle = (TextView) getView(R.id.lblTestTitle);
    private TextView lbltest = (TextView) getView(R.id.lbltest);
    private TextView lblans = (TextView) getView(R.id.lblans);//答案
    private TextView lblsn = (TextView) getView(R.id.lblsn);
    private CheckBox chebox = (CheckBox) getView(R.id.chebox);

    public QueTestViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public View[] getClickViews() {
        return new View[]{chebox};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        QueTestBean bean = (QueTestBean) data;

        //題目內容
        if (bean.getQCode() == 0) {
            // QCode 0 marks a question: its block is shown and the option block hidden. Any other
            // code shows the option block with the item text instead. Both visibilities are set on
            // every bind, so a recycled row switches cleanly between the two kinds.
            llTemp1.setVisibility(View.VISIBLE);
            llTemp2.setVisibility(View.GONE);
            lblTestTitle.setText(bean.getSN() + "." + bean.getQuestion());
        } else {
            llTemp1.setVisibility(View.GONE);
            llTemp2.setVisibility(View.VISIBLE);
            lbltest.setText(bean.getItem());/*選項內容*/
        }

        //點選事件
        chebox.setTag(position);
        // The tag holds the adapter position at bind time. Each bind installs a new listener that
        // replaces the one from an earlier bind. Its body is empty, so a check change triggers no
        // action in this holder.
        chebox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }
}
