/*
 * Fills a training row from a TrainBean. It builds a title with the date's first ten characters in
 * parentheses, then labelled subject and lecturer lines and one area-plus-address line. A sign-up
 * button's text and background depend on the bean's SignUp string. The button is the only click
 * target. Everything runs inside a try, so a null or short date stops the bind before any view is
 * set and leaves the previous values in place.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.TrainBean;

import java.util.Locale;

public class TrainContViewHolder extends BaseViewHolder {
    private TextView mTextItem =  getView(R.id.mTextItem);
    private TextView mTextSub =  getView(R.id.mTextSub);
    private TextView mTextLecturer =  getView(R.id.mTextLecturer);
    private TextView mTextAddr =  getView(R.id.mTextAddr);
    private Button mSignUpBut =  getView(R.id.mSignUpBut);
    public TrainContViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        TrainBean

                bean=(TrainBean)data;
        try {
            // Item X with date yyyy-MM-ddTHH:mm:ss gives "X (yyyy-MM-dd)". substring throws for
            // dates under 10 characters, and the catch absorbs that.
            String Item = String.format(Locale.TAIWAN, "%s (%s)",bean.getItem(),bean.getDate().substring(0, 10));
            String Subject = context.getResources().getString(R.string.train_subject) + "：" +  bean
                    .getSubject();
            String Lecturer = context.getResources().getString(R.string.train_lecturer) + "：" +  bean
                    .getLecturer();
            // Area uses an ASCII colon while the other labels use the full-width one.
            String Area = context.getResources().getString(R.string.train_area) + ":" + bean
                    .getArea();
            String Addr = context.getResources().getString(R.string.train_addr) + "：" +  bean
                    .getAddress();
            String SignUp = context.getResources().getString(R.string.train_signup);
            // parseBoolean is true only for "true", ignoring case. Null, empty or any other text
            // gives false, which keeps the sign-up text and the blue background.
            if (Boolean.parseBoolean(bean.getSignUp())) {
                SignUp = context.getResources().getString(R.string.train_register);
                mSignUpBut.setBackgroundResource(R.drawable.but_register_red);
            } else {
                mSignUpBut.setBackgroundResource(R.drawable.but_signup_blue);
            }

            mTextItem.setText(Item);
            mTextSub.setText(Subject);
            mTextLecturer.setText(Lecturer);
            // Area and address share one view, joined by a slash.
            mTextAddr.setText(Area + "/" + Addr);
            mSignUpBut.setText(SignUp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View[] getClickViews() {
        // Only the sign-up button takes clicks, not the row.
        return new View[]{mSignUpBut};
    }

    @Override
    public View[] getLongClickViews() {
        return new View[0];
    }
}
