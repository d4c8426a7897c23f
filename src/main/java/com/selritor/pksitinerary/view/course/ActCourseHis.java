/*
 * Shows two tabbed history pages as fragments in a ViewPager: a test record page and a viewing
 * record page. initData fills the fragment list and the parallel title array, then attaches the
 * pager adapter. The adapter's count, pages and titles are all read from those two collections.
 */
package com.selritor.pksitinerary.view.course;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;

import java.util.ArrayList;
import java.util.List;

public class ActCourseHis extends BaseActy {
    public static final String VIDEO_CODE = "VIDEO_CODE";

    private Toolbar mToolBar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Starts empty and is replaced in initData. Its order must match list, because getPageTitle
     * uses the same position.
     */
    private String[] tabBarTitle = new String[]{};
    private List<Fragment> list;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_quest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);
        mToolBar = findViewById(R.id.mToolBar);
    }

    private void initData() {
        mToolBar.setTitle(getString(R.string.unite_home_oque));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabBarTitle=new String[]{"考題紀錄","觀看紀錄"};
        list = new ArrayList<>();
        list.add(FragCourseQueHis.instance());
        // A missing extra falls back to 0, and the value is only forwarded to the viewing history
        // fragment.
        int vodeoCode =  getIntent().getIntExtra(VIDEO_CODE, 0);
        list.add(FragCourseVideoHis.instance(vodeoCode));

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With a limit equal to the page count (2), neither fragment is torn down while the other
        // page is shown.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(fragAdapter);
    }

    /**
     * Built when the activity object is constructed, before onCreate. It reads list only when the
     * pager queries it, which happens after setAdapter, once list has been filled.
     */
    private FragmentPagerAdapter fragAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Fragment getItem(int position) {
            return  list.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int pos) {
            return tabBarTitle[pos];
        }

    };

}
