/*
 * Exposes an actor channel row through typed handles to its two count rows and a channelInfo
 * variable, with static factories that inflate or bind R.layout.item_actor_portrait_channel. The
 * factories return the concrete subclass; its setChannelInfo stores the value in mChannelInfo and
 * schedules a refresh of the views. getChannelInfo reads that field back. The overloads without a
 * component pass DataBindingUtil's default one to the deprecated overloads.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;

/**
 * Binding for R.layout.item_actor_portrait_channel: one actor channel with its portrait, name and
 * film and TV counts. The two count rows start hidden; the holder shows the one that fits.
 */
public abstract class ItemActorPortraitChannelBinding extends ViewDataBinding {
  /**
   * Only these two rows are exposed; the portrait, name and count texts are reached only through
   * the channelInfo variable.
   */
  @NonNull
  public final LinearLayout llMovieCount;

  @NonNull
  public final LinearLayout llTvCount;

  /**
   * Assigned only by the implementation's setChannelInfo.
   */
  @Bindable
  protected ChannelInfo mChannelInfo;

  /**
   * The subclass passes views already taken from the layout and a local field count of zero.
   */
  protected ItemActorPortraitChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMovieCount, LinearLayout llTvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMovieCount = llMovieCount;
    this.llTvCount = llTvCount;
  }

  /**
   * Null is accepted; the bound views then show empty text and keep their image.
   */
  public abstract void setChannelInfo(@Nullable ChannelInfo channelInfo);

  @Nullable
  public ChannelInfo getChannelInfo() {
    // Returns whatever was stored last, including null, and never reads anything back from the
    // views.
    return mChannelInfo;
  }

  @NonNull
  public static ItemActorPortraitChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root right away; a RecyclerView adapter normally
    // passes false and lets the list attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActorPortraitChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the implementation that inflateInternal builds, and the generic argument
    // types the result.
    return ViewDataBinding.<ItemActorPortraitChannelBinding>inflateInternal(inflater, R.layout.item_actor_portrait_channel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActorPortraitChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent; the deprecated overload below does the inflating.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActorPortraitChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<ItemActorPortraitChannelBinding>inflateInternal(inflater, R.layout.item_actor_portrait_channel, null, false, component);
  }

  public static ItemActorPortraitChannelBinding bind(@NonNull View view) {
    // Passes DataBindingUtil's default component to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActorPortraitChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated item_actor_portrait_channel layout.
    return (ItemActorPortraitChannelBinding)bind(component, view, R.layout.item_actor_portrait_channel);
  }
}
