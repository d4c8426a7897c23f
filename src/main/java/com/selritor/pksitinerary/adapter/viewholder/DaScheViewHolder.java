/*
 * Binds one DailyBean schedule entry into a list row. The row shows the MS type, or a fallback
 * string when the type is blank, then the start and end dates on two lines, then the customer name
 * and subject in one two-coloured span, then the location. Views are looked up once per holder in
 * an instance initializer, and bindViewData fills them each time the adapter reuses the row. The
 * row offers no click or long-click views.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.utils.TimeTool;

public class DaScheViewHolder extends BaseViewHolder {

    public DaScheViewHolder(View itemView) {
        super(itemView);
    }

    private TextView mTextMs;
    private TextView mTextDate;
    private TextView mTextName;
    private TextView mTextAddr;

    {
        // Instance initializers run after super(itemView) returns, so these getView lookups see
        // whatever state the BaseViewHolder constructor set up.
        mTextMs=getView(R.id.mTextMs);
        mTextDate=getView(R.id.mTextDate);
        mTextName=getView(R.id.mTextName);
        mTextAddr=getView(R.id.mTextAddr);
    }

    @Override
    public void bindViewData(Context mContext, Object data, int position) {
        // Any exception while binding is printed, and the remaining setText calls are skipped, so
        // the row keeps what its views showed before; a null MS item or customer name ends binding
        // this way.
        try {
            DailyBean bean=(DailyBean)data;

            //日期
            String stime=TimeTool.dataBaseToDateDashStr(bean.getSDate(),2);
            String etime=TimeTool.dataBaseToDateDashStr(bean.getEDate(),2);
            //MS類型
            String msitem=bean.getMSItem();
            // A blank or whitespace-only MS item is swapped for the unite_no_anymstype string, so
            // the type cell shows that text instead of nothing.
            if(msitem.trim().equals("")){
               msitem=mContext.getResources().getString(R.string.unite_no_anymstype);
            }
            //客戶名稱
            String cusname=bean.getCusName();
            //主旨
            String subject=bean.getSubject();
            //行程地址
            String location=bean.getLocation();

            mTextMs.setText(msitem); //類型
            mTextDate.setText(stime+"\n"+etime); //日期

            SpannableString  spanMsg=new SpannableString(cusname+"\n"+subject);
            ForegroundColorSpan spanColor=new ForegroundColorSpan(Color.parseColor("#2d7cce"));
            ForegroundColorSpan addrColor=new ForegroundColorSpan(Color.parseColor("#ff4d4d"));
            // Blue covers the customer name (0 up to its length) and red covers the subject after
            // the newline; e.g. name "Lin" and subject "Visit" give "Lin\nVisit", blue on 0–3, red
            // on 4–9, and the newline at 3 left uncoloured.
            spanMsg.setSpan(spanColor,0,cusname.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanMsg.setSpan(addrColor,(cusname.length())+1,spanMsg.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTextName.setText(spanMsg); //客戶名稱
            mTextAddr.setText(location); //地區
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View[] getClickViews() {
        return new View[0];
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
