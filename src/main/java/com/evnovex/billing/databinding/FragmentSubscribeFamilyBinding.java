/*
 * Holds non-null references to fifteen views of the premium-screen layout and offers static ways
 * to obtain them. The inflate overloads inflate R.layout.fragment_subscribe_family, and the bind
 * overloads attach to a root that already exists. Both pass through the data binding runtime to
 * the module mapper, which builds FragmentSubscribeFamilyBindingImpl. The fields are set once in
 * the constructor and never reassigned.
 */
package com.evnovex.billing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovex.billing.R;

/**
 * View handles for the premium screen: plan panels, the individual/family switch, the SKU list and
 * the restore and cancel links. The fragment drives every view itself.
 */
public abstract class FragmentSubscribeFamilyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlFreePlan;

  @NonNull
  public final RelativeLayout rlSubFamilyPlan;

  @NonNull
  public final RelativeLayout rlSubIndividualPlan;

  @NonNull
  public final RecyclerView rvSubList;

  @NonNull
  public final TextView tvCancelSub;

  @NonNull
  public final TextView tvCurrentPlanUpToMembers;

  @NonNull
  public final TextView tvFamilyMembers;

  @NonNull
  public final TextView tvIndividualPeriod;

  @NonNull
  public final TextView tvManageAccount;

  @NonNull
  public final TextView tvSubType;

  @NonNull
  public final TextView tvSubTypeFamily;

  @NonNull
  public final TextView tvSubTypeIndividual;

  @NonNull
  public final TextView tvTapRestore;

  @NonNull
  public final TextView tvUserId;

  /**
   * Parameters arrive in alphabetical field order, while the subclass reads each one from a
   * different slot of its bindings array. The two lists must therefore stay aligned by position,
   * not by slot.
   */
  protected FragmentSubscribeFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlFreePlan, RelativeLayout rlSubFamilyPlan,
      RelativeLayout rlSubIndividualPlan, RecyclerView rvSubList, TextView tvCancelSub,
      TextView tvCurrentPlanUpToMembers, TextView tvFamilyMembers, TextView tvIndividualPeriod,
      TextView tvManageAccount, TextView tvSubType, TextView tvSubTypeFamily,
      TextView tvSubTypeIndividual, TextView tvTapRestore, TextView tvUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlFreePlan = rlFreePlan;
    this.rlSubFamilyPlan = rlSubFamilyPlan;
    this.rlSubIndividualPlan = rlSubIndividualPlan;
    this.rvSubList = rvSubList;
    this.tvCancelSub = tvCancelSub;
    this.tvCurrentPlanUpToMembers = tvCurrentPlanUpToMembers;
    this.tvFamilyMembers = tvFamilyMembers;
    this.tvIndividualPeriod = tvIndividualPeriod;
    this.tvManageAccount = tvManageAccount;
    this.tvSubType = tvSubType;
    this.tvSubTypeFamily = tvSubTypeFamily;
    this.tvSubTypeIndividual = tvSubTypeIndividual;
    this.tvTapRestore = tvTapRestore;
    this.tvUserId = tvUserId;
  }

  @NonNull
  public static FragmentSubscribeFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers that never set a component
    // need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated view to root. Otherwise root
    // only supplies the layout params for the layout's top element.
    return ViewDataBinding.<FragmentSubscribeFamilyBinding>inflateInternal(inflater, R.layout.fragment_subscribe_family, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubscribeFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root element's layout_ attributes have no container to resolve
    // against, and the view comes back detached.
    return ViewDataBinding.<FragmentSubscribeFamilyBinding>inflateInternal(inflater, R.layout.fragment_subscribe_family, null, false, component);
  }

  @NonNull
  public static FragmentSubscribeFamilyBinding bind(@NonNull View view) {
    // The view's plain tag must still be layout/fragment_subscribe_family_0, because the mapper
    // throws when it is missing or different. The Impl constructor clears that tag, so binding the
    // same root a second time this way fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubscribeFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because, for this layout id, the mapper returns only
    // FragmentSubscribeFamilyBindingImpl or throws.
    return (FragmentSubscribeFamilyBinding)bind(component, view, R.layout.fragment_subscribe_family);
  }
}
