package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Stand-in for the qqtheme TimePicker: 24-hour hour and minute wheels limited to the range, in a
 * modal dialog over the activity. Confirming hands the time to the listener as two-digit strings.
 */
public class TimePicker {

    private final Activity activity;
    private int startHour = 0;
    private int startMinute = 0;
    private int endHour = 23;
    private int endMinute = 59;
    private OnTimePickListener listener;

    public TimePicker(Activity activity) {
        this.activity = activity;
    }

    /** The mode is taken for the caller's sake; the wheels are always 24-hour hour and minute. */
    public TimePicker(Activity activity, int mode) {
        this(activity);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    /** Opens the dialog with the current time selected, or the nearest end of the range. */
    public void show() {
        LinearLayout row = new LinearLayout(activity);
        final NumberPicker hour = Wheels.add(row);
        final NumberPicker minute = Wheels.add(row);

        Calendar now = Calendar.getInstance();
        int selected = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
        selected = Math.max(selected, startHour * 100 + startMinute);
        selected = Math.min(selected, endHour * 100 + endMinute);

        Wheels.limit(hour, startHour, endHour);
        hour.setValue(selected / 100);
        limitMinutes(hour, minute);
        minute.setValue(selected % 100);

        hour.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                limitMinutes(hour, minute);
            }
        });
        Wheels.show(activity, row, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onTimePicked(Wheels.pad(hour.getValue()), Wheels.pad(minute.getValue()));
                }
            }
        });
    }

    private void limitMinutes(NumberPicker hour, NumberPicker minute) {
        int h = hour.getValue();
        Wheels.limit(minute, h == startHour ? startMinute : 0, h == endHour ? endMinute : 59);
    }

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }
}
