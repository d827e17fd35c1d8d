package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Part of the stand-in for the qqtheme pickers: the wheels and the dialog both pickers show.
 */
final class Wheels {

    private Wheels() {
    }

    /** Adds an equally wide wheel to the row, showing its numbers with at least two digits. */
    static NumberPicker add(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(row.getContext());
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return pad(value);
            }
        });
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Limits the wheel to min..max; its value is moved into the new limits. */
    static void limit(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
    }

    static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /** Shows the wheels in a modal dialog with 取消 and 确定; both buttons dismiss it. */
    static void show(Activity activity, LinearLayout row, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", onConfirm)
                .show();
    }
}
