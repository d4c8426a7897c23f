/*
 * Builds the daily notice screen as a row of scrollable tabs over a ViewPager. initView sets up
 * the toolbar and asks the presenter for the Type 1 list. getDailyDataSuccess rebuilds the titles
 * and fragments in step, then attaches the pager adapter and the tab strip. On failure, code 1
 * opens a token dialog whose positive button repeats the request, and other codes show a toast.
 */
package com.selritor.pksitinerary.view.daily;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IDailyModule;
import com.selritor.pksitinerary.module.bean.DailyBean;
import com.selritor.pksitinerary.module.bean.DailyReplyBean;
import com.selritor.pksitinerary.presenter.DailyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日通知: the tabs come from APPDailyNew Type 1 (one row per shown tab: its Type and Item name),
 * each tab a FragDaily.instance(Type) that loads its own rows when it becomes visible.
 */
public class DailyZActy extends BaseActy implements IDailyModule, UtilDialog.UtilDialogListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private DailyPresenter dailyPresenter;
    /**
     * tabBarTitle and list are parallel: title i labels fragment i. Both are cleared and refilled
     * together so their sizes always match, and the adapter reads both by the same index.
     */
    private final List<String> tabBarTitle = new ArrayList<>();
    private final List<Fragment> list = new ArrayList<>();

    /**
     * The default FragmentPagerAdapter behaviour sets the user-visible hint, which BaseLazyFrag's
     * lazy loading relies on.
     */
    private FragmentPagerAdapter fragAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            // The page count comes from the fragment list; getPageTitle relies on tabBarTitle
            // having the same size.
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int pos) {
            return tabBarTitle.get(pos);
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_dailyz_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_daily));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTabLayout = findViewById(R.id.mTabLayout);
        mViewPager = findViewById(R.id.mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Only the IDailyModule callback is passed here, since this screen sends nothing.
        dailyPresenter = new DailyPresenter(getApplicationContext(), this);
        dailyPresenter.getDailyData(cno, manCode, rCode, buildSignature(), imei, 1);
    }

    @Override
    public void getDailyDataSuccess(List<DailyBean> data) {
        // The presenter keeps only the rows with IsShow; each is one tab.
        tabBarTitle.clear();
        list.clear();
        for (DailyBean bean : data) {
            // A null item name becomes an empty tab title, so tabBarTitle always gets one entry
            // per fragment.
            tabBarTitle.add(bean.getItem() == null ? "" : bean.getItem());
            list.add(FragDaily.instance(bean.getType()));
        }
        // The limit equals the tab count, so every tab's fragment stays alive once created and
        // switching tabs does not rebuild them; for example, 4 tabs gives a limit of 4. With no
        // tabs, ViewPager uses its default limit of 1.
        mViewPager.setOffscreenPageLimit(list.size());
        // The adapter is set only after both lists are filled. setupWithViewPager then takes each
        // tab's text from getPageTitle.
        mViewPager.setAdapter(fragAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void getDailyReplyDataSuccess(List<DailyReplyBean> data) {
    }

    @Override
    public void getDailyDataFail(int code, String msg) {
        // Code 1 is a token error and gets the retry dialog instead of a toast.
        if (code == 1) {
            showTokenErrorDialog();
            return;
        }
        // The presenter has no text of its own for an empty Type 1 list.
        showToast(msg == null || msg.equals("") ? getResources().getString(R.string.unite_no_cont) : msg);
    }

    @Override
    protected void showTokenErrorDialog() {
        // The parent prepares the dialog field; the listener and show call must follow it.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Retry repeats the Type 1 tab request, which rebuilds the tabs on success.
        dailyPresenter.getDailyData(cno, manCode, rCode, buildSignature(), imei, 1);
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    protected void onDestroy() {
        dailyPresenter = null;
        super.onDestroy();
    }
}
