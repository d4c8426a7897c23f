/*
 * Shows a date picker in a dialog fragment, starting at the year, month and day given to
 * instance(). It reports the first date the user changes to as three strings through
 * DatePickerListener, then closes itself. instance() checks the numbers and stores them as
 * arguments, and onCreateView passes those arguments to initView, so the dialog has to be built
 * through instance().
 */
package com.selritor.pksitinerary.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selritor.pksitinerary.R;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * DatePicker 選擇視窗
 */
public class DatePickerDialog extends DialogFragment {

    private DatePicker mDatePicker;
    private Dialog dialog;

    private void initView(View view, Bundle args) {
        mDatePicker = view.findViewById(R.id.mDatePicker);
        // Dates before the current moment can't be picked.
        mDatePicker.setMinDate(new Date().getTime());//設置最小日期為今天
        // Month is stored 1-based and DatePicker uses 0-based months, so it is shifted down here
        // and back up when reported. For example, a stored 3 becomes 2, which is March in the
        // picker, and picking March reports "3".
        mDatePicker.init(args.getInt("Year"), args.getInt("Month") - 1, args.getInt("Day"),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {//日期改變事件監聽
                        if (listener != null) { //傳出日期字串
                            listener.getDatePicker(String.valueOf(year), String.valueOf(monthOfYear + 1), String.valueOf(dayOfMonth));
                        }
                        // Closing right after the callback means only the first date change is
                        // reported.
                        dismiss();//自動關閉對話匡
                    }
                });
    }

    /**
     * Each value is checked only by its digit count. A year that isn't four digits becomes 2020,
     * and a month or day that isn't one or two digits becomes 1. For example, year 999 or -5
     * becomes 2020, while month 12 and day 31 pass unchanged.
     */
    public static DatePickerDialog instance(int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();

        //寫入年月日的正規化寫法
        Pattern pattern1 = Pattern.compile("^\\d{4}$");
        Pattern pattern2 = Pattern.compile("^\\d{1,2}$");
        Pattern pattern3 = Pattern.compile("^\\d{1,2}$");
        Matcher matcher1 = pattern1.matcher(String.valueOf(year));
        Matcher matcher2 = pattern2.matcher(String.valueOf(month));
        Matcher matcher3 = pattern3.matcher(String.valueOf(day));
        if (!matcher1.matches()) year = 2020;
        if (!matcher2.matches()) month = 1;
        if (!matcher3.matches()) day = 1;

        Bundle mBundle = new Bundle();
        mBundle.putInt("Year", year);
        mBundle.putInt("Month", month);
        mBundle.putInt("Day", day);
        dialog.setArguments(mBundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_datepicker, container);
        // Only instance() fills getArguments(); initView reads Year, Month and Day from it.
        initView(view, getArguments());
        return view;
    }

    private DatePickerListener listener;

    /**
     * Set this before the user picks a date, or the pick is not reported.
     */
    public void setDatePickerListener(DatePickerListener listener) {
        this.listener = listener;
    }

    public interface DatePickerListener {
        void getDatePicker(String year, String month, String day);
    }
}
