/*
 * A thin screen that places the app lock settings fragment in its container. startMe launches it
 * with a plain intent from the caller's context.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.modules.lock.view.AppLockFragment;

/**
 * Hosts AppLockFragment, the app password settings opened from the lock icons.
 */
public class AppLockActivity extends BaseActivity {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, AppLockActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_lock;
    }

    @Override
    protected void initView() {
        // A recreated activity gets the fragment back from saved state, so it is added only on
        // first creation. commitAllowingStateLoss lets the add go ahead even after state has been
        // saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_app_lock_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_app_lock_content, AppLockFragment.newInstance("", ""))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }
}
