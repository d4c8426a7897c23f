/*
 * Lets the user pick a year, a TP kind and an FT kind, and returns them with two lists of whole
 * numbers to the calling screen. onCreate builds the option arrays before initView writes the
 * default labels, and showAlertDialog stores each pick in saveY, saveTP or saveFT. The success
 * callback turns twelve u values and twelve m values into selfList and allList through
 * dataForChart. getFeatData packs the chosen strings, indices and both lists into the result and
 * finishes. A token failure shows a dialog whose positive button also ends in getFeatData.
 */
package com.selritor.pksitinerary.view.feat;

import android.app.Activity;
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

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ActFeatSearch extends BaseActy implements View.OnClickListener, IFeatModule, UtilDialog.UtilDialogListener {

  private LinearLayout mLinearTable;
  private TextView mTextYear, mTextTP, mTextFT, mTextFTStr;
  private Button mSearchBut;

  private String ftStr;
  private FeatPresenter featPresenter;

  private ArrayList<Integer> selfList, allList;
  private String[] years, fts, tps;
  private String tpStr, yearStr;
  /**
   * Indices of the current picks. saveFT starts at 2 to match the default FT label written in
   * initView.
   */
  private int saveY = 0, saveTP = 0, saveFT = 2;
  /**
   * Result extra keys for the chosen strings, the pair {saveTP, saveFT}, and the two integer
   * lists.
   */
  public static final String FEAT_STRS = "FEAT_STRS";
  public static final String FEAT_TYPE = "FEAT_TYPE";
  public static final String FEAT_SELF = "FEAT_SELF";
  public static final String FEAT_ALL = "FEAT_ALL";
  private DecimalFormat amountFormat;

  /**
   * Refills both lists together from equal-length arrays. The pattern has no fraction digits, so
   * each value is rounded half-even before parsing: 1234.5 gives 1234 and 1235.5 gives 1236. A
   * value beyond the int range makes parseInt throw.
   */
  private void dataForChart(double[] v1, double[] v2) {
    // Both lists are filled and cleared together, so checking one size is enough.
    if (selfList.size() > 0) {
      selfList.clear();
      allList.clear();
    }
    NumberFormat format = new DecimalFormat("############");
    for (int i = 0; i < v1.length; i++) {
      selfList.add(Integer.parseInt(format.format(v1[i])));
      allList.add(Integer.parseInt(format.format(v2[i])));
    }
  }

  /**
   * Takes whatever the lists hold at this moment; if no data has arrived, they go back empty.
   */
  private void getFeatData() {
    String yearStrs = years[saveY];
    Intent intent = new Intent();
    String[] featstr = {years[saveY], tps[saveTP], fts[saveFT]};
    intent.putExtra(FEAT_STRS, featstr);
    int[] indexs = {saveTP, saveFT};
    intent.putExtra(FEAT_TYPE, indexs);
    intent.putExtra(FEAT_SELF, selfList);
    intent.putExtra(FEAT_ALL, allList);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  private void initView() {
    Toolbar mToolBar = findViewById(R.id.mToolBar);
    mToolBar.setTitle(getResources().getString(R.string.unite_home_feat));
    mToolBar.setTitleTextColor(Color.WHITE);
    mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
    mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    //找出相對應可操作之id
    mTextYear = findViewById(R.id.mTextYear);
    mTextTP = findViewById(R.id.mTextTP);
    mTextFT = findViewById(R.id.mTextFT);
    mSearchBut = findViewById(R.id.mSearchBut);
    mLinearTable = findViewById(R.id.mLinearTable);
    mTextFTStr = findViewById(R.id.mTextFTStr);

    //修改文字
    mTextYear.setText(yearStr + "：" + TimeTool.getThisY());
    mTextTP.setText(tpStr + "：" + tps[0]);
    mTextFT.setText(ftStr + "：" + fts[2]);//預設選擇:差異
    mTextFTStr.setText(fts[saveFT] + " " + getResources().getString(R.string.feat_statistics));

    mTextYear.setOnClickListener(this);
    mTextTP.setOnClickListener(this);
    mTextFT.setOnClickListener(this);
    mSearchBut.setOnClickListener(this);

    featPresenter = new FeatPresenter(this, this);

  }


//動態dialog
private void showAlertDialog(String title, final int type) {
  // The type picks the list: 1 for tps, 2 for fts, and any other value keeps years. The chosen
  // index is stored and the label rewritten. The FT statistics line is only refreshed on the next
  // success callback.
  String[] arrays = years;
  switch (type) {
    case 1: arrays = tps; break;
    case 2: arrays = fts; break;
    default: break;
  }
  new AlertDialog.Builder(this)
    .setTitle(title)
    .setItems(arrays, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
          case 0: mTextYear.setText(yearStr + "：" + years[i]); saveY = i;
            break;
          case 1: mTextTP.setText(tpStr + "：" + tps[i]); saveTP = i;
            break;
          case 2: mTextFT.setText(ftStr + "：" + fts[i]); saveFT = i;
            break;
          default: break;
        }
      }
    })
    .show();
}

  //FeatModule
  //call super
  @Override
  protected void showTokenErrorDialog() {
    // super prepares the shared dialog, and this screen then registers itself so the positive
    // button reaches onUtilDialogPositiveClick.
    super.showTokenErrorDialog();
    dialog.setUtilDialogListener(this);
    dialog.show(getSupportFragmentManager(), "UtilDialog");
  }

  @Override
  public void getFeatDataFail(int type, String message) {
    // Type 1 is treated as a token error and gets the dialog; any other type only shows the
    // message.
    if (type == 1) {
      showTokenErrorDialog();
    } else {
      showToast(message);
    }

  }

  @Override
  public void getFeatDataSuccess(List<FeatBean> featBeans) {
    // Only the first bean is read, so an empty list throws here.
    FeatBean featBean = featBeans.get(0);
    double u1 = featBean.getU1();
    double u2 = featBean.getU2();
    double u3 = featBean.getU3();
    double u4 = featBean.getU4();
    double u5 = featBean.getU5();
    double u6 = featBean.getU6();
    double u7 = featBean.getU7();
    double u8 = featBean.getU8();
    double u9 = featBean.getU9();
    double u10 = featBean.getU10();
    double u11 = featBean.getU11();
    double u12 = featBean.getU12();
    double m1 = featBean.getM1();
    double m2 = featBean.getM2();
    double m3 = featBean.getM3();
    double m4 = featBean.getM4();
    double m5 = featBean.getM5();
    double m6 = featBean.getM6();
    double m7 = featBean.getM7();
    double m8 = featBean.getM8();
    double m9 = featBean.getM9();
    double m10 = featBean.getM10();
    double m11 = featBean.getM11();
    double m12 = featBean.getM12();
    mTextFTStr.setText(fts[saveFT] + " " + getResources().getString(R.string.feat_statistics));
    dataForChart(new double[] {u1, u2, u3, u4, u5, u6 ,u7, u8, u9, u10, u11, u12}
      , new double[] {m1, m2, m3, m4, m5, m6 ,m7, m8, m9, m10, m11, m12});
  }

  //UtilDialogListener
  @Override
  public void onUtilDialogPositiveClick(DialogFragment dialogFragment) {
    //關閉視窗
    dialogFragment.dismiss();
    // Returns the current picks and finishes right after the dialog closes.
    getFeatData();
  }

  @Override
  public void onUtilDialogNeutralClick(DialogFragment dialogFragment) {

  }

  @Override
  public void onUtilDialogNegativeClick(DialogFragment dialogFragment) {

  }

  //override
  @Override
  public int getLayoutID() {
    return R.layout.activity_feat_search;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mTextYear: showAlertDialog(yearStr, 0);
        break;
      case R.id.mTextTP: showAlertDialog(tpStr, 1);
        break;
      case R.id.mTextFT: showAlertDialog(ftStr, 2);
        break;
      case R.id.mSearchBut: getFeatData();
        break;
      default: break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    yearStr = getResources().getString(R.string.feat_year);
    tpStr = getResources().getString(R.string.feat_TP);
    ftStr = getResources().getString(R.string.feat_FT);
    int thisYear = Integer.parseInt(TimeTool.getThisY());
    // Only the current and previous year are offered, in that order.
    years = new String[]{String.valueOf(thisYear), String.valueOf(thisYear - 1)};
    tps = new String[]{getResources().getString(R.string.feat_tp_one), getResources().getString(R.string.feat_tp_two)};
    //業績,件數,差異,達成率,文摘
    fts = new String[]{getResources().getString(R.string.feat_ft_one), getResources().getString(R.string.feat_ft_two),
      getResources().getString(R.string.feat_ft_three), getResources().getString(R.string.feat_ft_four),
      getResources().getString(R.string.feat_ft_five)};
    // Created before initView and before any callback, since dataForChart and getFeatData read
    // them directly.
    selfList = new ArrayList<>();
    allList = new ArrayList<>();
    amountFormat = new DecimalFormat("###,###,###,###");
    initView();
    onMessage("Android-業績統計");
  }
}
