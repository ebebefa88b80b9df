/*
 * Supplies views for a banner carousel of NewsInfo items: createView inflates one page and caches
 * its image and title views, and onBind fills them for a given item. The image is loaded with
 * Glide into a custom target that resizes the ImageView to full screen width at a 2:1 ratio once
 * the drawable arrives. Taps on the image are forwarded to the listener given at construction.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.okhttp3.AppGlide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<NewsInfo> {
    private ImageView mImageView;
    private TextView mTitle;
    private Context mContext;
    /**
     * May be null, in which case clicks are ignored.
     */
    private final OnBannerItemClickListener mOnBannerItemClickListener;

    public interface OnBannerItemClickListener {
        void onItemClick(NewsInfo newsInfo);
    }

    public BannerViewHolder(OnBannerItemClickListener listener) {
        mOnBannerItemClickListener = listener;
    }

    @Override
    public View createView(Context context) {
        // Stored so that onBind's Glide call uses the context captured at creation.
        mContext = context;
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_music, null);
        mImageView = (ImageView) view.findViewById(R.id.banner_image);
        mTitle = (TextView) view.findViewById(R.id.tv_channel_title);
        return view;
    }

    @Override
    public void onBind(Context context, int position, NewsInfo data) {
        // onBind relies on createView having run first; otherwise the image and title are skipped.
        if (mImageView != null) {
            // The thumbnail address goes through Utils.decryptString before it is loaded.
            AppGlide.with(mContext).load(Utils.decryptString(data.thumbnailUrl)).fitCenter().centerCrop().into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mImageView.getLayoutParams();
                    // The size is applied when the image arrives. For example, a screen 1080 px
                    // wide gives a 1080 x 540 image area, whatever the drawable's own size.
                    lp.width = ScreenUtils.getAppScreenWidth();
                    lp.height = ScreenUtils.getAppScreenWidth() / 2;
                    mImageView.setLayoutParams(lp);
                    mImageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            // The lambda captures this bind's data, so rebinding the view to another item replaces
            // it with that item.
            mImageView.setOnClickListener(view -> {
                if (mOnBannerItemClickListener != null) {
                    mOnBannerItemClickListener.onItemClick(data);
                }
            });
        }
        // An empty or null title leaves the TextView's current text unchanged.
        if (mTitle != null && !TextUtils.isEmpty(data.title)) {
            mTitle.setText(data.title);
        }
    }
}
