/*
 * Lets the user type a numeric code and submit it through AuthPresenter to verify an account, then
 * shows the outcome. initView reads the alliance id and a user, password and imei string array
 * from the Intent, draws the button, and creates the presenter with this activity as its callback.
 * A button press plays a press animation and calls checkAccount, which sends the request and
 * disables the button. onUniteFail enables the button again for a retry, while onUniteSuccess
 * leaves it disabled.
 */
package com.selritor.pksitinerary.view.other;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.presenter.AuthPresenter;
import com.selritor.pksitinerary.utils.Tool;

// 帳號審核

public class AccountCheckActy extends AppCompatActivity implements View.OnClickListener, IUniteIEDModel {

    /**
     * Intent extra keys. ACCOUNT_CHK_USERS must hold a String array of at least three entries in
     * the order user, password, imei.
     */
    public static final String ACCOUNT_CHK_CNO = "ACCOUNT_CHK_CNO";
    public static final String ACCOUNT_CHK_USERS = "ACCOUNT_CHK_USERS";

    private AuthPresenter authPresenter;

    private EditText mEditInput;
    private Button mVerificaBut;
    private TextView mTextMsg;

    /**
     * These starting values are replaced in initView by the Intent extras before any request is
     * sent.
     */
    private int cno = 0; //同盟ID
    private String user = "1234321";
    private String pass = "1234321";
    private String imei = "1234321";


    /* 按鈕按下的動畫 */
    private void animatorPress(View v){
        // The view shrinks to 85% and returns to full size on both axes together over 250 ms, as
        // press feedback.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "ScaleX", 1.0f, 0.85f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "ScaleY", 1.0f, 0.85f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(250);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.start();
    }

    /* 審核帳號 */
    private void checkAccount(){

        // Blank or all-space input is ignored and the button stays enabled.
        if (mEditInput.getText().toString().trim().equals("")) return;

        // The code is read as a decimal int, so leading zeros are dropped. For example, "0452"
        // becomes 452.
        int mAuthNumber = Integer.parseInt(mEditInput.getText().toString());

        // The constant arguments are passed as they stand. The presenter answers through
        // onUniteFail or onUniteSuccess on this activity.
        authPresenter.accountAuth(cno, 0, "", "", imei, 2, mAuthNumber, user, pass);

        // The button is disabled so it cannot be pressed again while the request is pending.
        mVerificaBut.setEnabled(false);
    }

    private void initView(){
        // 取得之前的資料
        cno = getIntent().getIntExtra(ACCOUNT_CHK_CNO, 0);
        // All three reads take the same array, at index 0, 1 and 2.
        user = getIntent().getStringArrayExtra(ACCOUNT_CHK_USERS)[0];
        pass = getIntent().getStringArrayExtra(ACCOUNT_CHK_USERS)[1];
        imei = getIntent().getStringArrayExtra(ACCOUNT_CHK_USERS)[2];

        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.account_change_check_title));
        mToolBar.setTitleTextColor(Color.WHITE);

        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountCheckActy.this.finish();
            }
        });

        NestedScrollView mNesScrollView = findViewById(R.id.mNesScrollView);

        mEditInput = findViewById(R.id.mEditInput);
        mVerificaBut = findViewById(R.id.mVerificaBut);
        mTextMsg = findViewById(R.id.mTextMsg);

        mEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 按鈕背景 Circular Button
        ShapeDrawable circularButtonDrawable = new ShapeDrawable(new Shape() {

            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setAntiAlias(true);                        //设置画笔抗锯齿
                paint.setDither(true);                        // 設定加強深彩形繪 (開起後會較為清晰)
                paint.setColor(Color.WHITE);        //设置画笔颜色
                paint.setStyle(Paint.Style.FILL);            //设置画笔风格为实心

                //绘制外层实心矩形体
                RectF rect = new RectF(0, 0, getWidth(), getHeight());
                canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);

                // 绘制边框
                paint.setColor(0xFF6FA2FF);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(5);
                RectF eRect = new RectF(3, 3, getWidth() - 3, getHeight() - 3);
                canvas.drawRoundRect(eRect, getHeight() / 2, getHeight() / 2, paint);

            }

        });

        mVerificaBut.setBackground(circularButtonDrawable);
        mVerificaBut.setOnClickListener(this);

        // This activity is passed both as the context and as the result callback.
        authPresenter = new AuthPresenter(this, this);

        Tool.hideSoftKeyBoard(this, mNesScrollView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mVerificaBut:
                animatorPress(v);
                checkAccount();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_check_acty);

        Window window = this.getWindow();
        // Colours the status bar to match the screen. Window.setStatusBarColor needs API 21 or
        // later.
        window.setStatusBarColor(0xFFFF5F6E);

        initView();
    }

    @Override
    public void onUniteFail(int code, String msg) {
        // Enabling the button again lets the user correct the code and retry.
        mVerificaBut.setEnabled(true);
        mTextMsg.setText(getResources().getString(R.string.account_change_check_fail));
    }

    @Override
    public void onUniteSuccess() {
        // The button stays disabled after a success, so the same account is not submitted twice.
        mVerificaBut.setEnabled(false);
        mTextMsg.setText(getResources().getString(R.string.account_change_check_success));
    }
}
