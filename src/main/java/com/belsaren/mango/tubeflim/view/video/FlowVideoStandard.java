/*
 * Adds one method to ListVideoStandard: setNewsBean passes its five arguments unchanged and in the
 * same order to the inherited setData. Both constructors forward to the superclass, for creation
 * in code and for XML inflation.
 */
package com.belsaren.mango.tubeflim.view.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import com.belsaren.mango.tubeflim.bean.NewsInfo;

/**
 * The full-height player of the video feed: the list player, given its item under the feed's name.
 */
public class FlowVideoStandard extends ListVideoStandard {

    public FlowVideoStandard(Context context) {
        super(context);
    }

    public FlowVideoStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewsBean(NewsInfo newsBean, AppCompatActivity activity, int lockType, int freeType, int channelId) {
        setData(newsBean, activity, lockType, freeType, channelId);
    }
}
