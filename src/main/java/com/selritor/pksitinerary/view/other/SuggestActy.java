/*
 * Lets the user send a feedback message. initView fills the type labels, wires the type text and
 * the send button, and creates the presenter with this activity as its listener. The type picker
 * keeps sugType in step with the shown label. sendSuggest checks the mail and the message, then
 * locks the button and starts the loading view before calling the presenter. On success the screen
 * closes. On failure the button is re-enabled; for code 1 a token dialog appears, and its positive
 * button calls sendSuggest again.
 */
package com.selritor.pksitinerary.view.other;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.dialog.UtilDialog;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.presenter.SugPresenter;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.widget.RZLoadingView;

/**
 * 意見回饋: a message of one of three types with a reply mail address, sent by
 * SugPresenter.sendSuggest together with the device's model, Android SDK level and screen size.
 */
public class SuggestActy extends BaseActy implements View.OnClickListener, IUniteIEDModel,
        UtilDialog.UtilDialogListener {

    private TextView mTextSugType;
    private EditText mEditMail;
    private EditText mEditCont;
    private Button mSendBut;
    private RZLoadingView mLoadView;
    private SugPresenter sugPresenter;

    /**
     * Filled in initView from string resources; positions 0 to 2 correspond to sugType 1 to 3.
     */
    private String[] sugTypes;
    /** 1, 2 or 3: the index in sugTypes plus one. */
    private int sugType = 1;

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_suggest));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sugTypes = new String[]{
                getResources().getString(R.string.sug_type_one),
                getResources().getString(R.string.sug_type_two),
                getResources().getString(R.string.sug_type_three)};

        NestedScrollView mNesScrollView = findViewById(R.id.mNesScrollView);
        mTextSugType = findViewById(R.id.mTextSugType);
        mEditMail = findViewById(R.id.mEditMail);
        mEditCont = findViewById(R.id.mEditCont);
        mSendBut = findViewById(R.id.mSendBut);
        mLoadView = findViewById(R.id.mLoadView);

        // Shows the label of the current type: sugType 1 reads index 0.
        mTextSugType.setText(sugTypes[sugType - 1]);
        mTextSugType.setOnClickListener(this);
        mSendBut.setOnClickListener(this);

        // The activity is passed in both places, so it also receives the presenter's
        // onUniteSuccess and onUniteFail callbacks.
        sugPresenter = new SugPresenter(this, this);
        Tool.hideSoftKeyBoard(this, mNesScrollView);
    }

    private void chooseType() {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.sug_msgtype))
                .setSingleChoiceItems(sugTypes, sugType - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which runs 0 to 2, so picking the third entry sets sugType to 3.
                        sugType = which + 1;
                        mTextSugType.setText(sugTypes[which]);
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    private void sendSuggest() {
        // The mail is trimmed before checking and sending. The message is only trimmed for the
        // empty check, so it is sent with its spaces as typed.
        String mail = mEditMail.getText().toString().trim();
        String msg = mEditCont.getText().toString();
        // The mail is checked first, so a press with both fields empty shows only the mail toast.
        if (mail.equals("")) {
            showToast(getResources().getString(R.string.sug_no_mail));
        } else if (msg.trim().equals("")) {
            showToast(getResources().getString(R.string.sug_no_msg));
        } else {
            mLoadView.start();
            // The button stays disabled until a reply arrives, so it cannot be pressed to send
            // twice. Only a failure re-enables it; success closes the screen.
            mSendBut.setEnabled(false);
            // The device line is the manufacturer and model joined by a space. The SDK level is
            // sent as a string, and the screen width, height and density come from the base
            // activity's fields.
            sugPresenter.sendSuggest(cno, manCode, rCode, buildSignature(), imei, sugType, mail, msg,
                    Build.MANUFACTURER + " " + Build.MODEL, String.valueOf(Build.VERSION.SDK_INT),
                    screenWidth, screenHeight, densityDpi);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTextSugType:
                chooseType();
                break;
            case R.id.mSendBut:
                animatorPress(v);
                sendSuggest();
                break;
        }
    }

    @Override
    public void onUniteSuccess() {
        mLoadView.stop();
        showToast(getResources().getString(R.string.sug_send_ok));
        finish();
    }

    @Override
    public void onUniteFail(int code, String msg) {
        mLoadView.stop();
        mSendBut.setEnabled(true);
        // Code 1 opens the token dialog, which can resend; any other code shows the server's
        // message.
        if (code == 1) {
            showTokenErrorDialog();
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void showTokenErrorDialog() {
        // The base class prepares the dialog field; this override attaches the listener and shows
        // it.
        super.showTokenErrorDialog();
        dialog.setUtilDialogListener(this);
        dialog.show(getSupportFragmentManager(), "UtilDialog");
    }

    @Override
    public void onUtilDialogPositiveClick(DialogFragment dialog) {
        dialog.dismiss();
        // Retries with the same fields, going through the empty checks again.
        sendSuggest();
    }

    @Override
    public void onUtilDialogNegativeClick(DialogFragment dialog) {
    }

    @Override
    public void onUtilDialogNeutralClick(DialogFragment dialog) {
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_suggest_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        onMessage("Android-意見回饋");
    }

    @Override
    protected void onDestroy() {
        sugPresenter = null;
        super.onDestroy();
    }
}
