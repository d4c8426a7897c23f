/*
 * Hosts the salary query screen. It sets up a toolbar with a back arrow and adds a FragSalaryZ to
 * content_fragment under the tag "FragSalaryZ". When the activity is recreated, the fragment
 * manager has already restored the tagged fragment, so the lookup finds it and no second copy is
 * added. After the views are built, onCreate sends a fixed label through onMessage.
 */
package com.selritor.pksitinerary.view.salary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseActy;

/**
 * 薪資查詢
 * <p>
 * Holds the salary screen FragSalaryZ (year, report tabs and the report lists).
 */
public class SalaryZActy extends BaseActy {

    /**
     * Holds either the restored fragment or the new instance.
     */
    private FragSalaryZ fragSalaryZ;

    @Override
    public int getLayoutID() {
        return R.layout.activity_salaryz_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        onMessage("Android-薪資查詢");
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_salary));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Looks up by the same tag used in add below; a changed tag would stack a new fragment on
        // each recreation.
        fragSalaryZ = (FragSalaryZ) getSupportFragmentManager().findFragmentByTag("FragSalaryZ");
        if (fragSalaryZ == null) {
            fragSalaryZ = FragSalaryZ.instance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content_fragment, fragSalaryZ, "FragSalaryZ");
            // commit runs asynchronously, so the fragment attaches after onCreate returns.
            transaction.commit();
        }
    }
}
