/*
 * Looks up a video row's player container, prepare view and thumbnail once, so the adapter can
 * bind them without searching again.
 */
package com.belsaren.mango.tubeflim.modules.video.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.player.component.VideoPrepareView;

public class VideoViewHolder extends BaseViewHolder {
     public FrameLayout mPlayerContainer;
     public VideoPrepareView mPrepareView;
     public ImageView mThumb;

    public VideoViewHolder(View itemView) {
        super(itemView);
        // Any id absent from the layout leaves its field null.
        mPlayerContainer = itemView.findViewById(R.id.player_container);
        mPrepareView = itemView.findViewById(R.id.prepare_view);
        mThumb = itemView.findViewById(R.id.thumb);
        // Lets code holding only the item view get this holder back through getTag.
        itemView.setTag(this);
    }
}
