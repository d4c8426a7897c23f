/*
 * Shows one year of monthly figures in three grids and hands them back to the calling screen. The
 * user picks a year, one of two tp options and one of five ft options through list dialogs, and
 * these dialogs only record indexes. The search button sends those choices to FeatPresenter, which
 * answers through getFeatDataSuccess or getFeatDataFail. On success, the twelve U and twelve M
 * values fill the grids and are rounded into two integer lists. Those lists go back as the
 * activity result, and the activity then finishes. A token error instead opens a dialog whose
 * positive button repeats the same request.
 */
package com.selritor.pksitinerary.view.feat;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IFeatModule;
import com.selritor.pksitinerary.module.bean.FeatBean;
import com.selritor.pksitinerary.presenter.FeatPresenter;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.widget.RZGridView;
import com.selritor.pksitinerary.widget.RZLoadingView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 業績統計
 */
public class FeatActy extends BaseActy implements
        View.OnClickListener, IFeatModule, UtilDialog.UtilDialogListener {

    private TextView mTextYear, mTextTP, mTextFT, mTextFTStr;
    private Button mSearchBut;
    private LinearLayout mLinearTable;
    private RZGridView mRZGridViewOne, mRZGridViewTwo, mRZGridViewThr;
    /**
     * Indexes into years, tps and fts. They start at the entries initView shows (current year,
     * tps[0], fts[2]) and change only when a dialog item is picked.
     */
    private int saveY = 0, saveTP = 0, saveFT = 2;
    private String[] years, tps, fts;
    private String yearStr, tpStr, ftStr;
    private RZLoadingView mLoadView;

    /**
     * Keys for the result Intent; this class fills only FEAT_SELF and FEAT_ALL.
     */
    public static final String FEAT_SELF = "FEAT_SELF";
    public static final String FEAT_ALL = "FEAT_ALL";
    public static final String FEAT_TYPE = "FEAT_TYPE";
    public static final String FEAT_STRS = "FEAT_STRS";

    /**
     * Hold the rounded monthly U and M values, twelve each after a success; the same lists are
     * reused across searches.
     */
    private ArrayList<Integer> selfList;
    private ArrayList<Integer> allList;
    private DecimalFormat df;

    private FeatPresenter featPresenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_feat_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        yearStr = getResources().getString(R.string.feat_year);
        tpStr = getResources().getString(R.string.feat_TP);
        ftStr = getResources().getString(R.string.feat_FT);
        int thisYear = Integer.parseInt(TimeTool.getThisY());
        // Only the current year and the one before can be chosen, and index 0 is the current year,
        // where saveY starts.
        years = new String[] {String.valueOf(thisYear),
                              String.valueOf(thisYear - 1)};
        tps = new String[] {getResources().getString(R.string.feat_tp_one),
                            getResources().getString(R.string.feat_tp_two)};
        fts = new String[] {getResources().getString(R.string.feat_tp_one),
                            getResources().getString(R.string.feat_tp_two),
                            getResources().getString(R.string.feat_ft_three),
                            getResources().getString(R.string.feat_ft_four),
                            getResources().getString(R.string.feat_ft_five)};
        selfList = new ArrayList<>();
        allList = new ArrayList<>();
        // Shows whole numbers with grouping: in a locale that groups with commas, 1234567.4 is
        // shown as 1,234,567.
        df = new DecimalFormat("###,###,###,###");
        initView();
        onMessage("Android-業績統計");
    }

    @Override
    protected void onDestroy() {
        // Nulling mLoadView makes presenter callbacks that arrive after destruction hit the null
        // checks and return early.
        featPresenter = null;
        mLoadView = null;
        super.onDestroy();
    }

    /**
     * 初始化畫面
     */
    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_feat));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { finish(); }
        });

        mTextYear = findViewById(R.id.mTextYear);
        mTextTP = findViewById(R.id.mTextTP);
        mTextFT = findViewById(R.id.mTextFT);
        mSearchBut = findViewById(R.id.mSearchBut);
        mLinearTable = findViewById(R.id.mLinearTable);
        mTextFTStr = findViewById(R.id.mTextFTStr);
        mLoadView = findViewById(R.id.mLoadView);

        int[] c = {Color.DKGRAY,Color.parseColor("#ff9900"),Color.parseColor("#ff4d4d")};
        // Each grid has 12 cells laid out four per row: month names, then four U values, then four
        // M values. The value cells at indexes 4 to 11 start blank and are filled in
        // getFeatDataSuccess.
        String[] as = {"1月份","2月份","3月份","4月份","","","","","","","",""};
        mRZGridViewOne = new RZGridView(this);
        mRZGridViewOne.addMutilStrView(as, 30f);
        mRZGridViewOne.setSpanCount(4);
        mRZGridViewOne.setItemTextSize(16f);
        mRZGridViewOne.setAssignColumnTextColor(c);
        String[] asTwo = {"5月份","6月份","7月份","8月份","","","","","","","",""};
        mRZGridViewTwo = new RZGridView(this);
        mRZGridViewTwo.addMutilStrView(asTwo, 30f);
        mRZGridViewTwo.setSpanCount(4);
        mRZGridViewTwo.setItemTextSize(16f);
        mRZGridViewTwo.setAssignColumnTextColor(c);
        String[] asThr = {"9月份","10月份","11月份","12月份","","","","","","","",""};
        mRZGridViewThr = new RZGridView(this);
        mRZGridViewThr.addMutilStrView(asThr, 30f);
        mRZGridViewThr.setSpanCount(4);
        mRZGridViewThr.setItemTextSize(16f);
        mRZGridViewThr.setAssignColumnTextColor(c);
        mLinearTable.addView(mRZGridViewOne);
        mLinearTable.addView(mRZGridViewTwo);
        mLinearTable.addView(mRZGridViewThr);

        // These labels match the defaults of saveY, saveTP and saveFT, so a search without any
        // picks sends exactly what is shown.
        mTextYear.setText(yearStr + "：" + TimeTool.getThisY());
        mTextTP.setText(tpStr + "：" + tps[0]);
        mTextFT.setText(ftStr + "：" + fts[2]);
        mTextFTStr.setText(fts[saveFT] + " " + getResources().getString(R.string.feat_statistics));
        mTextYear.setOnClickListener(this);
        mTextTP.setOnClickListener(this);
        mTextFT.setOnClickListener(this);
        mSearchBut.setOnClickListener(this);

        // Started through post so it runs once the view is attached. It keeps running until a
        // success or failure callback stops it.
        mLoadView.post(new Runnable() {
            @Override
            public void run() {
                mLoadView.start();
            }
        });

        // The activity is passed twice; it implements IFeatModule, the interface the results
        // arrive on.
        featPresenter = new FeatPresenter(this, this);
    }

    /** showAlertDialog, 選單 */
    private void showAlertDialog(String mTitle, final int type) {
        // Type 0 lists years, 1 lists tps and 2 lists fts. Any other value shows years, but the
        // click switch then ignores the choice.
        String[] types = years;
        if (type == 1) {
            types = tps;
        } else if (type == 2) {
            types = fts;
        }
        new AlertDialog.Builder(this).setTitle(mTitle).setItems(types,
                new DialogInterface.OnClickListener() {
                    // The value which is the tapped position in that same array, so it indexes the
                    // label text and is saved for the next search. No request is sent here.
                    public void onClick(DialogInterface dialog, int which) {
                        switch (type) {
                            case 0:
                                mTextYear.setText(yearStr + "：" + years[which]);
                                saveY = which;
                                break;
                            case 1:
                                mTextTP.setText(tpStr + "：" + tps[which]);
                                saveTP = which;
                                break;
                            case 2:
                                mTextFT.setText(ftStr + "：" + fts[which]);
                                saveFT = which;
                                break;
                        }
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTextYear:
                showAlertDialog(yearStr,0);
                break;
            case R.id.mTextTP:
                showAlertDialog(tpStr,1);
                break;
            case R.id.mTextFT:
                showAlertDialog(ftStr,2);
                break;
            case R.id.mSearchBut:
                // Only this button, or a retry from the token dialog, sends a request.
                getFeatData();
                break;
        }
    }

    /**
     * 取得業績統計的值
     */
    private void getFeatData() {
        // The saved indexes are zero-based, while tp and ft go out one-based: the default saveFT
        // of 2 is sent as 3. For the year, the text years[saveY] itself is sent.
        featPresenter.getFeatData(cno, manCode, rCode, buildSignature(), imei,
                years[saveY], saveTP + 1, saveFT + 1, 0);
    }

    /** 資料打包 傳遞到下個class */
    private void dataForChart(double[] self, double[] all) {
        // Both lists are filled in lockstep, so checking selfList decides for both. Clearing keeps
        // a second success from appending to the first.
        if (selfList.size() > 0) {
            selfList.clear();
            allList.clear();
        }

        // With no decimal places, each value is rounded to a whole number before parseInt.
        // DecimalFormat rounds half-even, so 2.5 gives 2, 3.5 gives 4 and 1234.6 gives 1235. A
        // value outside the int range makes parseInt throw.
        NumberFormat numberFormat = new DecimalFormat("############");
        // The array all must be at least as long as self; getFeatDataSuccess passes 12 of each.
        int len = self.length;
        for (int i = 0; i < len; i++) {
            selfList.add(Integer.parseInt(numberFormat.format(self[i])));
            allList.add(Integer.parseInt(numberFormat.format(all[i])));
        }
    }

    @Override
    protected void showTokenErrorDialog() {
        super.showTokenErrorDialog();
        // The listener is attached so that the dialog's buttons call back into this activity.
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Repeats the search with the current selections.
        getFeatData();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {

    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {

    }

    @Override
    public void getFeatDataSuccess(List<FeatBean> obl) {
        // mLoadView is null only after onDestroy, so late results are dropped.
        if (mLoadView == null) {
            return;
        }
        mLoadView.stop();
        String[] one = {"1月份", "2月份", "3月份", "4月份", "", "", "", "", "", "", "", ""};
        String[] two = {"5月份", "6月份", "7月份", "8月份", "", "", "", "", "", "", "", ""};
        String[] thr = {"9月份", "10月份", "11月份", "12月份", "", "", "", "", "", "", "", ""};

        // Only the first bean is read, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        FeatBean bean = obl.get(0);
        double site1 = bean.getU1();
        double site2 = bean.getU2();
        double site3 = bean.getU3();
        double site4 = bean.getU4();
        double site5 = bean.getU5();
        double site6 = bean.getU6();
        double site7 = bean.getU7();
        double site8 = bean.getU8();
        double site9 = bean.getU9();
        double site10 = bean.getU10();
        double site11 = bean.getU11();
        double site12 = bean.getU12();
        double met1 = bean.getM1();
        double met2 = bean.getM2();
        double met3 = bean.getM3();
        double met4 = bean.getM4();
        double met5 = bean.getM5();
        double met6 = bean.getM6();
        double met7 = bean.getM7();
        double met8 = bean.getM8();
        double met9 = bean.getM9();
        double met10 = bean.getM10();
        double met11 = bean.getM11();
        double met12 = bean.getM12();

        // Cells 4 to 7 take U and cells 8 to 11 take M for each grid's four months, matching the
        // rows built in initView. For example, grid two shows U5 to U8 in its second row and M5 to
        // M8 in its third.
        one[4] = df.format(site1);
        one[5] = df.format(site2);
        one[6] = df.format(site3);
        one[7] = df.format(site4);
        one[8] = df.format(met1);
        one[9] = df.format(met2);
        one[10] = df.format(met3);
        one[11] = df.format(met4);
        two[4] = df.format(site5);
        two[5] = df.format(site6);
        two[6] = df.format(site7);
        two[7] = df.format(site8);
        two[8] = df.format(met5);
        two[9] = df.format(met6);
        two[10] = df.format(met7);
        two[11] = df.format(met8);
        thr[4] = df.format(site9);
        thr[5] = df.format(site10);
        thr[6] = df.format(site11);
        thr[7] = df.format(site12);
        thr[8] = df.format(met9);
        thr[9] = df.format(met10);
        thr[10] = df.format(met11);
        thr[11] = df.format(met12);

        mRZGridViewOne.setItemEveryText(one);
        mRZGridViewTwo.setItemEveryText(two);
        mRZGridViewThr.setItemEveryText(thr);
        // The heading is refreshed to name the ft that was searched.
        mTextFTStr.setText(fts[saveFT] + " " + getResources().getString(R.string.feat_statistics));

        // The same 24 values in month order are passed unformatted, so dataForChart rounds them
        // itself.
        double[] self = {site1, site2, site3, site4, site5, site6, site7, site8, site9, site10, site11, site12};
        double[] all = {met1, met2, met3, met4, met5, met6, met7, met8, met9, met10, met11, met12};
        dataForChart(self, all);
        // The result is built once dataForChart has filled selfList and allList.
        Intent mIntent = new Intent();
        // ArrayList<Integer> goes in through the Serializable putExtra overload, and the caller
        // reads it under these keys.
        mIntent.putExtra(FEAT_SELF, selfList);
        mIntent.putExtra(FEAT_ALL, allList);
        setResult(RESULT_OK, mIntent);
        // Finishing right after filling the grids returns to the caller with RESULT_OK.
        FeatActy.this.finish();
    }

    @Override
    public void getFeatDataFail(int type, String errorMessage) {
        if (mLoadView == null) {
            return;
        }
        mLoadView.stop();
        // type 1: token error
        if (type == 1) {
            showTokenErrorDialog();
            return;
        }

        // Every other failure type shows its message as a toast and keeps the current selections,
        // so the search can be tapped again.
        showToast(errorMessage);
    }
}
