/*
 * Extends the library's PrepareView with one addition: setNewsInfo loads a row's cover picture
 * into the library's thumb image.
 */
package com.belsaren.mango.tubeflim.player.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.utils.Utils;
import com.bumptech.glide.Glide;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * The prepare view of a short-video row: the player's prepare view showing the row's cover.
 */
public class VideoPrepareView extends PrepareView {

    public VideoPrepareView(@NonNull Context context) {
        super(context);
    }

    public VideoPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNewsInfo(NewsInfo newsInfo) {
        ImageView thumb = findViewById(xyz.doikki.videocontroller.R.id.thumb);
        // The stored thumbnail URL goes through Utils.decryptString before Glide loads it.
        // newsInfo must not be null, and Glide ties the load to this view's context.
        Glide.with(getContext()).load(Utils.decryptString(newsInfo.thumbnailUrl)).into(thumb);
    }
}
