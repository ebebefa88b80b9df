/*
 * Holds typed references to the views of the fragment_my layout and gives the static ways to get
 * one: inflating the layout or binding a view already inflated from it. Each overload without a
 * component fetches DataBindingUtil's default component and delegates to the overload that takes
 * one. That overload passes R.layout.fragment_my to ViewDataBinding, which returns the matching
 * binding. The views are handed in once through the protected constructor and stored in final
 * fields, so they stay fixed for the binding's lifetime.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract; instances come only from the inflate and bind methods, which resolve the concrete
 * class for R.layout.fragment_my.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAbout;

  @NonNull
  public final AppCompatImageView ivAboutMore;

  @NonNull
  public final AppCompatImageView ivChangeLanguage;

  @NonNull
  public final AppCompatImageView ivClearCache;

  @NonNull
  public final AppCompatImageView ivClearCacheMore;

  @NonNull
  public final AppCompatImageView ivCollection;

  @NonNull
  public final AppCompatImageView ivCollectionMore;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivDownloadMore;

  @NonNull
  public final AppCompatImageView ivFeedback;

  @NonNull
  public final AppCompatImageView ivFeedbackMore;

  /**
   * The name is used exactly as declared. Code that looks for a field named ivChangeLanguageMore
   * will not find one.
   */
  @NonNull
  public final AppCompatImageView ivIvChangeLanguageMore;

  /**
   * Unlike the many AppCompatImageView fields, this one is typed as CircleImageView, so it is the
   * one image field that can't be treated as the same type as the rest.
   */
  @NonNull
  public final CircleImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivNotify;

  @NonNull
  public final AppCompatImageView ivOnlineCustomer;

  @NonNull
  public final AppCompatImageView ivOnlineCustomerMore;

  @NonNull
  public final AppCompatImageView ivRecent;

  @NonNull
  public final AppCompatImageView ivRecentMore;

  @NonNull
  public final AppCompatImageView ivRemindMe;

  @NonNull
  public final AppCompatImageView ivRemindMeMore;

  @NonNull
  public final AppCompatImageView ivRemoveAds;

  @NonNull
  public final AppCompatImageView ivRemoveAdsMore;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivSettingsMore;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivShareMore;

  @NonNull
  public final AppCompatImageView ivSub;

  @NonNull
  public final AppCompatImageView ivSubMore;

  @NonNull
  public final AppCompatImageView ivUpdateAds;

  @NonNull
  public final AppCompatImageView ivUpdateMore;

  /**
   * The RelativeLayout fields sit alongside the matching image fields above. Rows such as
   * rlCleanCache and ivClearCache don't share a name stem, so they have to be matched by reading,
   * not by name.
   */
  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlChangeLanguage;

  @NonNull
  public final RelativeLayout rlCleanCache;

  @NonNull
  public final RelativeLayout rlCollection;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlOnlineCustomer;

  @NonNull
  public final RelativeLayout rlRecent;

  @NonNull
  public final RelativeLayout rlRemindMe;

  @NonNull
  public final RelativeLayout rlRemoveAds;

  @NonNull
  public final RelativeLayout rlSettings;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlSub;

  @NonNull
  public final RelativeLayout rlUpdate;

  /**
   * No adapter is attached in this class; the owner of the binding supplies one.
   */
  @NonNull
  public final RecyclerView rvRecentList;

  /**
   * The three TextView fields are the only text views in this binding, so any label change in code
   * goes through one of these.
   */
  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvRedPoint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View viewSubLine;

  /**
   * All 49 views come in by position, and most of them share the AppCompatImageView or
   * RelativeLayout type. A subclass that passes two same-typed views in the wrong order still
   * compiles, but the fields then point at the wrong views. _localFieldCount tells the parent how
   * many observable fields to track.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAbout, AppCompatImageView ivAboutMore,
      AppCompatImageView ivChangeLanguage, AppCompatImageView ivClearCache,
      AppCompatImageView ivClearCacheMore, AppCompatImageView ivCollection,
      AppCompatImageView ivCollectionMore, AppCompatImageView ivDownload,
      AppCompatImageView ivDownloadMore, AppCompatImageView ivFeedback,
      AppCompatImageView ivFeedbackMore, AppCompatImageView ivIvChangeLanguageMore,
      CircleImageView ivLogo, AppCompatImageView ivNotify, AppCompatImageView ivOnlineCustomer,
      AppCompatImageView ivOnlineCustomerMore, AppCompatImageView ivRecent,
      AppCompatImageView ivRecentMore, AppCompatImageView ivRemindMe,
      AppCompatImageView ivRemindMeMore, AppCompatImageView ivRemoveAds,
      AppCompatImageView ivRemoveAdsMore, AppCompatImageView ivSearch,
      AppCompatImageView ivSettings, AppCompatImageView ivSettingsMore,
      AppCompatImageView ivShare, AppCompatImageView ivShareMore,
      AppCompatImageView ivSub, AppCompatImageView ivSubMore,
      AppCompatImageView ivUpdateAds, AppCompatImageView ivUpdateMore,
      RelativeLayout rlAbout, RelativeLayout rlChangeLanguage, RelativeLayout rlCleanCache,
      RelativeLayout rlCollection, RelativeLayout rlDownload, RelativeLayout rlFeedback,
      RelativeLayout rlOnlineCustomer, RelativeLayout rlRecent, RelativeLayout rlRemindMe,
      RelativeLayout rlRemoveAds, RelativeLayout rlSettings, RelativeLayout rlShare,
      RelativeLayout rlSub, RelativeLayout rlUpdate, RecyclerView rvRecentList,
      TextView tvCreateAccount, TextView tvRedPoint, TextView tvTitle, View viewSubLine) {
    // The parent must be initialised before the assignments, as Java requires for a super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAbout = ivAbout;
    this.ivAboutMore = ivAboutMore;
    this.ivChangeLanguage = ivChangeLanguage;
    this.ivClearCache = ivClearCache;
    this.ivClearCacheMore = ivClearCacheMore;
    this.ivCollection = ivCollection;
    this.ivCollectionMore = ivCollectionMore;
    this.ivDownload = ivDownload;
    this.ivDownloadMore = ivDownloadMore;
    this.ivFeedback = ivFeedback;
    this.ivFeedbackMore = ivFeedbackMore;
    this.ivIvChangeLanguageMore = ivIvChangeLanguageMore;
    this.ivLogo = ivLogo;
    this.ivNotify = ivNotify;
    this.ivOnlineCustomer = ivOnlineCustomer;
    this.ivOnlineCustomerMore = ivOnlineCustomerMore;
    this.ivRecent = ivRecent;
    this.ivRecentMore = ivRecentMore;
    this.ivRemindMe = ivRemindMe;
    this.ivRemindMeMore = ivRemindMeMore;
    this.ivRemoveAds = ivRemoveAds;
    this.ivRemoveAdsMore = ivRemoveAdsMore;
    this.ivSearch = ivSearch;
    this.ivSettings = ivSettings;
    this.ivSettingsMore = ivSettingsMore;
    this.ivShare = ivShare;
    this.ivShareMore = ivShareMore;
    this.ivSub = ivSub;
    this.ivSubMore = ivSubMore;
    this.ivUpdateAds = ivUpdateAds;
    this.ivUpdateMore = ivUpdateMore;
    this.rlAbout = rlAbout;
    this.rlChangeLanguage = rlChangeLanguage;
    this.rlCleanCache = rlCleanCache;
    this.rlCollection = rlCollection;
    this.rlDownload = rlDownload;
    this.rlFeedback = rlFeedback;
    this.rlOnlineCustomer = rlOnlineCustomer;
    this.rlRecent = rlRecent;
    this.rlRemindMe = rlRemindMe;
    this.rlRemoveAds = rlRemoveAds;
    this.rlSettings = rlSettings;
    this.rlShare = rlShare;
    this.rlSub = rlSub;
    this.rlUpdate = rlUpdate;
    this.rvRecentList = rvRecentList;
    this.tvCreateAccount = tvCreateAccount;
    this.tvRedPoint = tvRedPoint;
    this.tvTitle = tvTitle;
    this.viewSubLine = viewSubLine;
  }

  /**
   * root supplies the layout parameters. With attachToRoot true, the new view is also added to
   * root. Either way the binding, not the parent, is returned.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload, but the caller supplies the component used for any
   * binding adapters. Null means none.
   */
  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view has no parent layout parameters until it is placed
   * in a container.
   */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false to inflateInternal, so the result is never attached anywhere.
   */
  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  /**
   * Binds a view that is already inflated. It expects a view inflated from fragment_my, since the
   * layout id is checked when the view is matched to a binding.
   */
  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the general ViewDataBinding that the parent's bind returns to this type.
   */
  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
