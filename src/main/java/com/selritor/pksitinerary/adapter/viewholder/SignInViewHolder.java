/*
 * Shows one sign-in record from a SignInCheckBean, with labels that depend on the CNO value stored
 * in the PKS shared preferences. For the two listed numbers, the date view starts with a check-in
 * no-record text and the end label is hidden. Otherwise it starts with a sign-in no-record text
 * and the end label is shown. When either time is present, the date view is overwritten with the
 * record date, and the times are shown with T replaced by a space.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.SignInCheckBean;

public class SignInViewHolder extends BaseViewHolder {
    private TextView mTvSignInStart;
    private TextView mTvSignInEnd;
    private TextView mTvSignInDate;
    private TextView mTxSignInEnd;

    public SignInViewHolder(@NonNull View itemView) {
        super(itemView);
        // Views are looked up here with findViewById rather than through getView field
        // initialisers.
        mTvSignInStart = itemView.findViewById(R.id.mTvSignInStart);
        mTvSignInEnd = itemView.findViewById(R.id.mTvSignInEnd);
        // mTvSignInDate is bound to the no-record view, so the same view shows either the
        // no-record text or the record date.
        mTvSignInDate = itemView.findViewById(R.id.mTxSignInNoRecord);
        mTxSignInEnd = itemView.findViewById(R.id.mTxSignInEnd);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {

        // Mode 0 is private mode. A missing CNO reads as 0, which takes the else branch.
        SharedPreferences login = context.getSharedPreferences("PKS", 0);
        int cno = login.getInt("CNO", 0);
        //特定公司代號時顯示不同字段
        if (cno == 10124 || cno == 10135) {
            mTvSignInDate.setText(context.getResources().getString(R.string.check_in_no_record));
            mTxSignInEnd.setVisibility(View.GONE);
        } else {
            mTvSignInDate.setText(context.getResources().getString(R.string.sign_in_no_record));
            mTxSignInEnd.setVisibility(View.VISIBLE);
        }
        SignInCheckBean

                bean=  (SignInCheckBean) data;
        // If both times are null, the no-record label stays and the start and end texts are
        // cleared.
        if(bean.getSTime()!=null|| bean.getETime()!=null){
            String Date= "",StartTime="",EndTime="";
            // Only the first 10 characters are kept, so yyyy-MM-ddTHH:mm:ss gives yyyy-MM-dd. A
            // null or shorter date leaves the view empty.
            if (bean.getDate() != null && bean.getDate().length() >= 10) {
                Date = bean.getDate().substring(0, 10);
            }

            if (bean.getSTime() != null && bean.getSTime().length() >= 10) {
                // Times shorter than 10 characters become empty. Longer ones keep every character,
                // with only T swapped for a space.
                StartTime = bean.getSTime().replace("T", " ");
            }

            if (bean.getETime() != null && String.valueOf(bean.getETime()).length() >= 10){
                // String.valueOf and concatenation with "" turn ETime into text before it is
                // checked and edited.
                String str = bean.getETime() + "";
                if(str.length() >= 10){
                    EndTime = str.replace("T", " ");
                }
            }
            mTvSignInDate.setText(Date);
            mTvSignInStart.setText(StartTime);
            mTvSignInEnd.setText(EndTime);
        } else {
            mTvSignInStart.setText("");
            mTvSignInEnd.setText("");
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
