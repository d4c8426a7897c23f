/*
 * Main screen with a five-tab bottom bar whose tabs switch fragments inside one container,
 * R.id.content_fragment. Each tab's fragment is created once through its instance() method and
 * added with a tag; after that it is only hidden or shown, so its state survives tab changes.
 * onCreate restores currentIndex, re-finds restored fragments by tag and builds the bar, then
 * defaultFrag shows the current tab; later taps go to selectFrag. The home tab shows FragHYSHome
 * when the launching intent's RCode extra is "HYS", FragSICHome when cno is 30045, and FragHome
 * otherwise.
 */
package com.selritor.pksitinerary.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.view.daily.DailyZActy;
import com.selritor.pksitinerary.widget.RZBottomBar;

public class MainActy extends BaseActy {

    //Page
    private final static int PAGE_HOME = 0;
    /**
     * PAGE_HOME above and these indices follow the bar's order; they must match the icon and label
     * arrays in initView and the id that the bar listener passes.
     */
    private final static int PAGE_SCHE = 1;
    private final static int PAGE_CUS = 2;
    private final static int PAGE_PAPER = 3;
    private final static int PAGE_SETT = 4;

    //frag
    private FragHome fragHome;
    private FragSche fragSche;
    private FragCus fragCus;
    private FragPaper fragPaper;
    private FragSett fragSett;
    private FragHYSHome fragHYSHome;
    private FragSICHome fragSICHome;

    //Frag
    private FragmentManager manager;

