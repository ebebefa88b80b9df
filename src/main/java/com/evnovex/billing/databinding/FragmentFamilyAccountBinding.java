/*
 * Holds non-null references to five views of the family account layout, each assigned once in the
 * constructor. The class has no inflate or bind helpers, so its instances are the concrete
 * subclass that the module mapper builds.
 */
package com.evnovex.billing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * View handles for the family account page: the account id, the master's add-member field and
 * button, and the member rows. The fragment drives every view itself.
 */
public abstract class FragmentFamilyAccountBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMemberId;

  @NonNull
  public final LinearLayout llAddMember;

  @NonNull
  public final LinearLayout llFamilyMembers;

  @NonNull
  public final TextView tvAccountId;

  @NonNull
  public final TextView tvAddMember;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected FragmentFamilyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMemberId, LinearLayout llAddMember, LinearLayout llFamilyMembers,
      TextView tvAccountId, TextView tvAddMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMemberId = etMemberId;
    this.llAddMember = llAddMember;
    this.llFamilyMembers = llFamilyMembers;
    this.tvAccountId = tvAccountId;
    this.tvAddMember = tvAddMember;
  }
}
