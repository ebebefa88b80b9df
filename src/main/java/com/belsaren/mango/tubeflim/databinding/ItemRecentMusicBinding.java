/*
 * Exposes a recently played song row through typed handles to its cover image and title and a
 * newsInfo variable, with static factories for R.layout.item_recent_music. Inflating or binding
 * goes through ViewDataBinding with that layout id, which constructs the concrete subclass and
 * fills the two final fields. The subclass's setNewsInfo is what assigns mNewsInfo, and
 * getNewsInfo only reads it back. The overloads without a component supply DataBindingUtil's
 * default one.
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
import com.belsaren.mango.tubeflim.bean.NewsInfo;

/**
 * Binding for R.layout.item_recent_music: one recently played song, cover and title from the
 * newsInfo variable.
 */
public abstract class ItemRecentMusicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMusicCover;

  @NonNull
  public final TextView tvMusicTitle;

  @Bindable
  protected NewsInfo mNewsInfo;

  /**
   * Subclasses pass the cover and title views already found in the layout.
   */
  protected ItemRecentMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMusicCover, TextView tvMusicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMusicCover = ivMusicCover;
    this.tvMusicTitle = tvMusicTitle;
  }

  public abstract void setNewsInfo(@Nullable NewsInfo newsInfo);

  @Nullable
  public NewsInfo getNewsInfo() {
    // Returns the last value set, or null before any call.
    return mNewsInfo;
  }

  @NonNull
  public static ItemRecentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller must add the row to its parent, as a list adapter does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must be item_recent_music, because it decides which binding class is created.
    return ViewDataBinding.<ItemRecentMusicBinding>inflateInternal(inflater, R.layout.item_recent_music, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout attributes wait until the row is placed in a container.
    return ViewDataBinding.<ItemRecentMusicBinding>inflateInternal(inflater, R.layout.item_recent_music, null, false, component);
  }

  @NonNull
  public static ItemRecentMusicBinding bind(@NonNull View view) {
    // The view must be the root of an item_recent_music layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecentMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the layout id selects this binding's subclass.
    return (ItemRecentMusicBinding)bind(component, view, R.layout.item_recent_music);
  }
}
