/*
 * A VideoPlayerView with no added state or behaviour; its constructors only forward, so it can be
 * built in code or inflated from XML.
 */
package com.belsaren.mango.tubeflim.view.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The film player of the download pages: the app's video player view, placed over the page.
 */
public class FullScreenVideoPlayerView extends VideoPlayerView {

    public FullScreenVideoPlayerView(Context context) {
        super(context);
    }

    public FullScreenVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
