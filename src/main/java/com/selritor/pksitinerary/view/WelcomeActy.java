package com.selritor.pksitinerary.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;

/**
 * The launcher: shows the welcome screen for a moment, then opens LoginActy, which auto-logs in
 * only when it comes from here.
 */
public class WelcomeActy extends BaseActy {

    @Override
    public int getLayoutID() {
        return R.layout.activity_welcome_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After 1000 ms on the main thread, LoginActy opens with fromWelcome set so it may
        // auto-login; finish() removes this screen, so Back from the login does not return here.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WelcomeActy.this, LoginActy.class);
                intent.putExtra(LoginActy.fromWelcome, true);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }
}
