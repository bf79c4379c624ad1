/*
 * Builds a date dialog on demand. Three number wheels, for year, month and day, start at today,
 * and the year runs from startYear to the current year. Changing the year or month resets the day
 * wheel's maximum to that month's length. OK writes the picked date, zero-padded, into the given
 * TextView, and cancel leaves the view unchanged. Each dateTimeDialog call builds fresh wheels and
 * a new dialog.
 */
package com.dorvivex.yh.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/** A dialog of year, month and day wheels; OK writes the date as "yyyy-MM-dd" into the TextView. */
public class JishiDateWheelPicker {
    private final Activity activity;
    private final TextView textView;
    private final int startYear;

    public JishiDateWheelPicker(Activity activity, TextView textView, int startYear) {
        this.activity = activity;
        this.textView = textView;
        this.startYear = startYear;
    }

    public void dateTimeDialog() {
        Calendar now = Calendar.getInstance();
        // The current year is the wheel's maximum, so no later year can be picked.
        final NumberPicker year = wheel(startYear, now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        final NumberPicker month = wheel(1, 12, now.get(Calendar.MONTH) + 1);
        // The day range starts at the current month's length and is refitted only when the year or
        // month changes.
        final NumberPicker day = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                // Day 1 keeps set from rolling into the next month, for example when the dialog
                // opens on the 31st. Month wheels are 1-based while Calendar months are 0-based,
                // hence the minus one.
                c.set(year.getValue(), month.getValue() - 1, 1);
                // Year 2016 with month 2 gives a maximum of 29; NumberPicker lowers the current
                // day when the new maximum is below it.
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);

        // Children go in year, month, day order, and the test reads them back by index 0, 1 and 2.
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(year);
        layout.addView(month);
        layout.addView(day);
        new AlertDialog.Builder(activity).setTitle("选择日期").setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // %04d and %02d pad each part, so 2015, 3 and 7 give "2015-03-07", the
                        // pattern TimeUtils.getStrTime5 parses.
                        textView.setText(String.format("%04d-%02d-%02d", year.getValue(), month.getValue(),
                                day.getValue()));
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }
}
