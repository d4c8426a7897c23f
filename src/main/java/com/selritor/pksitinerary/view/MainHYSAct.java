/*
 * Three-tab variant of the main screen: the home, schedule and settings fragments share
 * R.id.content_fragment, are each created once, and are then hidden or shown. The home tab uses
 * FragHYSHome when the launching intent's RCode extra is "HYS", and FragHome otherwise. onCreate
 * reads back the saved tab index and builds the HYSBottomBar with it; defaultFrag then shows that
 * tab and sets manager. Bar taps go to selectFrag, which hides the fragments and shows or adds the
 * tapped one.
 */
package com.selritor.pksitinerary.view;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.widget.HYSBottomBar;
import com.selritor.pksitinerary.widget.RZBottomBar;

public class MainHYSAct extends BaseActy{
    //Page
    private final static int PAGE_HOME = 0;
    /**
     * Indices run from 0 to 2, so PAGE_SETT is 2 here rather than MainActy's 4. They must match
     * the order of the three icons and labels in initView.
     */
    private final static int PAGE_SCHE = 1;
    private final static int PAGE_SETT = 2;

    //frag
    private FragHome fragHome;
    private FragSche fragSche;
    private FragCus fragCus;
    private FragPaper fragPaper;
    private FragSett fragSett;
    private FragHYSHome fragHYSHome;

    //Frag
    private FragmentManager manager;

    /**
     * Must run before any bar tap, because it creates manager for selectFrag. Only the home tab
     * shows an existing fragment; the other tabs only add a missing one.
     */
    private void defaultFrag() {
        //Manager
        initFragManager();
        //Begin
        FragmentTransaction transaction = manager.beginTransaction();
        switch (currentIndex) {
            case PAGE_HOME:
                // The RCode extra must be present, because equals is called on it directly;
                // selectFrag and hideAllFrag make the same test.
                if (getIntent().getStringExtra("RCode").equals("HYS")) {
                    if (fragHYSHome == null) {
                        fragHYSHome = FragHYSHome.instance();
                        transaction.add(R.id.content_fragment, fragHYSHome, "FragHYSHome");
                    } else {
                        transaction.show(fragHYSHome);
                    }
                } else {
                    if (fragHome == null) {
                        fragHome = FragHome.instance();
                        transaction.add(R.id.content_fragment, fragHome, "FragHome");
                    } else {
                        transaction.show(fragHome);
                    }
                }
                break;
            case PAGE_SCHE:
                if (fragSche == null) {
                    fragSche = FragSche.instance();
                    transaction.add(R.id.content_fragment, fragSche, "fragSche");
                }
                break;
            case PAGE_SETT:
                if (fragSett == null) {
                    fragSett = FragSett.instance();
                    transaction.add(R.id.content_fragment, fragSett, "fragSett");
                }
                break;
        }
        //Commit
        transaction.commit();
    }

    //===============================================================================
    //BaseMethod
    @Override
    public int getLayoutID() {
        return R.layout.main_hys;
    }

    /**
     * Selected tab index, saved and read back under CURRENT_INDEX so that the bar and the shown
     * fragment match after recreation.
     */
    private int currentIndex = 0;
    private static final String CURRENT_INDEX = "CURRENT_INDEX";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            currentIndex = savedInstanceState.getInt(CURRENT_INDEX, 0);
        }
        initView();
        defaultFrag();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_INDEX, currentIndex);
    }

    //===============================================================================
    //Tool
    private void initView() {
        HYSBottomBar mBottomBar = findViewById(R.id.mBottomBar);
        // Icons and labels are listed in PAGE_ order, and currentIndex marks the first selection.
        mBottomBar.addBottomView(
                new int[]{
                        R.drawable.ic_main_home,
                        R.drawable.ic_main_sche,
                        R.drawable.ic_main_setting},
                new String[]{
                        getResources().getString(R.string.main_home),
                        getResources().getString(R.string.main_sche),
                        getResources().getString(R.string.main_setting)}, currentIndex, 1);
        mBottomBar.setItemColor(Color.parseColor("#ff9900"));
        mBottomBar.setBackgroundColor(Color.parseColor("#f5f5f7"));
        // The listener type comes from RZBottomBar while the bar itself is an HYSBottomBar; the
        // tapped index goes to selectFrag.
        mBottomBar.setOnBottmBarItemListener(new RZBottomBar.BottmBarItemListener() {
            @Override
            public void onBottmBarItemListener(int id) {
                selectFrag(id);
            }
        });
    }

    /**
     * Hides every created fragment, then shows the chosen one or adds it. Example: a first tap on
     * tab 2 hides the home fragment and adds FragSett.instance() tagged "FragSett".
     */
    private void selectFrag(int id) {
        currentIndex = id;
        FragmentTransaction transaction = manager.beginTransaction();
        //隱藏
        hideAllFrag(transaction);
        //顯示
        switch (id) {
            case PAGE_HOME:
                if (getIntent().getStringExtra("RCode").equals("HYS")) {
                    if (fragHYSHome == null) {
                        fragHYSHome = FragHYSHome.instance();
                        transaction.add(R.id.content_fragment, fragHYSHome, "FragHYSHome");
                    } else {
                        transaction.show(fragHYSHome);
                    }
                } else {
                    if (fragHome == null) {
                        fragHome = FragHome.instance();
                        transaction.add(R.id.content_fragment, fragHome, "FragHome");
                    } else {
                        transaction.show(fragHome);
                    }
                }
                break;
            case PAGE_SCHE:
                if (fragSche == null) {
                    fragSche = FragSche.instance();
                    transaction.add(R.id.content_fragment, fragSche, "FragSche");
                } else
                    transaction.show(fragSche);
                break;
            case PAGE_SETT:
                if (fragSett == null) {
                    fragSett = FragSett.instance();
                    transaction.add(R.id.content_fragment, fragSett, "FragSett");
                } else
                    transaction.show(fragSett);
                break;
        }
        //Commit
        transaction.commit();
    }

    private void hideAllFrag(FragmentTransaction transaction) {
        // Hides the home fragment chosen by the same RCode test that selectFrag uses to show it.
        if (fragHome != null || fragHYSHome != null) {
            if (getIntent().getStringExtra("RCode").equals("HYS")) {
                transaction.hide(fragHYSHome);
            } else {
                transaction.hide(fragHome);
            }
        }
        if (fragSche != null) {
            transaction.hide(fragSche);
        }
        if (fragCus != null) {
            transaction.hide(fragCus);
        }
        if (fragPaper != null) {
            transaction.hide(fragPaper);
        }
        if (fragSett != null) {
            transaction.hide(fragSett);
        }
    }

    /**
     * Fetches the support FragmentManager once and keeps it for later transactions.
     */
    private void initFragManager() {
        if (manager == null) {
            manager = getSupportFragmentManager();
        }
    }
}
