/*
 * Gives fragments the same hook order as BaseActivity and one callback for when the fragment is
 * really on screen. Each of the three overrides tests the other two conditions, so onVisibleDo
 * fires only when the fragment is resumed, marked visible to the user and not hidden, whichever of
 * these changes last.
 */
package com.zalvivel.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * A fragment whose view comes from setRootView; then setLayout, binding, initMember, setListener
 * and setHandler run. onVisibleDo runs each time the fragment becomes visible.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setRootView(), container, false);
        ButterKnife.bind(this, view);
        setLayout();
        initMember();
        setListener();
        setHandler();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onVisibleDo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the view exists, and the isResumed check keeps
        // onVisibleDo from running that early.
        if (isVisibleToUser && isResumed() && !isHidden()) {
            onVisibleDo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            onVisibleDo();
        }
    }

    protected void onVisibleDo() {
    }

    public void toast(String msg) {
        // getActivity is null once the fragment is detached, so late callbacks skip the toast.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoading() {
        // Loading is shown only when the host is a BaseActivity; any other host gets nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void finishLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).finishLoading();
        }
    }

    public abstract int setRootView();

    public abstract void setLayout();

    public abstract void initMember();

    public abstract void setListener();

    public abstract void setHandler();
}
