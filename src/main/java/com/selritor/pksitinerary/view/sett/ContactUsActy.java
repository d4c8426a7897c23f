/*
 * Displays contact details that the layout holds in full. The code only sets the toolbar title,
 * the white title colour and a back arrow that closes the screen, then passes the screen's label
 * to onMessage.
 */
package com.selritor.pksitinerary.view.sett;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;

/**
 * 聯絡我們: the offices' addresses, phone and fax numbers (the layout holds them; a number is
 * dialled by tapping it).
 */
public class ContactUsActy extends BaseActy {

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.sett_contect));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutID() {
        // The layout activity_contect_us_acty carries every piece of text shown here; nothing is
        // filled in at run time.
        return R.layout.activity_contect_us_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        onMessage("Android-聯絡我們");
    }
}
