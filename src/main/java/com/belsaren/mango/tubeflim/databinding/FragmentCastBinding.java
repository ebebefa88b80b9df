/*
 * Declares the views of the fragment_cast layout as public final fields, along with static methods
 * that inflate or bind that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand
 * R.layout.fragment_cast to ViewDataBinding, which builds the concrete binding, and that binding
 * calls the protected constructor with the views it found in the tree. After construction every
 * field keeps the same view reference, so callers read the fields directly.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.view.god.GodTextView;

public abstract class FragmentCastBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and marked non-null, so it holds a view
   * from the bound tree for the life of the binding.
   */
  @NonNull
  public final AppCompatImageView btPause;

  @NonNull
  public final AppCompatImageView btPlay;

  @NonNull
  public final AppCompatImageView btStop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final ListView lvDevices;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final SeekBar seekbarVolume;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final SwitchCompat swMute;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final GodTextView tvTopTitle;

  /**
   * The views arrive in field-name order, not layout order, and the subclass must pass them in
   * exactly that order. Because seekbarProgress and seekbarVolume are both SeekBar, and the three
   * AppCompatImageViews share one type, swapping two of them would compile and only show up as
   * wrong views at run time.
   */
  protected FragmentCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btPause, AppCompatImageView btPlay, AppCompatImageView btStop,
      ImageView ivBack, ImageView ivRefresh, LinearLayoutCompat linearLayoutCompat,
      ListView lvDevices, RelativeLayout relativeLayout2, RecyclerView rvDevices,
      SeekBar seekbarProgress, SeekBar seekbarVolume, SwipeRefreshLayout srlRefresh,
      SwitchCompat swMute, TextView tvSelected, GodTextView tvTopTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPause = btPause;
    this.btPlay = btPlay;
    this.btStop = btStop;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.linearLayoutCompat = linearLayoutCompat;
    this.lvDevices = lvDevices;
    this.relativeLayout2 = relativeLayout2;
    this.rvDevices = rvDevices;
    this.seekbarProgress = seekbarProgress;
    this.seekbarVolume = seekbarVolume;
    this.srlRefresh = srlRefresh;
    this.swMute = swMute;
    this.tvSelected = tvSelected;
    this.tvTopTitle = tvTopTitle;
  }

  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag go through unchanged, and only the default component is filled
    // in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_cast through ViewDataBinding, and the type argument fixes the return type
    // as this binding.
    return ViewDataBinding.<FragmentCastBinding>inflateInternal(inflater, R.layout.fragment_cast, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<FragmentCastBinding>inflateInternal(inflater, R.layout.fragment_cast, null, false, component);
  }

  @NonNull
  public static FragmentCastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCastBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view for the fragment_cast layout id and casts the result to this
    // type.
    return (FragmentCastBinding)bind(component, view, R.layout.fragment_cast);
  }
}
