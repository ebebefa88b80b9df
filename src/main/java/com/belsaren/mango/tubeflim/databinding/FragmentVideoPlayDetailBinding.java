/*
 * Holds references to the views of the video play detail layout, from the player and poster
 * through the episode, server, comment and recommendation sections, plus one bindable NewsInfo
 * value. Fragment code gets an instance from an inflate overload for
 * R.layout.fragment_video_play_detail, or from bind on a view already inflated from that layout,
 * and can then call setNewsInfo. The concrete subclass implements that setter, while getNewsInfo
 * reads back the protected field. Overloads without a component pass DataBindingUtil's default one
 * and forward to the overloads that take it.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;
import com.belsaren.mango.tubeflim.bean.NewsInfo;
import com.belsaren.mango.tubeflim.view.god.GodTextView;
import com.belsaren.mango.tubeflim.view.video.VideoPlayerView;

/**
 * Abstract because setNewsInfo is left to the layout-specific subclass. The view fields are final
 * and fixed at construction, so mNewsInfo is the only state that changes after the binding is
 * built.
 */
public abstract class FragmentVideoPlayDetailBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdBox adBox;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCast;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivFilmDetailPlay;

  @NonNull
  public final ImageView ivFilmDetailPoster;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llEpisodes;

  @NonNull
  public final LinearLayout llFilmTitle;

  /**
   * Typed as AppCompatImageView, so image methods apply to it, not LinearLayout methods.
   */
  @NonNull
  public final AppCompatImageView llMovieDetailBg;

  @NonNull
  public final LinearLayout llPlayTimes;

  @NonNull
  public final LinearLayout llReleaseIn;

  @NonNull
  public final LinearLayoutCompat llTool;

  @NonNull
  public final ProgressBar progressBarPlay;

  @NonNull
  public final RelativeLayout rlCommonBanner;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final RelativeLayout rlServer01;

  @NonNull
  public final RelativeLayout rlServer02;

  @NonNull
  public final RelativeLayout rlServer03;

  @NonNull
  public final RelativeLayout rlServer04;

  @NonNull
  public final RecyclerView rvFilmDetailComments;

  @NonNull
  public final RecyclerView rvFilmDetailEpisodes;

  @NonNull
  public final RecyclerView rvFilmDetailRecommend;

  @NonNull
  public final AppCompatSpinner spinnerEpisodes;

  @NonNull
  public final SmartRefreshLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvFilmDetailContent;

  @NonNull
  public final TextView tvFilmDetailContentAll;

  @NonNull
  public final TextView tvFilmDetailContentTitle;

  @NonNull
  public final TextView tvFilmDetailPlayTimes;

  @NonNull
  public final TextView tvFilmDetailReleaseIn;

  @NonNull
  public final TextView tvFilmDetailScore;

  @NonNull
  public final TextView tvFilmTitle;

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

  @NonNull
  public final GodTextView tvTopTitle;

  @NonNull
  public final VideoPlayerView videoPlayer;

  @Bindable
  protected NewsInfo mNewsInfo;

  /**
   * Stores each located view unchanged in the field of the same name. Many neighbouring parameters
   * share a type, such as the four RelativeLayout server rows and the four server TextViews.
   * Swapping two of them would still compile but would attach each field to the wrong view, so
   * callers must keep this exact order.
   */
  protected FragmentVideoPlayDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NativeAdBox adBox, ConstraintLayout constraintLayout,
      Guideline guideline1, ImageView ivBack, ImageView ivCast, ImageView ivDownload,
      ImageView ivFavorite, ImageView ivFilmDetailPlay, ImageView ivFilmDetailPoster,
      ImageView ivShare, LinearLayout llEpisodes, LinearLayout llFilmTitle,
      AppCompatImageView llMovieDetailBg, LinearLayout llPlayTimes, LinearLayout llReleaseIn,
      LinearLayoutCompat llTool, ProgressBar progressBarPlay, RelativeLayout rlCommonBanner,
      RelativeLayout rlDetail, RelativeLayout rlServer01, RelativeLayout rlServer02,
      RelativeLayout rlServer03, RelativeLayout rlServer04, RecyclerView rvFilmDetailComments,
      RecyclerView rvFilmDetailEpisodes, RecyclerView rvFilmDetailRecommend,
      AppCompatSpinner spinnerEpisodes, SmartRefreshLayout swipeToLoadLayout, TextView tvComments,
      TextView tvFilmDetailContent, TextView tvFilmDetailContentAll,
      TextView tvFilmDetailContentTitle, TextView tvFilmDetailPlayTimes,
      TextView tvFilmDetailReleaseIn, TextView tvFilmDetailScore, TextView tvFilmTitle,
      TextView tvServer01, TextView tvServer02, TextView tvServer03, TextView tvServer04,
      TextView tvServerTitle, GodTextView tvTopTitle, VideoPlayerView videoPlayer) {
    // _localFieldCount sizes the base class's table of observed local fields; the view arguments
    // play no part in that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBox = adBox;
    this.constraintLayout = constraintLayout;
    this.guideline1 = guideline1;
    this.ivBack = ivBack;
    this.ivCast = ivCast;
    this.ivDownload = ivDownload;
    this.ivFavorite = ivFavorite;
    this.ivFilmDetailPlay = ivFilmDetailPlay;
    this.ivFilmDetailPoster = ivFilmDetailPoster;
    this.ivShare = ivShare;
    this.llEpisodes = llEpisodes;
    this.llFilmTitle = llFilmTitle;
    this.llMovieDetailBg = llMovieDetailBg;
    this.llPlayTimes = llPlayTimes;
    this.llReleaseIn = llReleaseIn;
    this.llTool = llTool;
    this.progressBarPlay = progressBarPlay;
    this.rlCommonBanner = rlCommonBanner;
    this.rlDetail = rlDetail;
    this.rlServer01 = rlServer01;
    this.rlServer02 = rlServer02;
    this.rlServer03 = rlServer03;
    this.rlServer04 = rlServer04;
    this.rvFilmDetailComments = rvFilmDetailComments;
    this.rvFilmDetailEpisodes = rvFilmDetailEpisodes;
    this.rvFilmDetailRecommend = rvFilmDetailRecommend;
    this.spinnerEpisodes = spinnerEpisodes;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvComments = tvComments;
    this.tvFilmDetailContent = tvFilmDetailContent;
    this.tvFilmDetailContentAll = tvFilmDetailContentAll;
    this.tvFilmDetailContentTitle = tvFilmDetailContentTitle;
    this.tvFilmDetailPlayTimes = tvFilmDetailPlayTimes;
    this.tvFilmDetailReleaseIn = tvFilmDetailReleaseIn;
    this.tvFilmDetailScore = tvFilmDetailScore;
    this.tvFilmTitle = tvFilmTitle;
    this.tvServer01 = tvServer01;
    this.tvServer02 = tvServer02;
    this.tvServer03 = tvServer03;
    this.tvServer04 = tvServer04;
    this.tvServerTitle = tvServerTitle;
    this.tvTopTitle = tvTopTitle;
    this.videoPlayer = videoPlayer;
  }

  /**
   * getNewsInfo reads mNewsInfo, so an implementation has to store the value there for the getter
   * to return it. A null argument is allowed.
   */
  public abstract void setNewsInfo(@Nullable NewsInfo newsInfo);

  @Nullable
  public NewsInfo getNewsInfo() {
    return mNewsInfo;
  }

  /**
   * Uses the app-wide default DataBindingComponent, which is null unless one was registered
   * through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static FragmentVideoPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_play_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true the inflated view
    // is also added to root. The layout id is fixed, so the result always describes
    // fragment_video_play_detail.
    return ViewDataBinding.<FragmentVideoPlayDetailBinding>inflateInternal(inflater, R.layout.fragment_video_play_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static FragmentVideoPlayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_video_play_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVideoPlayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentVideoPlayDetailBinding>inflateInternal(inflater, R.layout.fragment_video_play_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.fragment_video_play_detail; mNewsInfo stays null
   * on the new binding until setNewsInfo is called.
   */
  public static FragmentVideoPlayDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVideoPlayDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind is asked for the binding of
    // R.layout.fragment_video_play_detail specifically.
    return (FragmentVideoPlayDetailBinding)bind(component, view, R.layout.fragment_video_play_detail);
  }
}
