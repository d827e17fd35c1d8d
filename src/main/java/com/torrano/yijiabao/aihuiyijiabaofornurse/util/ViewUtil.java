/*
 * Static UI helpers used across the app: they build selector drawables and ripple wrappers, style
 * and show a top-positioned warning toast, toggle visibility, read display metrics, limit EditText
 * length, and build DialogPlus list and edit dialogs that write the user's choice into a given
 * TextView. Some helpers keep static state: one ProgressDialog is reused until destroyProgressBar
 * drops it, and one date picker and one time picker are cached for the activity they were made
 * for. The dialog builders only create their dialogs, and the caller shows them. Resource and
 * service lookups mostly use MyApplication's context, while dialogs and pickers take the caller's
 * activity or context.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MaterialRippleLayout;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyDatePicker;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyTimePicker;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class ViewUtil {

    /**
     * Shared by showProgressbar, hideProgressbar and destroyProgressBar; it keeps the context and
     * message of the call that created it.
     */
    private static ProgressDialog progressDialog;
    /**
     * Holds the list dialog from the latest showPickerDialog call; each call overwrites it.
     */
    private static DialogPlus mMenuDialog;
    private static DialogPlus mEditDialog;

    /**
     * 根据状态生成选择器
     */
    public static StateListDrawable generateSelector(int id, int selectedId) {

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so the selected state must be
        // added before the empty set, which matches every state; in the other order the selected
        // drawable would never appear.
        stateListDrawable.addState(
                new int[]{android.R.attr.state_selected},
                MyApplication.getContext().getResources()
                        .getDrawable(selectedId));
        stateListDrawable.addState(new int[]{},
                MyApplication.getContext().getResources().getDrawable(id));
        return stateListDrawable;

    }

    public static void showWarningToast(String text) {
        // A null text shows nothing.
        if (text != null) {
            Toast toast = Toast.makeText(MyApplication
                    .getContext(), text, Toast.LENGTH_SHORT);

            // Anchored at the top centre and pushed down by 60 dp, converted to pixels for this
            // screen.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    0, Util.dpToPx(60, MyApplication.getContext()));
            // Reaches into the toast's default view, expecting a LinearLayout whose first child is
            // the message TextView; the container is made transparent so only the message's own
            // background shows.
            LinearLayout toastView = (LinearLayout) toast.getView();
            TextView message = (TextView) toastView.getChildAt(0);
            toastView.setBackgroundColor(Color.TRANSPARENT);
            if (message != null) {
                message.setTextSize(14);
                message.setPadding(10, 10, 10, 10);

                // View.setBackground exists from API 16 (Jelly Bean) on, so older devices get a
                // flat accent colour instead of the warning shape.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    message
                            .setBackground(
                                    MyApplication
                                            .getContext()
                                            .getResources()
                                            .getDrawable(
                                                    R.drawable.shape_toast_text_warning));
                } else {
                    message
                            .setBackgroundColor(
                                    MyApplication
                                            .getContext()
                                            .getResources()
                                            .getColor(
                                                    R.color.colorAccent));
                }
            }
            toast.show();
        }
    }

    public static void setVisibilityGone(View view) {


        // Only a VISIBLE view is changed; an INVISIBLE one stays INVISIBLE.
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisibilityVisible(View view) {

        // Only a GONE view is made visible; an INVISIBLE view is left as it is.
        if (view.getVisibility() == View.GONE) {

            view.setVisibility(View.VISIBLE);
        }
    }

    public static void showProgressbar(Context context, String text) {
        // The dialog is built only on the first call after startup or after destroyProgressBar;
        // later calls reuse it and ignore their context and text. For example, showProgressbar(a,
        // "Loading") then showProgressbar(b, "Saving") shows "Loading" again on the dialog tied to
        // a.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, 0);
            // Cancelable, so the user can close it with back before hideProgressbar is called.
            progressDialog.setCancelable(true);
            progressDialog.setMessage(text);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }


    public static void hideProgressbar() {

        // Dismisses but keeps the instance, so the next showProgressbar reshows the same dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void destroyProgressBar() {
        // Drops the reference so the next showProgressbar builds a fresh dialog with its own
        // context and text; it does not dismiss, so call hideProgressbar first if the dialog is
        // showing.
        progressDialog = null;
    }

    /**
     * Base for both ripple helpers: 10% alpha, hover and overlay on, 150 ms duration; callers add
     * the corner radius and colour.
     */
    private static MaterialRippleLayout.RippleBuilder getInitRippleBuilder(View view) {
        return MaterialRippleLayout.on(view)
                .rippleAlpha(0.1F).rippleHover
                        (true).rippleOverlay(true).rippleDuration
                        (150);
    }
        /*
        生成愉快的ripple
         */

    public static MaterialRippleLayout addRippleToView(View view, int round, int color) {
        // Returns the MaterialRippleLayout built around the view with the given corner radius and
        // ripple colour.
        return getInitRippleBuilder(view)
                .rippleRoundedCorners(round)
                .rippleColor
                        (color)
                .create();
    }

    /**
     * Same as addRippleToView except the corner radius is fixed at 1000 instead of chosen by the
     * caller.
     */
    public static MaterialRippleLayout addRoundRippleToView(View view, int
            color) {
        return getInitRippleBuilder(view).rippleRoundedCorners
                (1000).rippleColor(color).create();
    }

    /**
     * Cached across calls so repeated opens reuse one picker per activity instead of building a
     * new one each time.
     */
    private static MyDatePicker myDatePicker;
    private static MyTimePicker myTimePicker;
    /** the activities the pickers were made for: a picker shows over its own activity only */
    private static Activity datePickerActivity, timePickerActivity;

    /**
     * The picker is created once per activity, with a fixed range of 2016-11-01 to 2050-12-31.
     * Only the listener is replaced on each call, so the latest TextView receives the pick as
     * year-month-day joined by hyphens.
     */
    public static MyDatePicker getDatePicker(Activity activity, final TextView tv) {

        // Compared by reference, so a new instance of the same activity class also gets a new
        // picker.
        if (myDatePicker == null || datePickerActivity != activity) {
            datePickerActivity = activity;
            myDatePicker = new MyDatePicker(activity, 0);
            myDatePicker.setRangeStart(2016, 11, 1);
            myDatePicker.setRangeEnd(2050, 12, 31);
        }
        myDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Parts are joined exactly as the picker delivers them, e.g. "2017", "03", "05"
                // gives "2017-03-05".
                tv.setText(year + "-" + month + "-" + day);
            }
        });
        return myDatePicker;
    }

    /**
     * Same reuse as the date picker. The range is fixed at creation to 0:00 through 11:59.
     */
    public static MyTimePicker getTimePicker(Activity activity, final TextView tv) {

        if (myTimePicker == null || timePickerActivity != activity) {
            timePickerActivity = activity;
            myTimePicker = new MyTimePicker(activity, 0);
            myTimePicker.setRangeStart(0, 0);
            myTimePicker.setRangeEnd(11, 59);
        }
        myTimePicker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Joined as delivered, e.g. hour "9" and minute "30" gives "9:30".
                tv.setText(hour + ":" + minute);
            }
        });
        return myTimePicker;
    }

    /**
     * Builds, but does not show, a new list dialog over the activity; the caller calls show().
     * Each element is displayed with toString(), and tapping one closes the dialog and writes that
     * same string into tv.
     */
    public static DialogPlus showPickerDialog(final Activity activity, final TextView tv, final Object[] list) {

        // Also kept in mMenuDialog; the chain sets a bottom margin of 176 and a transparent
        // content background.
        mMenuDialog = DialogPlus.newDialog(activity)
                .setCancelable(true)
                .setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // One row per array element; an empty array gives a dialog with no rows.
                        return list.length;
                    }

                    @Override
                    public Object getItem(int i) {
                        // getItem and getItemId return placeholders; the click listener reads
                        // list[position] itself rather than the item argument.
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }


                    @Override
                    public View getView(int i, View convertView, ViewGroup parent) {
                        // convertView is not reused: each row is inflated fresh, then scaled by
                        // AutoUtils for the screen.
                        convertView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout
                                .item_menu_bed, parent, false);
                        TextView itemText = convertView.findViewById(R.id.text_item_menu_bed);
                        itemText.setText(list[i].toString());
                        AutoUtils.autoSize(convertView);
                        return convertView;
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        dialog.dismiss();
                        tv.setText(list[position].toString());
                    }
                })
                .setMargin(0, 0, 0, 176)
                .setContentBackgroundResource(R.color.colorTransparent)
                .create();
        return mMenuDialog;
    }

    /**
     * Builds, but does not show, a centred dialog from view_edit whose text_key label shows key.
     * Pressing button_ok copies edit_value's text into tv and leaves the dialog open, while a
     * click on any other view the listener receives closes it without copying.
     */
    public static DialogPlus showEditDialog(final Activity activity, final String key, final TextView tv) {

        return DialogPlus.newDialog(activity)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.view_edit) {
                    @Override
                    public View getInflatedView() {
                        // The label is set on the inflated view before it is returned, so it is
                        // filled from the first display.
                        View view = super.getInflatedView();
                        TextView keyText = view.findViewById(R.id.text_key);
                        keyText.setText(key);
                        return view;
                    }
                })
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        if (view.getId() == R.id.button_ok) {
                            tv.setText(((EditText) dialog.findViewById(R.id.edit_value)).getText());
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).create();
    }

    public static void setEditMaxLength(EditText et, int max) {
        // Replaces any filters already on the EditText with this one length limit; a max of 0
        // blocks all input.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(max);
        et.setFilters(filters);
    }

    public static DisplayMetrics getDisplayMetrics() {
        // A new DisplayMetrics on each call, filled from the default display of the application
        // context's window manager.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) MyApplication.getContext().getSystemService(Context
                .WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm;
    }
}
