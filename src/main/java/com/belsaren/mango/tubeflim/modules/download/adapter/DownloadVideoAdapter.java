/*
 * Binds downloaded videos to rows holding an inline player, a status line, a percent view and
 * play/pause, play and delete controls, driven by the download manager's task for each item's URL.
 * Each bind sets up the player with the decrypted cloud URL and thumbnail and resets the controls.
 * The task state number then picks status text, icons and visibility, and state 5 points the
 * player at the task's local file and shows its start button. A callback for the URL repeats that
 * mapping when refreshListener delivers an update on the main thread, and a listener on the player
 * hides the overlay during playback and restores it on error.
 */
package com.belsaren.mango.tubeflim.modules.download.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.callback.IDownloadInfoCallback;
import com.belsaren.mango.tubeflim.callback.VideoPlayListener;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.belsaren.mango.tubeflim.view.video.ListVideoStandard;

import java.util.HashMap;
import java.util.List;

public class DownloadVideoAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    /**
     * One callback per download URL, replaced each time a row for that URL is bound; the most
     * recent bind wins.
     */
    private HashMap<String, IDownloadInfoCallback> mCallbackHashMap = new HashMap<>();

    public DownloadVideoAdapter(List<NewsInfo> data) {
        super(R.layout.item_download_video,data);
    }

    /**
     * Finds the callback by the task's URL and posts it to the main looper so the row's views
     * change on the UI thread; a URL with no registered row is ignored.
     */
    public void refreshListener(VideoTaskItem item) {
        IDownloadInfoCallback downloadInfoCallback = mCallbackHashMap.get(item.getUrl());
        if (downloadInfoCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    downloadInfoCallback.onDownloadInfo(item);
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        if(mContext == null) {
            return;
        }

        TextView tv_download_state = helper.getView(R.id.tv_download_state);
        TextView tv_percent = helper.getView(R.id.tv_percent);
        ImageView iv_play_pause_bt = helper.getView(R.id.iv_play_pause_bt);
        ImageView img_play = helper.getView(R.id.img_play);

        // Taps on these controls go to the adapter's child click listener rather than being
        // handled here.
        helper.addOnClickListener(R.id.iv_play_pause_bt);
        helper.addOnClickListener(R.id.iv_delete);

        // The row's plain tag holds the item's download URL, which the callback compares against
        // its own URL to detect a recycled row.
        helper.itemView.setTag(Utils.getDownloadUrlWithNewsInfo(item));

        // The layout's videoplayer view must be a ListVideoStandard for this cast to succeed.
        ListVideoStandard videoStandard = (ListVideoStandard) helper.getView(R.id.videoplayer);
        videoStandard.setUp(Utils.decryptString(item.cloudDownloadUrl), item.title, 1);


        // Requires the adapter's context to be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        videoStandard.setData(item, ((AppCompatActivity) mContext), 0, 1, 8888);

        videoStandard.setAdjustHigh(true);
        videoStandard.setPrepare(true);
        // The player's own start button stays hidden on every bind until a completed task (state
        // 5) makes it visible.
        videoStandard.startButton.setVisibility(View.GONE);

        ImageView iv_delete = helper.getView(R.id.iv_delete);

        // A new listener is set on each bind, so it refers to this holder's views and the item
        // currently bound.
        videoStandard.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onPlaying() {
                // While playing, the delete icon, percent, status text and play/pause control are
                // all hidden so only the player shows.
                if (iv_delete != null){
                    iv_delete.setVisibility(View.GONE);
                }

                if (tv_percent != null){
                    tv_percent.setVisibility(View.GONE);
                }

                if (tv_download_state != null){
                    tv_download_state.setVisibility(View.GONE);
                }

                if (iv_play_pause_bt != null){
                    iv_play_pause_bt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayError() {
                // On a playback error the delete icon and status text return; the percent view
                // stays hidden for a completed task and is shown otherwise.
                if (iv_delete != null){
                    iv_delete.setVisibility(View.VISIBLE);
                }

                if (tv_download_state != null){
                    tv_download_state.setVisibility(View.VISIBLE);
                }

                // Looks the task up again when the error happens, so it reflects the current
                // state; this needs the manager to still have a task for the URL.
                if (VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(item)).isCompleted()){
                    if (tv_percent != null){
                        tv_percent.setVisibility(View.GONE);
                    }
                }else {
                    if (tv_percent != null){
                        tv_percent.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Resets views a recycled row may carry from its previous item: percent hidden, play/pause
        // visible, play image hidden; the switch then changes only what each state needs.
        if (tv_percent != null) {
            tv_percent.setVisibility(View.GONE);
        }
        if (iv_play_pause_bt != null) {
            // Back to the layout's start button, which a not-yet-started (state 0) row keeps.
            iv_play_pause_bt.setImageResource(R.drawable.ic_baseline_pause_24);
            iv_play_pause_bt.setVisibility(View.VISIBLE);
        }
        if (img_play != null) {
            img_play.setVisibility(View.GONE);
        }
        VideoTaskItem taskItem = VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(item));
        if (taskItem != null && tv_download_state != null){
            int taskState = taskItem.getTaskState();
            // For example state 3 shows the downloading text, the percentage and the pause-circle
            // icon, while states 6 and 7 switch the control to the refresh icon, 7 also showing
            // the downloaded size.
            switch (taskState) {
                case 6:
                    tv_download_state.setText(R.string.download_error);
                    if(iv_play_pause_bt != null){
                        iv_play_pause_bt.setImageResource(R.drawable.ic_baseline_refresh_24);
                        iv_play_pause_bt.setVisibility(View.VISIBLE);
                    }
                    break;
                case 9:
                    tv_download_state.setText(R.string.download_success);
                    if(img_play != null){
                        img_play.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    tv_download_state.setText(R.string.download_ing);
                    if(tv_percent != null){
                        tv_percent.setText(taskItem.getPercentString());
                        tv_percent.setVisibility(View.VISIBLE);
                    }
                    if(iv_play_pause_bt != null){
                        iv_play_pause_bt.setImageResource(R.drawable.icon_pause_circle_outline_black_24dp);
                        iv_play_pause_bt.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0:
                    tv_download_state.setText(R.string.pending);
                    if(tv_percent != null){
                        tv_percent.setVisibility(View.GONE);
                    }
                    break;
                case 7:
                    tv_download_state.setText(R.string.pending);
                    if(tv_percent != null){
                        tv_percent.setText(taskItem.getDownloadSizeString());
                        tv_percent.setVisibility(View.VISIBLE);
                    }
                    if(iv_play_pause_bt != null){
                        iv_play_pause_bt.setImageResource(R.drawable.ic_baseline_refresh_24);
                        iv_play_pause_bt.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    tv_download_state.setText(R.string.download_completed);
                    if(tv_percent != null){
                        tv_percent.setText(taskItem.getDownloadSizeString());
                        tv_percent.setVisibility(View.VISIBLE);
                    }

                    // A completed task plays from its local file path instead of the cloud URL
                    // given to setUp, and the player's start button takes the place of the
                    // play/pause control.
                    videoStandard.setLocalPlayUrl(taskItem.getFilePath());
                    videoStandard.startButton.setVisibility(View.VISIBLE);

                    if(iv_play_pause_bt != null){
                        iv_play_pause_bt.setVisibility(View.GONE);
                    }
                    if(img_play != null){
                        img_play.setVisibility(View.VISIBLE);
                    }
                    break;
                // States 10 and the default change only the text, so other views keep the reset
                // state set above.
                case 10:
                    tv_download_state.setText(R.string.download_merge_error);
                    break;
                default:
                    tv_download_state.setText(R.string.pending);

                    break;
            }

        }

        // The thumbnail URL goes through decryptString, as the cloud URL does, before it is loaded
        // into the player's thumbnail view.
        AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.thumbnailUrl), videoStandard.thumbImageView);

        // Registered after the bind-time rendering, so the map's entry for this URL now points to
        // this holder's views.
        mCallbackHashMap.put(Utils.getDownloadUrlWithNewsInfo(item), new IDownloadInfoCallback() {
            @Override
            public void onDownloadInfo(VideoTaskItem videoTaskItem) {
                if (videoTaskItem != null){

                    // Two guards: the update must carry this item's URL, and the row's tag must
                    // still hold that URL, otherwise the holder now shows another item.
                    if (!videoTaskItem.getUrl().equals(Utils.getDownloadUrlWithNewsInfo(item))){
                        return;
                    }
                    if (!Utils.getDownloadUrlWithNewsInfo(item).equals(helper.itemView.getTag())){
                        return;
                    }

                    if (tv_download_state != null){
                        int taskState = videoTaskItem.getTaskState();
                        // Unlike the bind path nothing is reset first, so each state only changes
                        // the views it names; moving from state 3 to 9, for example, shows the
                        // play image but leaves the percent text and pause icon as they were.
                        switch (taskState) {
                            case 6:
                                tv_download_state.setText(R.string.download_error);
                                if(iv_play_pause_bt != null){
                                    iv_play_pause_bt.setImageResource(R.drawable.ic_baseline_refresh_24);
                                    iv_play_pause_bt.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 9:
                                tv_download_state.setText(R.string.download_success);
                                if(img_play != null){
                                    img_play.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 3:
                                tv_download_state.setText(R.string.download_ing);
                                if(tv_percent != null){
                                    tv_percent.setText(videoTaskItem.getPercentString());
                                    tv_percent.setVisibility(View.VISIBLE);
                                }
                                if(iv_play_pause_bt != null){
                                    iv_play_pause_bt.setImageResource(R.drawable.icon_pause_circle_outline_black_24dp);
                                    iv_play_pause_bt.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 0:
                                tv_download_state.setText(R.string.pending);
                                if(tv_percent != null){
                                    tv_percent.setVisibility(View.GONE);
                                }
                                break;
                            case 7:
                                tv_download_state.setText(R.string.pending);
                                if(tv_percent != null){
                                    tv_percent.setText(videoTaskItem.getDownloadSizeString());
                                    tv_percent.setVisibility(View.VISIBLE);
                                }
                                if(iv_play_pause_bt != null){
                                    iv_play_pause_bt.setImageResource(R.drawable.ic_baseline_refresh_24);
                                    iv_play_pause_bt.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 5:
                                tv_download_state.setText(R.string.download_completed);
                                if(tv_percent != null){
                                    tv_percent.setText(videoTaskItem.getDownloadSizeString());
                                    tv_percent.setVisibility(View.VISIBLE);
                                }

                                // Points the player at the finished file as soon as the update
                                // reports completion, so playback can start without a rebind.
                                videoStandard.setLocalPlayUrl(videoTaskItem.getFilePath());
                                videoStandard.startButton.setVisibility(View.VISIBLE);

                                if(iv_play_pause_bt != null){
                                    iv_play_pause_bt.setVisibility(View.GONE);
                                }
                                if(img_play != null){
                                    img_play.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 10:
                                tv_download_state.setText(R.string.download_merge_error);
                                break;
                            default:
                                tv_download_state.setText(R.string.pending);

                                break;
                        }
                    }
                }
            }
        });
    }
}
