/*
 * Form for inserting, editing or deleting one label: a name plus one of twenty colors picked from
 * a grid. Intent extras from the list screen choose the mode, and edit mode pre-fills the name and
 * color. The buttons reject a blank name, start the loading view and send a presenter request with
 * action 2 (insert), 3 (edit) or 4 (delete). On success it shows a toast, sets RESULT_OK and
 * finishes; on failure it stops loading and shows the error.
 */
package com.selritor.pksitinerary.view.item;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.presenter.ItemPresenter;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZGridView;
import com.selritor.pksitinerary.widget.RZLoadingView;

import java.util.ArrayList;

public class ItemIEActy extends BaseActy implements View.OnClickListener, IUniteIEDModel {

    public static final String ITEM_ISEDIT = "ITEM_ISEDIT"; // 是否為編輯模式值
    /**
     * In edit mode, index 0 is the type code and index 1 is the label key. These are read only
     * when isEdit is true.
     */
    public static final String ITEM_MSINTS = "ITEM_MSINTS";
    /**
     * The label name and its color hex without '#'. These are read only in edit mode.
     */
    public static final String ITEM_MSSTRS = "ITEM_MSSTRS";

    // 編輯模式
    private boolean isEdit;
    private int[] itemInts;
    private String[] itemStrs;

    private RZLoadingView mLoadView; // 載入畫面
    private Button mInsDeleteBut; // 刪除按鈕
    private Button mInsEditBut; // 新增編輯按鈕
    private TextInputEditText mEditName; // 輸入標籤名稱
    private RZGridView mRZGridView; // 顯示標籤顏色
    private TextView mTextType; // 標籤類型
    private ItemPresenter itemPresenter;

    // 顯示
    private String[] itemTypes;
    /**
     * Twenty colors, laid out five per row (span count 5), which gives four rows. saveColor
     * indexes this array.
     */
    private String[] colors = {
        "#ff0000", "#ff0052", "#b000b1", "#7700bb", "#483bb9",
                "#00b84c", "#009b8a", "#00bed8", "#00a2fa", "#008cf9",
                "#69cd3e", "#c1e500", "#fdf300", "#ffc300", "#ff9300",
                "#000000", "#567c8c", "#9d9d9d", "#805344", "#ff3700"
    }; // 顏色色碼
    /**
     * Index of the chosen color. It is sent without its '#' by both buttons.
     */
    private int saveColor = 0; // 儲存標籤顏色種類(先紅色)


