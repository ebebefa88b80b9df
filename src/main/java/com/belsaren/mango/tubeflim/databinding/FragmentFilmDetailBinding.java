/*
 * Declares the typed binding for the film detail screen. It holds public final view references for
 * the player area, the toolbar buttons, four server choices, the episode and recommendation lists
 * and the premium prompts, plus one bindable NewsInfo variable. A subclass supplies every view
 * through the long constructor, which copies each argument into the field of the same name. The
 * subclass also implements setNewsInfo to store the variable and schedule a rebind. The static
 * inflate and bind overloads select fragment_film_detail and differ only in whether a parent,
 * attach flag or component is given; the short forms use the default component.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.view.ExpandableTextView;

public abstract class FragmentFilmDetailBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdBox adBox;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamTip;

  @NonNull
  public final ImageView ivCast;

  @NonNull
  public final ImageView ivCastToTv;

  /**
   * ivChromecast is the only control typed as the media router library's MediaRouteButton, so it
   * cannot be handled as a plain ImageView like its neighbours.
   */
  @NonNull
  public final MediaRouteButton ivChromecast;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivRemoveAllAds;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUnlockMovies;

  @NonNull
  public final LinearLayout llGetPremium;

  @NonNull
  public final LinearLayoutCompat llTool;

  @NonNull
  public final LinearLayout llToolBar;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final RelativeLayout rlCamRemindBg;

  /**
   * Each of the four server rows pairs a RelativeLayout (rlServer01 to rlServer04) with the
   * TextView of the same number further down, and code that changes one server needs both views of
   * that pair.
   */
  @NonNull
  public final RelativeLayout rlServer01;

  @NonNull
  public final RelativeLayout rlServer02;

  @NonNull
  public final RelativeLayout rlServer03;

  @NonNull
  public final RelativeLayout rlServer04;

  @NonNull
  public final RecyclerView rvCasts;

  @NonNull
  public final RecyclerView rvFilmDetailEpisodes;

  @NonNull
  public final RecyclerView rvFilmDetailRecommend;

  @NonNull
  public final FrameLayout spinnerBg;

  @NonNull
  public final AppCompatSpinner spinnerEpisodes;

  @NonNull
  public final TextView tvCastsTitle;

  @NonNull
  public final TextView tvEpisodesTitle;

  /**
   * tvFilmContent is typed as the custom ExpandableTextView, so calls beyond TextView's API go
   * through that class.
   */
  @NonNull
  public final ExpandableTextView tvFilmContent;

  @NonNull
  public final TextView tvFilmReleaseIn;

  @NonNull
  public final TextView tvFilmScore;

  @NonNull
  public final TextView tvFilmTitle;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvServer01;

  @NonNull
  public final TextView tvServer02;

  @NonNull
  public final TextView tvServer03;

  @NonNull
  public final TextView tvServer04;

  @NonNull
  public final TextView tvServerTitle;

  /**
   * viewPremiumLine is typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View viewPremiumLine;

  @Bindable
  protected NewsInfo mNewsInfo;

  /**
   * Arguments are positional and many share a type, listed alphabetically by field name. A
   * subclass that passes two ImageViews or two TextViews in the wrong order still compiles but
   * points the fields at the wrong views.
   */
  protected FragmentFilmDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdBox adBox, ImageView ivBack, ImageView ivCamTip, ImageView ivCast,
      ImageView ivCastToTv, MediaRouteButton ivChromecast, ImageView ivDownload,
      ImageView ivFavorite, ImageView ivRemoveAllAds, ImageView ivShare, ImageView ivUnlockMovies,
      LinearLayout llGetPremium, LinearLayoutCompat llTool, LinearLayout llToolBar,
      NestedScrollView nestedScrollView2, FrameLayout playerContainer,
      RelativeLayout rlCamRemindBg, RelativeLayout rlServer01, RelativeLayout rlServer02,
      RelativeLayout rlServer03, RelativeLayout rlServer04, RecyclerView rvCasts,
      RecyclerView rvFilmDetailEpisodes, RecyclerView rvFilmDetailRecommend, FrameLayout spinnerBg,
      AppCompatSpinner spinnerEpisodes, TextView tvCastsTitle, TextView tvEpisodesTitle,
      ExpandableTextView tvFilmContent, TextView tvFilmReleaseIn, TextView tvFilmScore,
      TextView tvFilmTitle, TextView tvGetPremium, TextView tvServer01, TextView tvServer02,
      TextView tvServer03, TextView tvServer04, TextView tvServerTitle, View viewPremiumLine) {
    // The superclass keeps the component and root and learns how many local fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBox = adBox;
    this.ivBack = ivBack;
    this.ivCamTip = ivCamTip;
    this.ivCast = ivCast;
    this.ivCastToTv = ivCastToTv;
    this.ivChromecast = ivChromecast;
    this.ivDownload = ivDownload;
    this.ivFavorite = ivFavorite;
    this.ivRemoveAllAds = ivRemoveAllAds;
    this.ivShare = ivShare;
    this.ivUnlockMovies = ivUnlockMovies;
    this.llGetPremium = llGetPremium;
    this.llTool = llTool;
    this.llToolBar = llToolBar;
    this.nestedScrollView2 = nestedScrollView2;
    this.playerContainer = playerContainer;
    this.rlCamRemindBg = rlCamRemindBg;
    this.rlServer01 = rlServer01;
    this.rlServer02 = rlServer02;
    this.rlServer03 = rlServer03;
    this.rlServer04 = rlServer04;
    this.rvCasts = rvCasts;
    this.rvFilmDetailEpisodes = rvFilmDetailEpisodes;
    this.rvFilmDetailRecommend = rvFilmDetailRecommend;
    this.spinnerBg = spinnerBg;
    this.spinnerEpisodes = spinnerEpisodes;
    this.tvCastsTitle = tvCastsTitle;
    this.tvEpisodesTitle = tvEpisodesTitle;
    this.tvFilmContent = tvFilmContent;
    this.tvFilmReleaseIn = tvFilmReleaseIn;
    this.tvFilmScore = tvFilmScore;
    this.tvFilmTitle = tvFilmTitle;
    this.tvGetPremium = tvGetPremium;
    this.tvServer01 = tvServer01;
    this.tvServer02 = tvServer02;
    this.tvServer03 = tvServer03;
    this.tvServer04 = tvServer04;
    this.tvServerTitle = tvServerTitle;
    this.viewPremiumLine = viewPremiumLine;
  }

  /**
   * Implementations store the value in mNewsInfo and request a rebind. getNewsInfo returns that
   * field unchanged, so it reflects the last value set, including null.
   */
  public abstract void setNewsInfo(@Nullable NewsInfo newsInfo);

  @Nullable
  public NewsInfo getNewsInfo() {
    return mNewsInfo;
  }

  @NonNull
  public static FragmentFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result is the same kind of binding the
    // four-argument form returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_film_detail under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentFilmDetailBinding>inflateInternal(inflater, R.layout.fragment_film_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attach is false, so the caller must add the returned root view to a
    // container.
    return ViewDataBinding.<FragmentFilmDetailBinding>inflateInternal(inflater, R.layout.fragment_film_detail, null, false, component);
  }

  public static FragmentFilmDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilmDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_film_detail layout.
    return (FragmentFilmDetailBinding)bind(component, view, R.layout.fragment_film_detail);
  }
}
