/*
 * Entry screen for photo upload, offering two buttons. Each press plays the press animation and
 * then opens either the photo-selection screen or the upload record list. The new screen is
 * started on top of this one, so going back from it returns here.
 */
package com.selritor.pksitinerary.view.snapshots;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;

/**
 * 拍照上傳：選擇拍照/選取照片上傳，或查看上傳紀錄
 */
public class ActSnapshot extends BaseActy implements View.OnClickListener {

    private Button mPhotoBut;
    private Button mRecordBut;

    @Override
    public int getLayoutID() {
        return R.layout.activity_snapshot;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        onMessage("Android-拍照上傳");
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_camera));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPhotoBut = findViewById(R.id.mPhotoBut);
        mRecordBut = findViewById(R.id.mRecordBut);
        mPhotoBut.setOnClickListener(this);
        mRecordBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The animation runs for any click that reaches this listener, before the switch picks the
        // screen to open.
        animatorPress(v);
        switch (v.getId()) {
            case R.id.mPhotoBut:
                startActivity(new Intent(this, SnapshotsSelActy.class));
                break;
            case R.id.mRecordBut:
                startActivity(new Intent(this, SnpRecordListActy.class));
                break;
        }
    }
}
