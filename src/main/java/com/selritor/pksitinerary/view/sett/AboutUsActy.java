/*
 * Shows the app's name and the version name that the package manager reports for this installed
 * package, under a toolbar whose back arrow closes the screen. onCreate lets the base class run
 * first, then initView fills the views, and last the screen's label is passed to onMessage.
 */
package com.selritor.pksitinerary.view.sett;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;

/**
 * 關於我們: the app's name and its installed version.
 */
public class AboutUsActy extends BaseActy {

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.sett_about));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView mTextAppName = findViewById(R.id.mTextAppName);
        TextView mTextVersion = findViewById(R.id.mTextVersion);
        mTextAppName.setText(getResources().getString(R.string.app_name));
        // Starts blank so that the version line still renders, with nothing after its label, when
        // the lookup below throws.
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The unite_version resource takes the version name as its format argument.
        mTextVersion.setText(getResources().getString(R.string.unite_version, versionName));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_about_us_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up views by id, so it runs only after super.onCreate has returned.
        initView();
        onMessage("Android-關於我們");
    }
}
