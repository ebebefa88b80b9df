/*
 * Lists CartoonInfo images on top of BaseAdAdapter, each with a page number and a progress bar. A
 * type 1001 row first gives its image a 240dp placeholder height and loads the image with a
 * cross-fade through AppGlide. When the picture arrives, the row resizes it to the picture's
 * aspect ratio. A ProgressManager listener keyed by the image URL drives the loading bar from the
 * download progress. BaseAdAdapter's convert runs first for every row, and this class adds work
 * only for type 1001.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.okhttp3.AppGlide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.CartoonInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

public class ImgListAdapter extends BaseAdAdapter<CartoonInfo, BaseViewHolder> {

    public ImgListAdapter(String adPos, List<CartoonInfo> data) {
        super(adPos, data);
        // Type 1001 is the only type this class registers.
        addItemType(1001, R.layout.im_img_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartoonInfo item) {
        // BaseAdAdapter's binding runs before the type check, for every row.
        super.convert(holder, item);
        if (mContext == null) {
            return;
        }

        switch (holder.getItemViewType()) {
            case 1001:
                ImageView iv = holder.getView(R.id.iv_img_item);
                final ProgressBar mPbLoading = holder.getView(R.id.pb_img_loading);
                TextView mTvPageNumber;
                mTvPageNumber = holder.getView(R.id.tv_page_number);
                if (mTvPageNumber != null) {
                    // Page numbers are the adapter position plus one, so the first row reads "1".
                    mTvPageNumber.setText((holder.getAdapterPosition() + 1) + "");
                }
                // This fixed placeholder height gives the row a size while the request is in
                // flight.
                iv.getLayoutParams().height = Utils.dip2px(mContext, 240);
                AppGlide.with(mContext).load(item.imgUrl).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        if (iv == null) {
                            return false;
                        }
                        // scale the item height to the image's aspect ratio
                        int rWith = resource.getIntrinsicWidth();
                        int rHeight = resource.getIntrinsicHeight();
                        int myWidth = iv.getWidth();
                        // The new height is the intrinsic height times the view's current width,
                        // divided by the intrinsic width. For example, an 800×1200 image in a
                        // 540px-wide view gets 1200×540/800 = 810px. Returning false lets Glide
                        // still set the drawable on the target.
                        iv.getLayoutParams().height = (int) (((float) (rHeight * myWidth)) / rWith);

                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling.
                        return false;
                    }
                }).into(iv);
                // A listener for this URL is added on every bind, and it captures this row's
                // progress bar.
                ProgressManager.getInstance().addResponseListener(item.imgUrl, new ProgressListener() {

                    @Override
                    public void onProgress(ProgressInfo progressInfo) {
                        // A finished download hides the bar; otherwise the bar is shown and set to
                        // getPercent.
                        if (progressInfo.isFinish()) {
                            mPbLoading.setVisibility(View.GONE);
                        } else {
                            mPbLoading.setVisibility(View.VISIBLE);
                            mPbLoading.setProgress(progressInfo.getPercent());
                        }

                    }

                    @Override
                    public void onError(long id, Exception e) {
                        mPbLoading.setVisibility(View.GONE);
                    }

                });

                break;
            default:
                break;
        }
    }
}
