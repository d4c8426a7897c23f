/*
 * Shows one insurance policy, the PaperBean from the launching Intent, as three pages in a shared
 * container: detail, content and beneficiaries, switched from a bottom bar. Each page is created
 * on its first selection and afterwards only hidden or shown, so it keeps its state. The three
 * page fields, hideAllFrag, selectFrag and defaultFrag all work through one FragmentManager, which
 * initFragManager must set first. On recreation the pages the system restores are looked up by tag
 * before defaultFrag runs. The toolbar menu opens the attachments screen for the same policy.
 */
package com.selritor.pksitinerary.view.paper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.bean.PaperBean;
import com.selritor.pksitinerary.widget.RZBottomBar;

/**
 * 保單主要內容
 * 保單內容Fragment
 * 保單受益人Fragment
 */
public class PaperContActy extends BaseActy {

    /**
     * Read once from the Intent in initView, then handed to every page factory and to the
     * attachments screen.
     */
    private PaperBean bean;//保單資料
    private boolean isFromCus = false;//是否來自客戶資料畫面
    /**
     * Both flags are replaced in initView by Intent extras that default to false, and they reach
     * only the detail page.
     */
    private boolean isFromPaper = true;//是否來自保單

    //--Fragment
    private FragmentManager manager;
    private FragPaperDetail fragPaperDetail;//保單主要內容
    private FragPaperCont fragPaperCont;//保單內容
    private FragPaperBene fragPaperBene;//受益人
    /**
     * These values match the bottom bar positions, in the order the icons and labels are given in
     * initView.
     */
    private final static int PAPER_DETAIL = 0x00;
    private final static int PAPER_CONT = 0x01;
    private final static int PAPER_BENEFIT = 0x02;
    //--View
    private RZBottomBar mBottomBar;

