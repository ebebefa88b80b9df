/*
 * Opens one channel's video list. initView reads the intent extras, optionally shows the channel
 * title, and places a VideoListFragment built from the media type and channel into the container.
 * initData does nothing.
 */
package com.belsaren.mango.tubeflim.modules.video.view;

import android.widget.TextView;
import android.view.View;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.BaseActivity;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;

/**
 * A channel's video list on its own page: the extras CHANNEL_INFO and MEDIA_TYPE go to the list,
 * IS_SHOW_TITLE shows the channel's title above it.
 */
public class VideoListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initView() {
        ChannelInfo channelInfo = (ChannelInfo) getIntent().getSerializableExtra("CHANNEL_INFO");
        String mediaType = getIntent().getStringExtra("MEDIA_TYPE");
        TextView title = findViewById(R.id.tv_video_list_title);
        // The title stays as the layout has it unless the flag is set and a channel came with the
        // intent.
        if (getIntent().getBooleanExtra("IS_SHOW_TITLE", false) && channelInfo != null) {
            title.setText(channelInfo.title);
            title.setVisibility(View.VISIBLE);
        }
        // After recreation the fragment manager restores the fragment already in the container, so
        // adding only when it is empty avoids a second list on top. With no channel, nothing is
        // added.
        if (getSupportFragmentManager().findFragmentById(R.id.video_list_container) == null && channelInfo != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.video_list_container, VideoListFragment.newInstance(mediaType, channelInfo))
                    .commit();
        }
    }

    @Override
    protected void initData() {
    }
}
