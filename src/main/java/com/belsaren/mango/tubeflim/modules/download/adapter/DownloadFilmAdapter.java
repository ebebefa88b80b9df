/*
 * Binds downloaded film entries to list rows showing a thumbnail, a title, an optional selection
 * checkbox and, when the download manager has a task for the item's URL, its progress, state and
 * size. Each bind registers a callback for that URL, and refreshListener later finds it by a
 * task's URL and runs it on the main thread to redraw the row. The holder-to-URL map lets a
 * callback tell whether its holder still shows that URL. toSelect switches all rows into or out of
 * selection mode by rebinding the whole list.
 */
package com.belsaren.mango.tubeflim.modules.download.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.callback.IDownloadInfoCallback;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.belsaren.mango.tubeflim.utils.ViewBindingAdapter;

import java.util.HashMap;
import java.util.List;

public class DownloadFilmAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    /**
     * Holds one callback per download URL, replaced whenever a row for that URL is bound again;
     * nothing here removes entries, so a URL keeps its last callback after its row scrolls away.
     */
    private HashMap<String, IDownloadInfoCallback> mCallbackHashMap = new HashMap<>();

    /**
     * The download URL each holder is currently bound to.
     */
    private HashMap<BaseViewHolder, String> mHolderUrlMap = new HashMap<>();

    public DownloadFilmAdapter(List<NewsInfo> data) {
        super(R.layout.item_film_download,data);
    }

    /**
     * Finds the callback registered for the task's URL and posts it to the main looper so the
     * row's views change on the UI thread; a URL that no row has registered is ignored.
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

    /**
     * Read by convert to show or hide each row's checkbox; changing it leaves every item's own
     * isSelect as it was.
     */
    private boolean isSelect = false;

    /**
     * Rebinds all rows so the new mode shows at once; for example toSelect(true) makes each bound
     * row's checkbox visible, checked or not according to the item's stored isSelect.
     */
    public void toSelect(boolean flag){
        isSelect = flag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        if(mContext == null) {
            return;
        }
        ImageView img_post = helper.getView(R.id.img_post);
        if (img_post != null){
            ViewBindingAdapter.imageFromUrlWithRatio(img_post, item.thumbnailUrl);
        }

        TextView tv_film_title = helper.getView(R.id.tv_film_title);
        if(tv_film_title != null){
            ViewBindingAdapter.filmAllTitle(tv_film_title, item);
        }

        // Checkbox handling runs only when both views exist; the first one is looked up under the
        // iv_more id.
        ImageView iv_delete = helper.getView(R.id.iv_more);
        ImageView iv_checked = helper.getView(R.id.iv_checked);

        if (iv_delete != null && iv_checked != null){

            if(isSelect){
                iv_checked.setVisibility(View.VISIBLE);
            }else {
                iv_checked.setVisibility(View.GONE);
            }
            iv_checked.setSelected(item.isSelect);

            // Writes the toggled state back to the item, so the choice survives rebinding and view
            // recycling.
            iv_checked.setOnClickListener(v -> {
                iv_checked.setSelected(!v.isSelected());
                item.isSelect = iv_checked.isSelected();
            });
        }

        // A URL with no task leaves the progress, state and size views as the layout or an earlier
        // bind set them.
        VideoTaskItem taskItem = VideoDownloadManager.getInstance().getTaskItem(Utils.getDownloadUrlWithNewsInfo(item));
        if (taskItem != null){
            ContentLoadingProgressBar progress_bar = helper.getView(R.id.pb_download);
            if(progress_bar != null){
                ViewBindingAdapter.downloadTaskProgress(progress_bar, taskItem);
            }
            TextView tv_state = helper.getView(R.id.tv_state);
            if(tv_state != null){
                ViewBindingAdapter.downloadTaskState(tv_state, taskItem);
            }

            TextView tv_total_size = helper.getView(R.id.tv_total_size);
            if(tv_total_size != null){
                ViewBindingAdapter.downloadTaskSize(tv_total_size, taskItem);
            }

            ImageView img_play = helper.getView(R.id.img_play);
            if(img_play != null){
                taskItem.getTaskState();
            }

        }

        // The callback captures this holder, so it only draws while the holder is still bound to
        // this URL; once the view is recycled for another item the old entry does nothing.
        String downloadUrl = Utils.getDownloadUrlWithNewsInfo(item);
        mHolderUrlMap.put(helper, downloadUrl);
        mCallbackHashMap.put(downloadUrl, downloadInfo -> {
            if (downloadInfo != null && downloadUrl.equals(mHolderUrlMap.get(helper))){

                ContentLoadingProgressBar progress_bar = helper.getView(R.id.pb_download);
                if(progress_bar != null){
                    ViewBindingAdapter.downloadTaskProgress(progress_bar, downloadInfo);
                }
                TextView tv_state = helper.getView(R.id.tv_state);
                if(tv_state != null){
                    ViewBindingAdapter.downloadTaskState(tv_state, downloadInfo);
                }

                TextView tv_total_size = helper.getView(R.id.tv_total_size);
                if(tv_total_size != null){
                    ViewBindingAdapter.downloadTaskSize(tv_total_size, downloadInfo);
                }
            }
        });

        // Taps on these child views are delivered to the adapter's child click listener instead of
        // being handled here.
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.img_play);


    }
}
