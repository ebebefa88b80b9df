/*
 * Feeds a list of NewsInfo videos into FlowVideoStandard players, one player per row. Binding a
 * row stretches it to full height and sets the decoded video URL and title on its player. It also
 * passes the lock, free and channel settings to the player and loads the cover image. The shared
 * JZ media manager is made to use JZExoPlayerNew. Position 0 reports a play event and starts at
 * once, while later rows start only when no player is current. Both addData overloads append and
 * then call notifyDataSetChanged, which rebinds the visible rows.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.bumptech.glide.okhttp3.AppGlide;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.datasource.DataSource;
import com.belsaren.mango.tubeflim.exo.JZExoPlayerNew;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.belsaren.mango.tubeflim.view.video.FlowVideoStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Full-height video feed; each bound row sets up its own player, and the first one starts it.
 */
public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.VideoViewHolder> {

    /**
     * This is taken from the parent in onCreateViewHolder, so it is null until the first holder is
     * created. onBindViewHolder skips binding while it is null.
     */
    private Context context;
    private List<NewsInfo> dataList;
    private AppCompatActivity mActivity;
    /**
     * lockType, freeType and channelId are passed unchanged to every player's setNewsBean.
     */
    private int lockType;
    private int freeType;
    private int channelId;

    private int tag;


    public FlowAdapter(List<NewsInfo> datas, AppCompatActivity activity, int tag, int lockType, int freeType, int channelId) {
        this.mActivity = activity;
        this.dataList = datas;
        this.tag = tag;
        this.lockType = lockType;
        this.freeType = freeType;
        this.channelId = channelId;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        this.context = parent.getContext();
        // The row is inflated with a null parent, so the root's XML layout params are dropped. The
        // params set below give it MATCH_PARENT width.
        View view = LayoutInflater.from(context).inflate(R.layout.im_flow, null);
        VideoViewHolder holder = new VideoViewHolder(view);
        // 对视频容器itemView进行宽高规定
        if (holder.itemView != null) {
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder videoViewHolder, int i) {
        Timber.i("onBindViewHolder : " + i);
        NewsInfo newsBean = dataList.get(i);
        ViewGroup.LayoutParams fl = videoViewHolder.itemView.getLayoutParams();
        if (context != null && newsBean != null && fl != null) {
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT. Each bound row therefore fills the
            // RecyclerView's height, replacing the WRAP_CONTENT set at creation.
            fl.height = -1;
            FlowVideoStandard videoStandard = videoViewHolder.flowVideoStandard;
            // The video URL is decoded through Utils.decryptString before it reaches the player.
            videoStandard.setUp(Utils.decryptString(newsBean.cloudVideoUrl), newsBean.title, 2);
            videoStandard.setNewsBean(newsBean, mActivity, lockType, freeType, channelId);
            AppGlide.load_fitCenter_transition(context, Utils.decryptString(newsBean.thumbnailUrl), videoStandard.thumbImageView);//设置视频封面图
            // The instanceof check installs the ExoPlayer-backed media interface only when another
            // one is active, instead of replacing it on every bind.
            if (!(JZMediaManager.instance().jzMediaInterface instanceof JZExoPlayerNew)) {
                Jzvd.setMediaInterface(new JZExoPlayerNew());
            }

            // Only the first item reports a DETAIL_VIDEO_PLAY event and is marked prepared before
            // starting; the others start only while no video holds the shared player, since
            // MoreFlowFragment starts each page when its scroll settles on it.
            if (i == 0) {
                if (videoStandard.mNewsBean != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("tagId", videoStandard.mNewsBean.tagId + "");
                    params.put("newsId", videoStandard.mNewsBean.id);
                    params.put("times", "2000");
                    DataSource.postReport("DETAIL_VIDEO_PLAY", params);
                }
                videoStandard.setPrepare(true);
                videoStandard.startVideo();
            } else if (JzvdMgr.getCurrentJzvd() == null) {
                videoStandard.startVideo();
            }
            Timber.i("video standard: " + videoStandard);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * When dataList is null, this batch is copied into a new ArrayList. Otherwise an empty or null
     * batch adds nothing, but notifyDataSetChanged still runs.
     */
    public void addData(List<NewsInfo> newsBeans) {
        if (dataList != null) {
            if (newsBeans != null && newsBeans.size() > 0) {
                dataList.addAll(newsBeans);
            }
        } else {
            dataList = new ArrayList<>(newsBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * The item is appended as given; a null list is first replaced by a new ArrayList.
     */
    public void addData(NewsInfo newsBean) {
        if (dataList != null) {
            dataList.add(newsBean);
        } else {
            dataList = new ArrayList<>();
            dataList.add(newsBean);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the player and the ad-related views once for each inflated row.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public FlowVideoStandard flowVideoStandard;
        public RelativeLayout mRlAdBg;
        public ImageView mIvAd;
        public Button mBtCount;

        public VideoViewHolder(View itemView) {
            super(itemView);
            flowVideoStandard = itemView.findViewById(R.id.videoplayer);
            mRlAdBg = itemView.findViewById(R.id.rl_flow_ad);
            mIvAd = itemView.findViewById(R.id.iv_flow_ad);
            mBtCount = itemView.findViewById(R.id.bt_play_count);
        }
    }
}
