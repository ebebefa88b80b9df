/*
 * Opens a web page inside WebViewFragment, hosted in web_activity_content. The URL comes from the
 * launch URI's loginUrl query parameter when the intent has data; otherwise it is a fixed default
 * page.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.fragment.WebViewFragment;

import java.util.HashMap;

public class FBLoginActivity extends BaseActivity {

    private String mUrl = "https://www.facebook.com/";
    private Fragment mFragment;

    public static void startMe(Context context) {
        // Posts a BUY_VIP_OPEN report before every launch.
        DataSource.postReport("BUY_VIP_OPEN", new HashMap<>());
        context.startActivity(new Intent(context, FBLoginActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.main_title_bg).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_fb_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // When data is present, the URL is replaced even if loginUrl is missing. The empty
                // check below then skips the fragment.
                mUrl = uri.getQueryParameter("loginUrl");
            }
        }
        if(!TextUtils.isEmpty(mUrl)){
            mFragment = WebViewFragment.newInstance(mUrl);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (mFragment != null) {
                if (!mFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(mFragment).commit();
                    transaction.add(R.id.web_activity_content, mFragment);
                }
            }
            transaction.show(mFragment);
            transaction.commitAllowingStateLoss();
        }
    }

}
