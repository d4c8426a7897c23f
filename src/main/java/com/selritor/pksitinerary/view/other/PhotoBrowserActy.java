/*
 * Reads the photo string and its source flag from the intent, sets up the toolbar, and loads the
 * photo into a single ImageView with Glide, using a cross-fade.
 */
package com.selritor.pksitinerary.view.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;

import java.io.File;

/**
 * Shows one photo full screen: USER_PHOTO is a web address when USER_WITCH is 1, a local file path
 * when it is 0. A tap on the photo or the back arrow closes the screen.
 */
public class PhotoBrowserActy extends BaseActy {

    public static final String USER_PHOTO = "USER_PHOTO";
    public static final String USER_WITCH = "USER_WITCH";

    @Override
    public int getLayoutID() {
        return R.layout.activity_photo_browser_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        String photo = intent.getStringExtra(USER_PHOTO);
        // A missing USER_WITCH defaults to 1, so the photo is treated as a web address.
        int witch = intent.getIntExtra(USER_WITCH, 1);

        Toolbar toolbar = findViewById(R.id.mToolBar);
        toolbar.setTitle(getResources().getString(R.string.unite_look_photo));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView mImgView = findViewById(R.id.mImgView);
        // A File is loaded only when witch is 0 and the photo is not null; any other witch value
        // passes the string to Glide unchanged. A load that fails shows ic_sett_userphoto_50dp.
        Glide.with(this).load(witch == 0 && photo != null ? new File(photo) : photo)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.ic_sett_userphoto_50dp)
                .into(mImgView);
        mImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
