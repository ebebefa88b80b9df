/*
 * Routes a channel to the screen that fits it. It fetches the feed for the channel's tagId while a
 * loading dialog is shown, then reads the first bean's channel. A channel with children is shown
 * here in an embedded ChannelColumnFragment. playType 6 forwards to CartoonListActivity and
 * playType 3 to PhotoListActivity, and this activity finishes in both cases. onNewIntent swaps in
 * the new channel and repeats the fetch.
 */
package com.belsaren.mango.tubeflim.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fastgo.sydialoglib.DialogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.bean.FeedListBean;
import com.belsaren.mango.tubeflim.bean.ResultInfos;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.fragment.ChannelColumnFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelGroupActivity extends BaseActivity {
    private Fragment mFragment;
    public static final String CHANNEL_INFO = "CHANNEL_INFO";
    private ChannelInfo mChannelInfo;

    public static void startMe(Context context, ChannelInfo parameter) {
        Intent intent = new Intent(context, ChannelGroupActivity.class);
        intent.putExtra(CHANNEL_INFO, parameter);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_channel_column;
    }

    @Override
    protected void initView() {
        // initData reads tagId from this field, so it must be set before the fetch runs.
        mChannelInfo = (ChannelInfo) getIntent().getSerializableExtra(CHANNEL_INFO);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            mChannelInfo = (ChannelInfo) intent.getSerializableExtra(CHANNEL_INFO);
        }
        // Repeats the whole fetch-and-route step for the channel in the new intent.
        initData();
    }

    @Override
    protected void initData() {
        DialogUtil.createLoadingDialog(ChannelGroupActivity.this);
        DataSource.getFeedList3(new Callback<ResultInfos<FeedListBean>>() {
            @Override
            public void onResponse(Call<ResultInfos<FeedListBean>> call, Response<ResultInfos<FeedListBean>> response) {
                DialogUtil.closeLoadingDialog(ChannelGroupActivity.this);
                // A null body, a null model or an empty list does nothing beyond closing the
                // dialog.
                List<FeedListBean> beans = response.body() != null ? response.body().model : null;
                if (beans != null && beans.size() > 0) {
                    ChannelInfo channelInfo = beans.get(0).channel;
                    if (channelInfo == null) return;
                    if (channelInfo != null && channelInfo.children != null && channelInfo.children.size() > 0) {
                        // The fragment gets the fetched children and the launch channel
                        // mChannelInfo.
                        mFragment = ChannelColumnFragment.newInstance(new ArrayList<>(channelInfo.children), mChannelInfo);
                        getSupportFragmentManager().beginTransaction().add(R.id.fl_channel_column_content, mFragment).commitAllowingStateLoss();
                    } else if (channelInfo.playType == 6) {
                        // The channel that is passed on is the one from the intent, not the
                        // fetched channelInfo. Other playType values leave this screen open and
                        // empty.
                        CartoonListActivity.startMe(ChannelGroupActivity.this, mChannelInfo);
                        ChannelGroupActivity.this.finish();
                    } else if (channelInfo.playType == 3) {
                        PhotoListActivity.startMe(ChannelGroupActivity.this, mChannelInfo);
                        ChannelGroupActivity.this.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultInfos<FeedListBean>> call, Throwable t) {
                DialogUtil.closeLoadingDialog(ChannelGroupActivity.this);
            }
        }, mChannelInfo.tagId + "", 1);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.main_title_bg).statusBarAlpha(0.1f).init();
    }


}
