/*
 * Lets the user choose between the two login states, which are kept in the inherited loginState
 * field and in the LOGINSTATE preference. The current value is drawn when the views are built.
 * Tapping either the text or the icon of a row saves that row's state, updates the field and
 * redraws both icons together, so exactly one row carries the check icon.
 */
package com.selritor.pksitinerary.view.sett;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;

/**
 * 使用狀態: picks automatic (LOGINSTATE 1998) or manual (1997) login. LoginActy logs in by itself
 * with the saved account only while the state is 1998.
 */
public class LoginStateActy extends BaseActy implements View.OnClickListener {

    public static final int STATE_AUTO = 1998;
    public static final int STATE_MANUAL = 1997;

    private ImageView mImgAuto;
    private ImageView mImgManual;

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.sett_login_state));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImgAuto = findViewById(R.id.mImgAuto);
        mImgManual = findViewById(R.id.mImgManual);
        TextView mTextAuto = findViewById(R.id.mTextAuto);
        TextView mTextManual = findViewById(R.id.mTextManual);
        mTextAuto.setOnClickListener(this);
        mTextManual.setOnClickListener(this);
        mImgAuto.setOnClickListener(this);
        mImgManual.setOnClickListener(this);

        // Draws whatever loginState holds on entry, before any tap.
        showState(loginState);
    }

    /** Marks the chosen state: the check icon beside it, the empty one beside the other. */
    private void showState(int state) {
        // Only 1997 counts as manual; any other value, for example 0, marks the automatic row.
        boolean auto = state != STATE_MANUAL;
        mImgAuto.setImageResource(auto ? R.drawable.ic_login_state_one_25dp : R.drawable.ic_login_state_two_25dp);
        mImgManual.setImageResource(auto ? R.drawable.ic_login_state_two_25dp : R.drawable.ic_login_state_one_25dp);
    }

    private void saveState(int state) {
        // The field is updated at once so that this screen sees the new state; apply writes the
        // preference in the background.
        loginState = state;
        prefs.edit().putInt("LOGINSTATE", state).apply();
        showState(state);
    }

    @Override
    public void onClick(View v) {
        // The text and the icon of a row share one case, so either target saves the same state.
        // Tapping the row that is already chosen writes and redraws the same value again.
        switch (v.getId()) {
            case R.id.mTextAuto:
            case R.id.mImgAuto:
                saveState(STATE_AUTO);
                break;
            case R.id.mTextManual:
            case R.id.mImgManual:
                saveState(STATE_MANUAL);
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_login_state_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        onMessage("Android-使用狀態");
    }
}
