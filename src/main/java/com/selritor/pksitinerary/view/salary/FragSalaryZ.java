/*
 * Hosts the salary reports as tabs, plus a year picker. initView builds the list of years and
 * shows tabs four and five only for their agent codes. It checks the first tab and then calls
 * selectFrag for it. selectFrag hides every report created so far and either shows the chosen one
 * or creates it with the current year. Created reports stay in frags, so switching back reuses
 * them. Picking a year passes it to each created report, which reloads now if it is visible or
 * later when it is shown again.
 */
package com.selritor.pksitinerary.view.salary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.base.BaseBarFrag;
import com.selritor.pksitinerary.utils.TimeTool;

/**
 * 薪資查詢主畫面
 * <p>
 * A year picker and one tab per report (tp 1 薪資, 2 續佣, 3 年終, 4 管顧佣金, 5 全國分紅); each tab
 * shows a FragUniteSalary list, made on first selection and kept afterwards. Reports 4 and 5 exist
 * only for the agent codes KFG and WS (SalaryPresenter has their texts for those codes only), so
 * their tabs show only for those codes.
 */
public class FragSalaryZ extends BaseBarFrag {

    /**
     * The order defines tp: a tab at index i is report i + 1.
     */
    private static final int[] TAB_IDS = {R.id.salary_one, R.id.salary_two, R.id.salary_three,
            R.id.salary_four, R.id.salary_five};

    private TextView mTextYear;
    private RadioGroup radioGroup;
    /**
     * A null slot means that report has not been selected yet.
     */
    private FragUniteSalary[] frags = new FragUniteSalary[TAB_IDS.length];
    private String[] years;
    private String year;
    private int tp = 1;

    public FragSalaryZ() {
    }

    public static FragSalaryZ instance() {
        return new FragSalaryZ();
    }

    @Override
    public View setRootView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_salaryz, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The years offered are the current one and the two before it, newest first; for example,
        // if the current year is Y the list is Y, Y-1, Y-2.
        int thisYear = Integer.parseInt(TimeTool.getThisY());
        // 可查詢今年與前兩年
        years = new String[]{String.valueOf(thisYear), String.valueOf(thisYear - 1), String.valueOf(thisYear - 2)};
        // The newest year is the default.
        year = years[0];

        mTextYear = view.findViewById(R.id.mTextYear);
        mTextYear.setText(getString(R.string.salary_date) + "：" + year);
        mTextYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearDialog();
            }
        });

        radioGroup = view.findViewById(R.id.radioGroup);
        view.findViewById(R.id.salary_four).setVisibility("KFG".equals(rCode) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.salary_five).setVisibility("WS".equals(rCode) ? View.VISIBLE : View.GONE);
        ((RadioButton) view.findViewById(R.id.salary_one)).setChecked(true);
        // The first tab is checked before this listener is attached, so that check does not call
        // selectFrag; the explicit call at the end of initView does.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to its report; salary_three is index 2, so tp 3.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        selectFrag(i + 1);
                    }
                }
            }
        });
        selectFrag(tp);
    }

    /**
     * 年度選單；選定後，已建立的報表都用新年度重新查詢
     */
    private void showYearDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.salary_year_search))
                .setItems(years, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The field is updated first, so reports created later also get the new
                        // year through instance.
                        year = years[i];
                        mTextYear.setText(getString(R.string.salary_date) + "：" + year);
                        // Reports not yet created are skipped; they pick up the year when first
                        // selected.
                        for (FragUniteSalary frag : frags) {
                            if (frag != null) {
                                frag.setYear(year);
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * 選取報表 (tp 1..5)
     */
    private void selectFrag(int tp) {
        this.tp = tp;
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hiding every created report first means at most one report is visible.
        for (FragUniteSalary frag : frags) {
            if (frag != null) {
                transaction.hide(frag);
            }
        }
        if (frags[tp - 1] == null) {
            // A new report takes the current year, and its tag includes tp so each report is
            // tagged separately.
            frags[tp - 1] = FragUniteSalary.instance(tp, year);
            transaction.add(R.id.mLayout, frags[tp - 1], "FragUniteSalary" + tp);
        } else {
            transaction.show(frags[tp - 1]);
        }
        // commit schedules the transaction; the change happens on a later pass of the main thread.
        transaction.commit();
    }
}
