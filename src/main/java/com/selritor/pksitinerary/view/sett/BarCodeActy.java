/*
 * Requests the user's bar code once, when the screen opens, and draws it as an image with its
 * number below. onCreate builds the views first, then the presenter, and then sends the request
 * with the inherited account fields and a fresh signature. The presenter answers through
 * getBarCodeSuccess or getBarCodeFail. A failure with code 1 opens the token error dialog; any
 * other failure shows the server's message, or a fallback text when there is none.
 */
package com.selritor.pksitinerary.view.sett;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.WriterException;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IBarCodeModule;
import com.selritor.pksitinerary.module.bean.BarCodeBean;
import com.selritor.pksitinerary.presenter.BarCodePresenter;
import com.selritor.pksitinerary.utils.QRCodeTool;

import java.util.List;

/**
 * 我的條碼: fetches the user's bar code (APPBarCode) and shows it as a CODE 128 image with its
 * number below.
 */
public class BarCodeActy extends BaseActy implements IBarCodeModule {

    private ImageView mImgBarCode;
    private TextView mTextBarCode;
    private BarCodePresenter barCodePresenter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bar_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The presenter gets this activity both as its context and as the callback that receives
        // the result.
        barCodePresenter = new BarCodePresenter(this, this);
        barCodePresenter.getBarCodeData(cno, manCode, rCode, buildSignature(), imei);
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(R.string.bar_code_title);
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImgBarCode = findViewById(R.id.mImgBarCode);
        mTextBarCode = findViewById(R.id.mTextBarCode);
    }

    @Override
    public void getBarCodeSuccess(List<BarCodeBean> data) {
        // Only the first record is read. String.valueOf turns its bar code value into the text
        // that both the label and the image use.
        String code = String.valueOf(data.get(0).getBarCode());
        mTextBarCode.setText(code);
        try {
            mImgBarCode.setImageBitmap(QRCodeTool.createBarCode(this, code));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBarCodeFail(int code, String msg) {
        if (code == 1) {
            mTextBarCode.setText("");
            // The text is cleared first; the inherited dialog is shown after showTokenErrorDialog
            // has run.
            showTokenErrorDialog();
            dialog.show(getSupportFragmentManager(), UtilDialog.TAG);
        } else {
            // A null or empty message falls back to the bar_code_none text.
            mTextBarCode.setText(msg == null || msg.isEmpty() ? getResources().getString(R.string.bar_code_none) : msg);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter reference is dropped before the base class tears the activity down.
        barCodePresenter = null;
        super.onDestroy();
    }
}
