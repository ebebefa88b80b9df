/*
 * Binds downloaded music entries to numbered rows with a title, content text and a download status
 * line taken from the download manager's task for the item's URL. The task's state number picks
 * the status text and whether the percent view shows a percentage, a downloaded size or nothing.
 * Each bind stores the item in the row's tag and registers a callback for the URL that repeats the
 * same state mapping. refreshListener finds that callback by a task's URL and runs it on the main
 * thread, and the callback drops updates once the row's tag no longer holds its item.
 */
package com.belsaren.mango.tubeflim.modules.download.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.callback.IDownloadInfoCallback;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class DownloadMusicAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    /**
     * Maps each download URL to the callback of the row last bound for it; binding the same URL
     * again replaces the older entry, and nothing here removes entries.
     */
    private HashMap<String, IDownloadInfoCallback> mCallbackHashMap = new HashMap<>();

    public DownloadMusicAdapter(List<NewsInfo> data) {
        super(R.layout.item_download_music, data);
    }

    /**
     * Looks up the callback by the task's URL and posts it to the main looper so views are only
     * touched on the UI thread; a URL with no registered row does nothing.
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
        if (mContext == null) {
            return;
        }
        // The row number is one-based: the holder at position 0 shows 1, position 4 shows 5.
        helper.setText(R.id.tv_index, String.valueOf(helper.getPosition() + 1));
        helper.setText(R.id.tv_music_info_title,item.title);
        helper.setText(R.id.tv_music_info_content,item.content);

        TextView tv_download_state = helper.getView(R.id.tv_download_state);
        TextView tv_percent = helper.getView(R.id.tv_percent);
        ImageView iv_music_more = helper.getView(R.id.iv_music_more);


        // Taps on the more icon and on the content area go to the adapter's child click listener.
        helper.addOnClickListener(R.id.iv_music_more);
        helper.addOnClickListener(R.id.ll_content);
        // Hides the percent view before the switch, because a recycled row may still show the
        // percentage or size of the item it held before.
        if (tv_percent != null) {
            tv_percent.setVisibility(View.GONE);
        }
        VideoTaskItem taskItem = VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(item));
        if (taskItem != null && tv_download_state != null){
            // State 3 shows the downloading text with getPercentString; 7 shows the pending text
            // and 5 the completed text, both with the downloaded size; any value not listed falls
            // to the default pending text.
            int taskState = taskItem.getTaskState();
            switch (taskState) {

                // This state, 6, 9, 10 and the default keep the percent view hidden as reset above.
                case 0:
                    tv_download_state.setText(R.string.pending);
                    if(tv_percent != null){
                        tv_percent.setVisibility(View.GONE);
                    }
                    break;
                case 6:
                    tv_download_state.setText(R.string.download_error);
                    break;
                case 9:
                    tv_download_state.setText(R.string.download_success);
                    break;
                case 3:
                    tv_download_state.setText(R.string.download_ing);
                    if(tv_percent != null){
                        tv_percent.setText(taskItem.getPercentString());
                        tv_percent.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    tv_download_state.setText(R.string.pending);
                    if(tv_percent != null){
                        tv_percent.setText(taskItem.getDownloadSizeString());
                        tv_percent.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    tv_download_state.setText(R.string.download_completed);
                    if(tv_percent != null){
                        tv_percent.setText(taskItem.getDownloadSizeString());
                        tv_percent.setVisibility(View.VISIBLE);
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

        // Tags the row with the item object under this view id; the callback compares by identity,
        // so only this exact NewsInfo instance counts as still bound, even if another item has the
        // same URL.
        helper.itemView.setTag(R.id.tv_download_state, item);
        // The callback captures this holder's views and item, so it can still fire after the row
        // is recycled; the guard inside handles that.
        mCallbackHashMap.put(Utils.getDownloadUrlWithNewsInfo(item), new IDownloadInfoCallback() {
            @Override
            public void onDownloadInfo(VideoTaskItem videoTaskItem) {
                if (videoTaskItem != null){

                    // A holder can be reused for another item, so updates whose URL differs from
                    // this item's, or arriving after the holder shows another item, are ignored.
                    if (!videoTaskItem.getUrl().equals(Utils.getDownloadUrlWithNewsInfo(item))
                            || helper.itemView.getTag(R.id.tv_download_state) != item){
                        return;
                    }
                    if (tv_download_state != null){
                        // Same mapping as at bind time, but the percent view is not hidden first,
                        // so states 6, 9, 10 and the default leave it showing whatever an earlier
                        // update put there.
                        int taskState = videoTaskItem.getTaskState();
                        switch (taskState) {

                            case 0:
                                tv_download_state.setText(R.string.pending);
                                if(tv_percent != null){
                                    tv_percent.setVisibility(View.GONE);
                                }
                                break;
                            case 6:
                                tv_download_state.setText(R.string.download_error);
                                break;
                            case 9:
                                tv_download_state.setText(R.string.download_success);
                                break;
                            case 3:
                                tv_download_state.setText(R.string.download_ing);
                                if(tv_percent != null){
                                    tv_percent.setText(videoTaskItem.getPercentString());
                                    tv_percent.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 7:
                                tv_download_state.setText(R.string.pending);
                                if(tv_percent != null){
                                    tv_percent.setText(videoTaskItem.getDownloadSizeString());
                                    tv_percent.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 5:
                                tv_download_state.setText(R.string.download_completed);
                                if(tv_percent != null){
                                    tv_percent.setText(videoTaskItem.getDownloadSizeString());
                                    tv_percent.setVisibility(View.VISIBLE);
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
