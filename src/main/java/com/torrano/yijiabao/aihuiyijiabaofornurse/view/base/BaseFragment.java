package com.torrano.yijiabao.aihuiyijiabaofornurse.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

/**
 * Base of the new generation's fragments. A subclass binds its own view in onCreateView and keeps
 * the binding in unbinder, which is released with the view. saveState/restoreState carry the
 * subclass's state across re-creation.
 */
public abstract class BaseFragment extends Fragment {

    private static final String KEY_STATE = "fragment_state";

    protected Unbinder unbinder;

    public abstract Bundle saveState();

    public abstract void restoreState(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState.getBundle(KEY_STATE));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(KEY_STATE, saveState());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