    /**
     * Shows the tab in currentIndex at startup and sets manager, which selectFrag needs, so this
     * must run before any bar tap. For the home tab, an existing fragment is shown. For the other
     * tabs, a fragment restored by the manager is left as it is, and only a missing one is added.
     */
    private void defaultFrag() {
        //Manager
        initFragManager();
        //Begin
        FragmentTransaction transaction = manager.beginTransaction();
        switch (currentIndex) {
            case PAGE_HOME:
                // The launching intent must carry an RCode extra, because equals is called on it
                // directly. The same three-way choice appears in selectFrag and hideAllFrag, and
                // all three must stay in step.
                if (getIntent().getStringExtra("RCode").equals("HYS")) {
                    if (fragHYSHome == null) {
                        fragHYSHome = FragHYSHome.instance();
                        transaction.add(R.id.content_fragment, fragHYSHome, "FragHYSHome");
                    } else {
                        transaction.show(fragHYSHome);
                    }
                } else if(cno==30045){
                    if (fragSICHome == null) {
                        fragSICHome = FragSICHome.instance();
                        transaction.add(R.id.content_fragment, fragSICHome, "FragSICHome");
                    } else {
                        transaction.show(fragSICHome);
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
                    // Tags here are lower-case while selectFrag uses capitalised ones, which is
                    // why findFrag tries both names on restore.
                    transaction.add(R.id.content_fragment, fragSche, "fragSche");
                }
                break;
            case PAGE_CUS:
                if (fragCus == null) {
                    fragCus = FragCus.instance();
                    transaction.add(R.id.content_fragment, fragCus, "fragCus");
                }
                break;
            case PAGE_PAPER:
                if (fragPaper == null) {
                    fragPaper = FragPaper.instance();
                    transaction.add(R.id.content_fragment, fragPaper, "fragPaper");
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
        return R.layout.activity_main;
    }

    /**
     * Selected tab index, saved in onSaveInstanceState and read back in onCreate so that the same
     * tab is highlighted and shown after recreation.
     */
    private int currentIndex = 0;
    private static final String CURRENT_INDEX = "CURRENT_INDEX";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments are re-found only on recreation. On a fresh start every field stays null, and
        // defaultFrag adds the first fragment.
        if(savedInstanceState != null){
            currentIndex = savedInstanceState.getInt(CURRENT_INDEX, 0);
            // The fragment manager restores the fragments it held, so the fields point at them again.
            fragHome = (FragHome) findFrag("FragHome", "FragHome");
            fragHYSHome = (FragHYSHome) findFrag("FragHYSHome", "FragHYSHome");
            fragSICHome = (FragSICHome) findFrag("FragSICHome", "FragSICHome");
            // The first tag is the one defaultFrag uses and the second is the one selectFrag uses,
            // so whichever method added the fragment, one of them matches.
            fragSche = (FragSche) findFrag("fragSche", "FragSche");
            fragCus = (FragCus) findFrag("fragCus", "FragCus");
            fragPaper = (FragPaper) findFrag("fragPaper", "FragPaper");
            fragSett = (FragSett) findFrag("fragSett", "FragSett");
        }
        // initView runs before defaultFrag so that the bar exists with currentIndex highlighted;
        // defaultFrag also creates manager for later taps.
        initView();
        defaultFrag();
        fireBaseIntent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_INDEX, currentIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * Acts on a one-shot value left in the PKS preferences; the key is removed before the switch,
     * so the target opens only once. "daily" opens DailyZActy. A missing key reads as "" and, like
     * any other value, does nothing.
     */
    private void fireBaseIntent() {
        SharedPreferences shared = getSharedPreferences("PKS", MODE_PRIVATE);
        String mess = shared.getString("FIRE_BASE_MESSAGE_INTENT", "");
        shared.edit().remove("FIRE_BASE_MESSAGE_INTENT").apply();
        switch (mess) {
            case "daily":
                startActivity(new Intent(this, DailyZActy.class));
                break;
        }
    }
    //===============================================================================
    //Tool
    private void initView() {
        RZBottomBar mBottomBar = findViewById(R.id.mBottomBar);
        // Icons and labels are listed in PAGE_ order, and currentIndex marks the starting
        // selection.
        mBottomBar.addBottomView(
                new int[]{
                        R.drawable.ic_main_home,
                        R.drawable.ic_main_sche,
                        R.drawable.ic_main_people,
                        R.drawable.ic_main_paper,
                        R.drawable.ic_main_setting},
                new String[]{
                        getResources().getString(R.string.main_home),
                        getResources().getString(R.string.main_sche),
                        getResources().getString(R.string.main_customer),
                        getResources().getString(R.string.main_paper),
                        getResources().getString(R.string.main_setting)}, currentIndex, 1);
        mBottomBar.setItemColor(Color.parseColor("#ff9900"));
        mBottomBar.setBackgroundColor(Color.parseColor("#f5f5f7"));
        // The bar reports the tapped index, which selectFrag treats as a PAGE_ constant.
        mBottomBar.setOnBottmBarItemListener(new RZBottomBar.BottmBarItemListener() {
            @Override
            public void onBottmBarItemListener(int id) {
                selectFrag(id);
            }
        });
    }

    /**
     * Hides every fragment, then shows the chosen one, or adds it if it was never created.
     * Example: a first tap on tab 4 hides the home fragment and adds FragSett.instance() tagged
     * "FragSett"; a later tap on tab 4 only shows it again.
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
                } else if(cno==30045){
                    if (fragSICHome == null) {
                        fragSICHome = FragSICHome.instance();
                        transaction.add(R.id.content_fragment, fragSICHome, "FragSICHome");
                    } else {
                        transaction.show(fragSICHome);
                    }
                } else{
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
            case PAGE_CUS:
                if (fragCus == null) {
                    fragCus = FragCus.instance();
                    transaction.add(R.id.content_fragment, fragCus, "FragCus");
                } else
                    transaction.show(fragCus);
                break;
            case PAGE_PAPER:
                if (fragPaper == null) {
                    fragPaper = FragPaper.instance();
                    transaction.add(R.id.content_fragment, fragPaper, "FragPaper");
                } else
                    transaction.show(fragPaper);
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
        // Hides only the home fragment that matches the RCode/cno choice, tested in the same
        // branch order selectFrag uses to show it.
        if (fragHome != null || fragHYSHome != null || fragSICHome != null) {
            if (getIntent().getStringExtra("RCode").equals("HYS")) {
                transaction.hide(fragHYSHome);
            } else if(cno==30045){
                transaction.hide(fragSICHome);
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
     * Looks up a restored fragment under either tag, and returns null when neither tag matches.
     */
    private Fragment findFrag(String tag, String altTag) {
        Fragment frag = getSupportFragmentManager().findFragmentByTag(tag);
        return frag != null ? frag : getSupportFragmentManager().findFragmentByTag(altTag);
    }

    /**
     * Fetches the support FragmentManager once; later calls keep the same manager.
     */
    private void initFragManager() {
        if (manager == null) {
            manager = getSupportFragmentManager();
        }
    }
}
