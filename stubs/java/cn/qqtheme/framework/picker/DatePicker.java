/*
 * Packs today and both range ends into one year*10000+month*100+day number, so a single max and
 * min clamp the preselected date into the range; the wheels are then bounded in year, month, day
 * order, and changing the year or month re-bounds the wheels below it, with days capped by the
 * month's real length.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stand-in for the qqtheme DatePicker: year, month and day wheels limited to the range, in a modal
 * dialog over the activity. Confirming hands the date to the listener, month and day as two digits.
 * Only the year-month-day mode is offered.
 */
public class DatePicker {

    private final Activity activity;
    private int startYear = 1900;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2100;
    private int endMonth = 12;
    private int endDay = 31;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    /** The mode is taken for the caller's sake; the wheels are always year, month and day. */
    public DatePicker(Activity activity, int mode) {
        this(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    /** Opens the dialog with today selected, or the nearest end of the range. */
    public void show() {
        LinearLayout row = new LinearLayout(activity);
        final NumberPicker year = Wheels.add(row);
        final NumberPicker month = Wheels.add(row);
        final NumberPicker day = Wheels.add(row);

        Calendar today = Calendar.getInstance();
        int selected = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100
                + today.get(Calendar.DAY_OF_MONTH);
        selected = Math.max(selected, startYear * 10000 + startMonth * 100 + startDay);
        selected = Math.min(selected, endYear * 10000 + endMonth * 100 + endDay);

        Wheels.limit(year, startYear, endYear);
        year.setValue(selected / 10000);
        limitMonths(year, month);
        month.setValue(selected / 100 % 100);
        limitDays(year, month, day);
        day.setValue(selected % 100);

        year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                limitMonths(year, month);
                limitDays(year, month, day);
            }
        });
        month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                limitDays(year, month, day);
            }
        });
        Wheels.show(activity, row, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(year.getValue()), Wheels.pad(month.getValue()),
                            Wheels.pad(day.getValue()));
                }
            }
        });
    }

    private void limitMonths(NumberPicker year, NumberPicker month) {
        int y = year.getValue();
        Wheels.limit(month, y == startYear ? startMonth : 1, y == endYear ? endMonth : 12);
    }

    private void limitDays(NumberPicker year, NumberPicker month, NumberPicker day) {
        int y = year.getValue();
        int m = month.getValue();
        int days = new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean first = y == startYear && m == startMonth;
        boolean last = y == endYear && m == endMonth;
        Wheels.limit(day, first ? startDay : 1, last ? Math.min(endDay, days) : days);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
