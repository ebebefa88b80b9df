/*
 * Binds photo rows of view type 1001 with a title and a thumbnail whose URL goes through
 * Utils.decryptString. The image view is first given a fixed 240dp height. When Glide delivers the
 * drawable, a listener changes that height to keep the image's aspect ratio at the view's current
 * width.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.okhttp3.AppGlide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

import timber.log.Timber;

public class PhotoListAdapter extends BaseAdAdapter<NewsInfo, BaseViewHolder> {

    public PhotoListAdapter(String adPos, List<NewsInfo> data) {
        super(adPos, data);
        addItemType(1001, R.layout.im_photo_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        super.convert(helper, item);
        // Binding is skipped without a context, which the dp conversion and Glide both need.
        if (mContext == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 1001:
                helper.setText(R.id.tv_photo_list_title, item.title);
                ImageView iv = helper.getView(R.id.iv_photo_list);
                String url = Utils.decryptString(item.thumbnailUrl);
                Timber.i("img url: " + url);
                // Height used until the image arrives.
                iv.getLayoutParams().height = Utils.dip2px(mContext, 240);
                AppGlide.with(mContext)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if(iv == null) {
                                    return false;
                                }
                                int coverWidth = resource.getIntrinsicWidth();
                                int coverHeight = resource.getIntrinsicHeight();

                                int width = iv.getWidth();
                                // Example: an 800×600 image in a 400px-wide view gives 600*400/800
                                // = 300px. A view not yet laid out has width 0, which gives height
                                // 0.
                                int finalHeight = (int) ((float) (coverHeight * width) / coverWidth);
                                iv.getLayoutParams().height = finalHeight;

                                // Returning false lets Glide put the drawable into the view
                                // itself.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(iv);
                break;

        }

    }
}
