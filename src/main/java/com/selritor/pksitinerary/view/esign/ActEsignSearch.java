/*
 * Collects search filters for e-sign records and hands them back to the calling screen as an
 * activity result. initView binds the views and builds the option arrays. onClick routes taps to
 * the date pickers, the single-choice status list or the multi-choice type list, and each of these
 * writes into shared fields: the date text fields, payTypeIndex, and the set and setCode
 * selections. searchByMySelf reads those fields, validates them, returns an eight-string array
 * under PAPER_DATAS with RESULT_OK and finishes. The all-time checkbox decides whether the date
 * fields are read at all, and onCheckedChanged keeps their look and enablement in step with it.
 */
package com.selritor.pksitinerary.view.esign;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;

import java.util.Iterator;
import java.util.TreeSet;

public class ActEsignSearch extends BaseActy implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  private Button mSearchBut;
  private CheckBox chkTimeA;
  private TextView mTextStartStr, mTextTimeS, mTextEndStr, mTextTimeE, mTextPayType, mTextType;
  private String[] dTypeArray, payTypeArray;
  /**
   * Parallel lists split from comma-separated strings. The code for the name at index i is read at
   * i + 1, so the code list must hold at least one more entry than the name list.
   */
  private String[] jobArray, jobCodeArray;

  private int dTypeIndex = 0, payTypeIndex = 0;

  /**
   * Checked state handed to the multi-choice type dialog; initView sizes it to jobArray.
   */
  private boolean[] jobSelArray;
  /**
   * Selected type names feed the label and their codes feed the search. TreeSet keeps each entry
   * once and iterates in sorted order, so output follows sort order rather than tap order.
   */
  private TreeSet<String> set = new TreeSet<>(), setCode = new TreeSet<>();
  private String startDate, endDate;
  /**
   * Intent extra key under which the search array is returned to the caller.
   */
  public static final String PAPER_DATAS = "PAPER_DATAS";

  private void initView() {
    setSupportActionBar((Toolbar) findViewById(R.id.mToolBar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);//option給返回鍵
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle(getResources().getString(R.string.paper_search));

    NestedScrollView mRootView = findViewById(R.id.paper_rootView);

    chkTimeA = findViewById(R.id.chkTimeA);
    mTextStartStr = findViewById(R.id.mTextStartStr);
    mTextTimeS = findViewById(R.id.mTextTimeS);
    mTextEndStr = findViewById(R.id.mTextEndStr);
    mTextTimeE = findViewById(R.id.mTextTimeE);
    mTextPayType = findViewById(R.id.mTextPayType);
    mTextType = findViewById(R.id.mTextType);
    mSearchBut = findViewById(R.id.mSearchBut);

    chkTimeA.setOnCheckedChangeListener(this);

    mTextTimeS.setOnClickListener(this);
    mTextTimeS.setEnabled(false);//預設選擇全部，所以不開放選擇
    mTextTimeS.setText(TimeTool.getThisYMD(true));

    mTextTimeE.setOnClickListener(this);
    mTextTimeE.setEnabled(false);//預設選擇全部，所以不開放選擇
    mTextTimeE.setText(TimeTool.getThisYMD(true));

    // setFlags replaces every paint flag, so anti-aliasing is passed again next to the
    // strike-through. This is the same look that onCheckedChanged applies when the box is checked.
    mTextTimeS.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    mTextTimeE.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    mTextPayType.setOnClickListener(this);
    mTextType.setOnClickListener(this);
    mSearchBut.setOnClickListener(this);

    //時間預設全部
    startDate = "19000101";
    endDate = "20401231";
    String[] epayStr = {getResources().getString(R.string.esignsearch_state_no), getResources().getString(R.string.esignsearch_state_yes)};
    dTypeArray = new String[]{getResources().getString(R.string.unite_all), getResources().getString(R.string.paper_recedate), getResources().getString(R.string.paper_effedate)};
    payTypeArray = epayStr;
    jobArray = jtName.split(",");
    jobCodeArray = jtCodeStr.split(",");

    //boolean部分需手動設定，預設false
    jobSelArray = new boolean[jobArray.length];
    for (boolean bl : jobSelArray) {
      bl = false;
    }
    Tool.hideSoftKeyBoard(getApplicationContext(), mRootView);
  }

  //自行查詢
  private void searchByMySelf() {
    // Dates are read from the fields only when the "all time" box is unchecked; otherwise the
    // wide all-time bounds used in initView are sent.
    if (!chkTimeA.isChecked()) {
      // The fields hold yyyy-MM-dd, and stripping the dashes gives an eight-digit yyyyMMdd string.
      // Because every part is zero-padded, comparing the strings as integers orders them by date.
      // A field without that form makes parseInt throw.
      startDate = mTextTimeS.getText().toString().replace("-", "");
      endDate = mTextTimeE.getText().toString().replace("-", "");

      // A start after the end shows a toast and keeps the screen open without returning a result.
      if (Integer.parseInt(startDate) > Integer.parseInt(endDate)) {
        showToast(getResources().getString(R.string.unite_starttime_error));
        return;
      }
    } else {
      startDate = "19000101";
      endDate = "20401231";
    }
    // Codes are joined with a trailing comma and given a leading one, so codes A and B give
    // ",A,B,". With nothing selected the result is just ",", which the next check rejects.
    String jtStrs = "," + setGetContStr(setCode.iterator(), 2);
    if (jtStrs.trim().equals(",")) {
      showToast(getResources().getString(R.string.paper_jobtype_no));
      return;
    }
    Tool.indexToDType(payTypeIndex);
    dTypeIndex = dTypeIndex == 0 ? 3 : dTypeIndex;
    // The result carries the joined codes, both date bounds, fixed values and the chosen status
    // index as text.
    String[] searchDatas = new String[]{jtStrs, startDate, endDate, "0", "1", String.valueOf(payTypeIndex), "1", "0"};
    Intent intent = new Intent();
    intent.putExtra(PAPER_DATAS, searchDatas);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Joins set entries. Type 1 puts a space before each (" A B"), and any other type puts a comma
   * after each ("A,B,"). An empty iterator returns "", and the iterator is consumed.
   */
  private String setGetContStr(Iterator<String> iterator, int type) {//加空格與逗號
    String s = "";
    while (iterator.hasNext()) {
      if (type == 1) {
        s += " " + iterator.next();
      } else {
        s += iterator.next() + ",";
      }
    }
    return s;
  }

  /**
   * Builds one of three dialogs by type. 0 stores the date kind in dTypeIndex without changing any
   * label, 1 stores the status in payTypeIndex and updates its label, and 2 toggles job types. Any
   * other type shows a dialog with only a title.
   */
  private void showAlertDialog(int type, String title) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this)
      .setTitle(title);
    switch (type) {
      case 0: builder.setItems(dTypeArray, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int index) {
            dTypeIndex = index;
            dialog.dismiss();
          }
        });
        break;
      case 1: builder.setItems(payTypeArray, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int index) {
            payTypeIndex = index;
            mTextPayType.setText(payTypeArray[index]);
            dialog.dismiss();
          }
        });
        break;
      // Each toggle updates both sets at once, so names and codes stay in step. The label is only
      // rewritten when OK is pressed.
      case 2: builder.setMultiChoiceItems(jobArray, jobSelArray, new DialogInterface.OnMultiChoiceClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int index, boolean bl) {
            if (bl) {
              set.add(jobArray[index]);
              setCode.add(jobCodeArray[index + 1]);
            } else {
              set.remove(jobArray[index]);
              setCode.remove(jobCodeArray[index + 1]);
            }
          }
        }).setPositiveButton(getResources().getString(R.string.unite_ok), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int i) {
            String msg = setGetContStr(set.iterator(), 1);
            // With no names chosen, the label falls back to the prompt text instead of staying
            // blank.
            if (msg.trim().equals("")) {
              msg = getResources().getString(R.string.unite_click_select);
            }
            mTextType.setText(msg);
            dialog.dismiss();
          }
        });
        break;
      default: break;
    }
    builder.create().show();
  }

  //顯示起始設定時間
  private void showDateDialog(final int index) {
    // The start field is parsed first and replaced by the end field when index is 1. The month is
    // made zero-based for DatePickerDialog, so "03" becomes 2.
    int year = Integer.parseInt(mTextTimeS.getText().toString().replace("-", "").substring(0, 4));
    int monthOfYear = Integer.parseInt(mTextTimeS.getText().toString().replace("-", "").substring(4, 6)) - 1;//Jan = 0, Dec = 11
    int dayOfMonth = Integer.parseInt(mTextTimeS.getText().toString().replace("-", "").substring(6, 8));
    if (index == 1) {
      year = Integer.parseInt(mTextTimeE.getText().toString().replace("-", "").substring(0, 4));
      monthOfYear = Integer.parseInt(mTextTimeE.getText().toString().replace("-", "").substring(4, 6)) - 1;//Jan = 0, Dec = 11
      dayOfMonth = Integer.parseInt(mTextTimeE.getText().toString().replace("-", "").substring(6, 8));
    }
    //顯示年月日
    DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (index == 0) {
          // The month is shifted back and every part zero-padded, so the field keeps the
          // yyyy-MM-dd form that this method and searchByMySelf parse.
          mTextTimeS.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
        } else {
          mTextTimeE.setText(String.format("%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
        }
      }
    }, year, monthOfYear, dayOfMonth);
    dialog.show();
  }

  //override
  @Override
  public int getLayoutID() {
    return R.layout.activity_esign_search;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    // Checked means the all-time range: the date fields turn red, struck through and unclickable,
    // and searchByMySelf ignores their text. Unchecked restores plain anti-aliased text and
    // enables them.
    if (b) {
      mTextStartStr.setTextColor(getResources().getColor(R.color.lightRed));
      mTextTimeS.setTextColor(getResources().getColor(R.color.lightRed));
      mTextEndStr.setTextColor(getResources().getColor(R.color.lightRed));
      mTextTimeE.setTextColor(getResources().getColor(R.color.lightRed));
      mTextTimeS.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      mTextTimeE.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      mTextTimeS.setEnabled(false);
      mTextTimeE.setEnabled(false);
    } else {
      mTextStartStr.setTextColor(getResources().getColor(R.color.lightOrange));
      mTextTimeS.setTextColor(getResources().getColor(R.color.lightOrange));
      mTextEndStr.setTextColor(getResources().getColor(R.color.lightOrange));
      mTextTimeE.setTextColor(getResources().getColor(R.color.lightOrange));
      mTextTimeS.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
      mTextTimeE.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
      mTextTimeS.setEnabled(true);
      mTextTimeE.setEnabled(true);
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.mTextTimeS: showDateDialog(0);
        break;
      case R.id.mTextTimeE: showDateDialog(1);
        break;
      case R.id.mTextType: showAlertDialog(2, getResources().getString(R.string.esignsearch_type));
        break;
      case R.id.mSearchBut: searchByMySelf();
        break;
      case R.id.mTextPayType: showAlertDialog(1, getResources().getString(R.string.esignsearch_state));
        break;
      default: break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar up arrow closes the screen without setting a result.
      case android.R.id.home: finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
