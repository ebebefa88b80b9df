/*
 * Hosts MoreFlowFragment in fl_flow_content for one NewsInfo, passing along the lock type, free
 * type and channel id from the launch extras. Back presses go to the Jzvd player first.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.fragment.MoreFlowFragment;

public class FlowVideoActivity extends BaseActivity {

    public static String NEWS_INFO = "NEWS_INFO";
    public static String IS_LOCK = "IS_LOCK";
    public static String CHANNEL_ID = "CHANNEL_ID";
    public static String IS_FREE = "IS_FREE";
    private Fragment mFragment;
    private NewsInfo mNewsInfo;
    private int lockType = 1;
    private int freeType = 0;
    private int channelId;

    public static void startMe(Context context, NewsInfo parameter, int lockType, int freeType, int channelId) {
        Intent intent = new Intent(context, FlowVideoActivity.class);
        intent.putExtra(NEWS_INFO, parameter);
        intent.putExtra(IS_LOCK, lockType);
        intent.putExtra(IS_FREE, freeType);
        intent.putExtra(CHANNEL_ID, channelId);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.black).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_flow;
    }

    @Override
    protected void initView() {
        mNewsInfo = (NewsInfo) getIntent().getSerializableExtra(NEWS_INFO);
        // Defaults are used when an extra is missing: lockType 1, freeType 0, channelId 0.
        lockType = getIntent().getIntExtra(IS_LOCK, 1);
        freeType = getIntent().getIntExtra(IS_FREE, 0);
        channelId = getIntent().getIntExtra(CHANNEL_ID, 0);

        FragmentManager fm = getSupportFragmentManager();
        // A fragment the system restored into the container is reused, which avoids a second copy
        // after recreation.
        mFragment = fm.findFragmentById(R.id.fl_flow_content);
        // Added only when no fragment was restored into the container.
        if (mFragment == null) {
            mFragment = MoreFlowFragment.newInstance(mNewsInfo, lockType, freeType, channelId);
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fl_flow_content, mFragment).commitAllowingStateLoss();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled back, the activity still finishes, without
        // calling super.
        if (Jzvd.backPress()) {
            finish();
            return;
        }
        super.onBackPressed();
        // This runs after super.onBackPressed(), so the activity ends even if the superclass did
        // not close it.
        this.finish();
    }
}
