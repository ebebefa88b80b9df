/*
 * Declares the typed binding for a track row. It exposes the check icon and the title TextView and
 * holds the trackInfo variable, leaving setTrackInfo to the concrete subclass. The inflate
 * overloads end in inflateInternal with R.layout.item_subtitle_title, and the bind overloads wrap
 * a view already inflated from that layout. The default binding component is used unless one is
 * passed.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import xyz.doikki.videoplayer.exo.TrackInfo;

/**
 * Binding for R.layout.item_subtitle_title, one track row: a check icon and the track
 * name (trackInfo.trackName) from the trackInfo variable.
 */
public abstract class ItemSubtitleTitleBinding extends ViewDataBinding {
  /**
   * Nothing in the binding pass writes this view, so showing or hiding the check is up to the code
   * that holds the binding.
   */
  @NonNull
  public final ImageView ivCheckedIcon;

  /**
   * Receives trackInfo.trackName in every binding pass that finds a dirty bit.
   */
  @NonNull
  public final TextView tvSubtitleTitle;

  /**
   * Should be changed only through setTrackInfo, so the change is marked dirty; a direct write
   * would not redraw the title.
   */
  @Bindable
  protected TrackInfo mTrackInfo;

  protected ItemSubtitleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheckedIcon, TextView tvSubtitleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckedIcon = ivCheckedIcon;
    this.tvSubtitleTitle = tvSubtitleTitle;
  }

  public abstract void setTrackInfo(@Nullable TrackInfo trackInfo);

  @Nullable
  public TrackInfo getTrackInfo() {
    return mTrackInfo;
  }

  @NonNull
  public static ItemSubtitleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The row is added to root only when attachToRoot is true; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubtitleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubtitleTitleBinding>inflateInternal(inflater, R.layout.item_subtitle_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubtitleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubtitleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<ItemSubtitleTitleBinding>inflateInternal(inflater, R.layout.item_subtitle_title, null, false, component);
  }

  @NonNull
  public static ItemSubtitleTitleBinding bind(@NonNull View view) {
    // Passes the component set with DataBindingUtil.setDefaultComponent, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubtitleTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_subtitle_title layout.
    return (ItemSubtitleTitleBinding)bind(component, view, R.layout.item_subtitle_title);
  }
}