    @Override
    public int getLayoutID() {
        return R.layout.activity_paper_cont_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // After a configuration change the FragmentManager has already re-added the pages, so the
        // fields are rebound by tag. Left null, defaultFrag would add a second detail page and
        // hideAllFrag would miss the restored ones.
        if (savedInstanceState != null) {
            initFragManager();
            fragPaperDetail = (FragPaperDetail) manager.findFragmentByTag("FragPaperDetail");
            fragPaperCont = (FragPaperCont) manager.findFragmentByTag("FragPaperCont");
            fragPaperBene = (FragPaperBene) manager.findFragmentByTag("FragPaperBene");
        }
        // Runs on every create, so the detail page is the one shown after recreation too,
        // whichever page was open before.
        defaultFrag();
    }
    /**初始化資料*/
    private void initView() {
        Intent intent = getIntent();
        bean = intent.getParcelableExtra("PAPER_BEAN");
        isFromCus = intent.getBooleanExtra("PAPER_ISFROMCUS", false);
        isFromPaper = intent.getBooleanExtra("CUS_FROMPAPER", false);
        setSupportActionBar((Toolbar) findViewById(R.id.mToolBar));
        getSupportActionBar().setTitle(getResources().getString(R.string.paper_content));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBottomBar = findViewById(R.id.mBottomBar);
        int[] icons = {R.drawable.ic_papercont_detail_24dp, R.drawable.ic_papercont_content_24dp,
                R.drawable.ic_papercont_benefit_24dp};
        String[] arrays = {getResources().getString(R.string.paper_content), getResources()
                .getString(R.string.paper_detail), getResources().getString(R.string.paper_benefit)};
        mBottomBar.addBottomView(icons, arrays, 0, 1);
        mBottomBar.setItemColor(Color.parseColor("#ff9900"));
        mBottomBar.setBackgroundColor(Color.parseColor("#f5f5f7"));

        //--事件處理
        //-BottomBar
        mBottomBar.setOnBottmBarItemListener(new RZBottomBar.BottmBarItemListener() {
            @Override
            public void onBottmBarItemListener(int index) {
                // The index arrives as 0, 1 or 2 and is used directly as PAPER_DETAIL, PAPER_CONT
                // or PAPER_BENEFIT.
                selectFrag(index);
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.paper_cont_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();;
                break;
            case R.id.goPolicyDoc:
                // The bean goes under the same key that PaperFileActy reads, so that screen can
                // take the policy code from it.
                Intent intent = new Intent(PaperContActy.this, PaperFileActy.class);
                intent.putExtra("PAPER_BEAN", bean);
                startActivity(intent);
                break;
        }
        // Returns true for every item, so no item falls through to the superclass handling.
        return true;
    }
    // ------------------------ [ Fragment 管理 ] ------------------------

    /**初始化FragmentManager
     * PS:在第一次使用 前要做*/
    private void initFragManager() {
        // Guarded so that repeated calls reuse one manager. selectFrag does not call this and
        // relies on onCreate having done so through defaultFrag.
        if (manager == null) {
            manager = getSupportFragmentManager();
        }
    }

    /**選取Fragment*/
    private void selectFrag(int i) {
        // Hiding and showing are queued in one transaction, so the switch appears in a single
        // commit.
        FragmentTransaction transaction = manager.beginTransaction();
        // Everything is hidden first and then the chosen page is added or shown, so only that page
        // stays visible. An index outside 0 to 2 leaves all pages hidden.
        hideAllFrag(transaction);
        //--進行選取
        switch (i) {
            case PAPER_DETAIL:
                if (fragPaperDetail == null) {
                    //-fragPaperDetail為null，故建立新實體
                    fragPaperDetail = FragPaperDetail.instance(bean, isFromCus, isFromPaper);
                    // This tag is the name onCreate looks up after recreation, so the two must
                    // stay in step.
                    transaction.add(R.id.paper_contect_fragment, fragPaperDetail,
                            "FragPaperDetail");
                } else {
                    //-fragPaperDetail已建立實體，故直接顯示出來即可
                    transaction.show(fragPaperDetail);
                }
                // Titles use the same strings, in the same order, as the bottom bar labels.
                getSupportActionBar().setTitle(getResources().getString(R.string.paper_content));
                break;
            case PAPER_CONT:
                if (fragPaperCont == null) {
                    //-fragPaperCont為null，故建立新實體
                    fragPaperCont = FragPaperCont.instance(bean);
                    transaction.add(R.id.paper_contect_fragment, fragPaperCont,
                            "FragPaperCont");
                } else {
                    //-fragPaperCont已建立實體，故直接顯示出來即可
                    transaction.show(fragPaperCont);
                }
                getSupportActionBar().setTitle(getResources().getString(R.string.paper_detail));
                break;
            case PAPER_BENEFIT:
                if (fragPaperBene == null) {
                    //-fragPaperBene為null，故建立新實體
                    fragPaperBene = FragPaperBene.instance(bean);
                    transaction.add(R.id.paper_contect_fragment, fragPaperBene,
                            "FragPaperBene");
                } else {
                    //-fragPaperBene已建立實體，故直接顯示出來即可
                    transaction.show(fragPaperBene);
                }
                getSupportActionBar().setTitle(getResources().getString(R.string.paper_benefit));
                break;
        }
        transaction.commit();
    }

    /**隱藏所有Fragment*/
    private void hideAllFrag(FragmentTransaction transaction) {
        // The null checks skip pages that have not been opened yet.
        if (fragPaperDetail != null)
            transaction.hide(fragPaperDetail);
        if (fragPaperCont != null)
            transaction.hide(fragPaperCont);
        if (fragPaperBene != null)
            transaction.hide(fragPaperBene);
    }

    /**初始化頁面為選取第一項*/
    private void defaultFrag() {
        initFragManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideAllFrag(transaction);
        // On a fresh start the page is created here. After recreation it was already found by tag
        // and only needs showing.
        if (fragPaperDetail == null) {
            //-fragPaperDetail為null，故建立新實體
            fragPaperDetail = FragPaperDetail.instance(bean, isFromCus, isFromPaper);
            transaction.add(R.id.paper_contect_fragment, fragPaperDetail,
                    "FragPaperDetail");
        } else {
            transaction.show(fragPaperDetail);
        }
        transaction.commit();
    }
}