    private void initView() {
        // 初始化變數
        Intent mIntent = getIntent();
        isEdit = mIntent.getBooleanExtra(ITEM_ISEDIT, false);
        itemInts = mIntent.getIntArrayExtra(ITEM_MSINTS);
        itemStrs = mIntent.getStringArrayExtra(ITEM_MSSTRS);

        // 標題列設定
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.item_add_labeltitle));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        NestedScrollView mView = findViewById(R.id.mNesScrollView);
        mTextType = findViewById(R.id.mTextType);
        mEditName = findViewById(R.id.mEditName);
        mRZGridView = findViewById(R.id.mRZGridView);
        mLoadView = findViewById(R.id.mLoadView);
        mInsEditBut = findViewById(R.id.mInsEditBut);

        // itemTypes is filled in onCreate before initView runs; otherwise this index would fail.
        mTextType.setText(itemTypes[0]);

        mInsEditBut.setOnClickListener(this);
        mInsEditBut.setText(getResources().getString(R.string.unite_insert));
        mInsDeleteBut = findViewById(R.id.mInsDeleteBut);
        mInsDeleteBut.setOnClickListener(this);
        mInsDeleteBut.setText(getResources().getString(R.string.unite_delete));
        // Hidden in insert mode, so insDeleteItem, which reads itemInts[1], runs only when edit
        // extras were supplied.
        if(!isEdit) mInsDeleteBut.setVisibility(View.GONE);

        itemPresenter = new ItemPresenter(this, null, this);

        // 編輯值呈現
        if(isEdit) {
            mToolBar.setTitle(getResources().getString(R.string.item_edit_labeltitle));
            mInsEditBut.setText(getResources().getString(R.string.unite_edit));
            mEditName.setText(itemStrs[0]);
            // Puts the cursor after the pre-filled name.
            mEditName.setSelection(itemStrs[0].length());
            // The stored color has no '#'. For example, "00b84c" becomes "#00b84c".
            mEditName.setTextColor(Color.parseColor("#" + itemStrs[1]));
        } else {
            mEditName.setTextColor(Color.parseColor(colors[saveColor]));
        }

        // 處理標籤 Grid
        ArrayList<String> checks = new ArrayList<>();
        // Builds one marker per color. In edit mode, the stored color is compared with each entry
        // as an exact string; for "00b84c", index 5 gets "V" and saveColor becomes 5. If nothing
        // matches, every cell stays blank and saveColor stays 0.
        for(int i = 0; i < colors.length; i++) {
            if(isEdit) {
                if(("#" + itemStrs[1]).equals(colors[i])) {
                    // At this point the list size equals i, so inserting at i acts as an append.
                    checks.add(i, "V");
                    saveColor = i;
                } else {
                    checks.add("");
                }
            } else {
                checks.add("");
            }
        }
        mRZGridView.addMutilStrView(checks, 70);
        mRZGridView.setSpanCount(5);
        mRZGridView.setItemTextSize(16);
        mRZGridView.setItemTextColor(Color.WHITE);
        mRZGridView.setItemBackground(colors, true);
        mRZGridView.setItemVerticalGap(1);
        mRZGridView.setItemHorizontalGap(1);
        mRZGridView.setOnRZItemListener(new RZGridView.RZItemListener() {
            @Override
            public void onRZItemLister(int position) {
                // A tap previews the color on the name text and records it in saveColor for the
                // next button press.
                mRZGridView.setItemAssignText(position, "V", "");
                mEditName.setTextColor(Color.parseColor(colors[position]));
                saveColor = position;
            }
        });

        // 設定點擊空白處隱藏鍵盤
        Tool.hideSoftKeyBoard(this, mView);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_item_ieacty;
    }

    @Override
    public void onUniteSuccess() {
        // onDestroy sets mLoadView to null, so the check covers a callback that arrives
        // afterwards.
        if (mLoadView != null) {
            mLoadView.stop();
        }
        int msgId;
        if(isEdit) msgId = R.string.unite_edit_ok;
        else msgId = R.string.unite_insert_ok;
        showToast(getResources().getString(msgId));
        // Tells the list screen to reload.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUniteFail(int iErr, String errMsg) {
        if (mLoadView != null) {
            mLoadView.stop();
        }
        showToast(errMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 新增或編輯
            case R.id.mInsEditBut:
                insEditItem();
                break;
            case R.id.mInsDeleteBut:
                insDeleteItem();
                break;
        }
    }

    /**
     * 刪除標籤
     */
    private void insDeleteItem() {
        String tagName = mEditName.getText().toString();
        if(tagName.trim().equals("")) {
            showToast(getResources().getString(R.string.item_no_label_name));
        } else {
            mLoadView.start();
            // Strips the leading '#', for example "#ff0000" becomes "ff0000".
            String colorPK = colors[saveColor];
            colorPK = colorPK.substring(1, colorPK.length());
            // Comes from the list screen's extras. Action code 4 requests deletion.
            int mstp = itemInts[0];
            int mSPK = itemInts[1];
            itemPresenter.itemIED(cno, manCode, rCode, buildSignature(), imei,
                    mSPK, tagName, colorPK, mstp, 4);
        }
    }

    /**
     * 新增或修改標籤
     */
    private void insEditItem() {
        String tagName = mEditName.getText().toString();
        if(tagName.trim().equals("")) {
            showToast(getResources().getString(R.string.item_no_label_name));
        } else {
            mLoadView.start();
            String colorPK = colors[saveColor];
            colorPK = colorPK.substring(1, colorPK.length()); // 去掉#

            if(isEdit) {
                int mstp = itemInts[0];
                int mSPK = itemInts[1];
                itemPresenter.itemIED(cno, manCode, rCode, buildSignature(), imei,
                        mSPK, tagName, colorPK, mstp, 3);
            } else {
                // Insert sends key 0 and type 2 as fixed values instead of reading itemInts.
                itemPresenter.itemIED(cno, manCode, rCode, buildSignature(), imei,
                        0, tagName, colorPK, 2, 2);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One label type, shown in mTextType by initView.
        itemTypes = new String[1];
        itemTypes[0] = getResources().getString(R.string.cus_label);

        initView();
    }

    @Override
    protected void onDestroy() {
        itemPresenter = null;
        mLoadView = null;

        super.onDestroy();
    }
}
