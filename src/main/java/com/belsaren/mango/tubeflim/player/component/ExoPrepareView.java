/*
 * Subclasses the player library's PrepareView without changes, giving the film player a prepare
 * view of its own type.
 */
package com.belsaren.mango.tubeflim.player.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.component.PrepareView;

/**
 * The film player's prepare view: the cover (R.id.thumb) with the start button, shown until
 * playback starts.
 */
public class ExoPrepareView extends PrepareView {

    /**
     * The three constructors pass straight to PrepareView, so the view can be built in code or
     * inflated from XML, with or without a default style.
     */
    public ExoPrepareView(@NonNull Context context) {
        super(context);
    }

    public ExoPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
