/*
 * A template for the app's activities: subclasses supply the layout and the set-up hooks, and the
 * base runs them once per onCreate. initAd and isEnforce are overridable flags that default to
 * true for subclasses to consult.
 */
package com.belsaren.mango.tubeflim.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's plain activities. onCreate sets the content view from getLayoutId(), applies
 * the opening transition, then calls initImmersionBar(), initView() and initData() in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Whether this screen opens with the fade transition. A subclass that sets it to false in
     * getLayoutId() opens without it, since the flag is read after that call.
     */
    protected boolean isOpenTransition = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view goes in before any hook runs, so findViewById works in all of them.
        setContentView(getLayoutId());
        if (isOpenTransition) {
            // Called right after setContentView, during creation, so the fade replaces this
            // activity's opening animation.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // The hooks run again on every re-creation, such as after a configuration change.
        // Subclasses must therefore handle fragments that the system has already restored.
        initImmersionBar();
        initView();
        initData();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Where a screen styles its status bar with ImmersionBar; runs before initView(). The base
     * leaves the theme's bars as they are, so a screen that does not override it keeps them.
     */
    protected void initImmersionBar() {
    }

    /** Looks up the views; runs after the content view is set. */
    protected abstract void initView();

    /** Starts loading the screen's data; runs after initView(). */
    protected abstract void initData();

    /**
     * Whether this screen sets up ads; SplashActivity returns false. The base runs no ad set-up of
     * its own, so nothing here reads it.
     */
    protected boolean initAd() {
        return true;
    }

    /**
     * Whether the enforced behaviour applies to this screen; FcmPushActivity, a trampoline, returns
     * false. The base enforces nothing of its own, so nothing here reads it.
     */
    protected boolean isEnforce() {
        return true;
    }
}
