/*
 * Gives an album row typed handles to its check icon, poster and name and an albumInfo variable,
 * with static factories that inflate or bind R.layout.item_album_info. Every factory reaches
 * ViewDataBinding.inflateInternal or bind with that layout id, and that call builds the concrete
 * subclass, whose constructor fills the three final fields. The overloads without a component pass
 * DataBindingUtil's default one.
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
import com.belsaren.mango.tubeflim.bean.AlbumBean;

/**
 * Binding for R.layout.item_album_info: one album row whose poster and name come from the
 * albumInfo variable; the check icon is only referenced.
 */
public abstract class ItemAlbumInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAlbumCheck;

  @NonNull
  public final ImageView ivAlbumPoster;

  @NonNull
  public final TextView tvAlbumName;

  @Bindable
  protected AlbumBean mAlbumInfo;

  /**
   * Subclasses hand in views already resolved from the layout together with their local field
   * count.
   */
  protected ItemAlbumInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAlbumCheck, ImageView ivAlbumPoster, TextView tvAlbumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAlbumCheck = ivAlbumCheck;
    this.ivAlbumPoster = ivAlbumPoster;
    this.tvAlbumName = tvAlbumName;
  }

  public abstract void setAlbumInfo(@Nullable AlbumBean albumInfo);

  @Nullable
  public AlbumBean getAlbumInfo() {
    // Returns the last stored value, or null if nothing has been set yet.
    return mAlbumInfo;
  }

  @NonNull
  public static ItemAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the row
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must be item_album_info, since it selects the binding class that is built and
    // returned.
    return ViewDataBinding.<ItemAlbumInfoBinding>inflateInternal(inflater, R.layout.item_album_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the deprecated overload below does the inflating.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout attributes are not applied until the row is added to a
    // container.
    return ViewDataBinding.<ItemAlbumInfoBinding>inflateInternal(inflater, R.layout.item_album_info, null, false, component);
  }

  @NonNull
  public static ItemAlbumInfoBinding bind(@NonNull View view) {
    // The view must be the root of an item_album_info layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's subclass.
    return (ItemAlbumInfoBinding)bind(component, view, R.layout.item_album_info);
  }
}
