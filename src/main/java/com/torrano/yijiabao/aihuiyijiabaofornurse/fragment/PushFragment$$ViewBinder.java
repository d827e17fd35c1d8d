package com.torrano.yijiabao.aihuiyijiabaofornurse.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

/**
 * Binds the views of {@link PushFragment} to its fields.
 *
 * @see ButterKnife.ViewBinder
 */
public class PushFragment$$ViewBinder<T extends PushFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * @param finder Finder class to help to find a view that ready for binding
     * @param target The target class that is the Fragment
     * @param source The source for binding view
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fills every @Bind field of PushFragment from the inflated layout. This runs from
        // ButterKnife.bind() in onCreateView().
        bindViews(finder, target, source);
    }

    /**
     * @param finder Finder class to help to find a view that ready for binding
     * @param target The target class that is the Fragment
     * @param source The source for binding views
     */
    private void bindViews(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Set/bind field(s)
        view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
        // The fields are assigned directly from this class, so they must stay non-private in
        // PushFragment.
        target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
        view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
        target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.btn_start_push, "field 'btnStartPush'");
        target.btnStartPush = finder.castView(view, R.id.btn_start_push, "field 'btnStartPush'");
        view = finder.findRequiredView(source, R.id.rc_department, "field 'rcDepartment'");
        target.rcDepartment = finder.castView(view, R.id.rc_department, "field 'rcDepartment'");
        view = finder.findRequiredView(source, R.id.rc_push_data, "field 'rcPushData'");
        target.rcPushData = finder.castView(view, R.id.rc_push_data, "field 'rcPushData'");
    }

    /**
     * @param target The target class that is the Fragment
     */
    @Override
    public void unbind(T target) {

        // Set null to field(s)
        target.btnTitleBarLeft = null;
        // Called through ButterKnife.unbind() in onDestroyView(). After this, all seven views are
        // null, so late network callbacks must check them before use.
        target.tvTitleBarTitle = null;
        target.btnTitleBarRight = null;
        target.swipeRefresh = null;
        target.btnStartPush = null;
        target.rcDepartment = null;
        target.rcPushData = null;
    }

}
