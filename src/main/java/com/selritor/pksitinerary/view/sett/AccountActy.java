/*
 * Shows the signed-in account and lets the user drop it. Pressing the transfer button plays the
 * press animation and removes the three saved login keys from the inherited preferences in one
 * edit. It then sets RESULT_OK and closes. The back arrow closes without setting a result, so the
 * opener sees the default RESULT_CANCELED and the saved login stays.
 */
package com.selritor.pksitinerary.view.sett;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;

/**
 * 切換帳號: shows the signed-in account and, on the transfer button, forgets its saved login
 * (CNO, USER, PASS) and answers RESULT_OK, on which FragSett returns to the login screen.
 */
public class AccountActy extends BaseActy implements View.OnClickListener {

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.sett_account_change));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView mTextUser = findViewById(R.id.mTextUser);
        TextView mTextAccountDes = findViewById(R.id.mTextAccountDes);
        Button mTransferBut = findViewById(R.id.mTransferBut);
        // With a name and an id this renders as "name (id)"; both values are fields inherited from
        // the base class.
        mTextUser.setText(String.format("%s (%s)", userName, user));
        mTextAccountDes.setText(getResources().getString(R.string.account_change_description));
        mTransferBut.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTransferBut:
                animatorPress(v);
                // One editor removes all three keys together, so they go in a single write. apply
                // writes in the background, so the click does not wait on storage.
                prefs.edit()
                        .remove("CNO")
                        .remove("USER")
                        .remove("PASS")
                        .apply();
                // The result is set before finish so that the opener receives RESULT_OK when this
                // screen closes.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_account_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        onMessage("Android-切換帳號");
    }

    @Override
    public void finish() {
        super.finish();
        // FragSett opens this screen without a transition; it closes the same way.
        overridePendingTransition(0, 0);
    }
}
