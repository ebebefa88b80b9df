/*
 * Shows a WebViewFragment for the URL that startMe passes under the key extra. initView does
 * nothing, and initData finds or creates the fragment and shows it in the container.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.fragment.WebViewFragment;

public class WebViewActivity extends BaseActivity {
    private static final String KEY = "key";
    private Fragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.abc_web_view;
    }

    @Override
    protected void initView() {
    }

    public static void startMe(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY, url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(KEY);
        // A fragment restored into the container is reused; otherwise, with a missing or empty URL
        // no fragment is created and nothing is shown.
        mFragment = getSupportFragmentManager().findFragmentById(R.id.web_activity_content);
        if (mFragment == null && !TextUtils.isEmpty(url)) {
            mFragment = WebViewFragment.newInstance(url);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A separate removal is committed before a new fragment is added. A restored fragment is
        // already added, so it is only shown. commitAllowingStateLoss lets the commit proceed even
        // after state has been saved.
        if (mFragment != null && !mFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(mFragment).commit();
            transaction.add(R.id.web_activity_content, mFragment);
        }
        if (mFragment != null) {
            transaction.show(mFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
