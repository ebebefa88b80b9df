/*
 * Resolves the two fragment layouts of the billing module to their binding classes for the data
 * binding runtime. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a small internal id that
 * getDataBinder switches on, and InnerLayoutIdLookup turns a root-view tag back into the R.layout
 * id. getDataBinder builds a binding only when the layout has both a table entry and a switch case
 * whose tag string matches, while getLayoutId needs only the tag entry. The tables and the cases
 * therefore have to name the same layouts and tags.
 */
package com.evnovex.billing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnovex.billing.databinding.FragmentFamilyAccountBindingImpl;
import com.evnovex.billing.databinding.FragmentSubscribeFamilyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the billing module's layout ids and tags to their binding classes, and translates
 * binding-variable ids to names. Lookups fall back to 0 or null when a layout or id is not this
 * module's, so the merged mapper can ask the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1: getDataBinder reads a 0 from INTERNAL_LAYOUT_ID_LOOKUP as "layout not
   * in this module".
   */
  private static final int LAYOUT_FRAGMENTFAMILYACCOUNT = 1;

  /**
   * Each new layout needs the next unused value here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a
   * case in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTSUBSCRIBEFAMILY = 2;

  /**
   * Keyed by R.layout resource id, with the internal id as the value. One entry a layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnovex.billing.R.layout.fragment_family_account, LAYOUT_FRAGMENTFAMILYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evnovex.billing.R.layout.fragment_subscribe_family, LAYOUT_FRAGMENTSUBSCRIBEFAMILY);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not this
   * module's layout, and throws when the layout is known but the view's tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an id this module does not own lands on 0
    // and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The check below compares the whole tag string, so a root whose tag was cleared or replaced
      // fails here rather than being bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFAMILYACCOUNT: {
          // Example: fragment_family_account maps to 1, and case 1 accepts only the tag
          // layout/fragment_family_account_0. Any other tag, such as the other layout's, throws
          // instead of building the wrong binding class.
          if ("layout/fragment_family_account_0".equals(tag)) {
            return new FragmentFamilyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_family_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIBEFAMILY: {
          if ("layout/fragment_subscribe_family_0".equals(tag)) {
            return new FragmentSubscribeFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscribe_family is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. The module's layouts have a single root,
   * so this returns null whenever it returns; it throws only when a known layout's first view has
   * no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before the lookup, so a null or empty array returns null even for a known
    // layout and views[0] is never read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id; 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The key must be the full tag, for example layout/fragment_subscribe_family_0, and partial
    // names have no entry; a missing key gives null, which is returned as 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Id 0 gives "_all". Every other id is absent from InnerBrLookup, so SparseArray.get returns
   * null for it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The module's layouts use the base adapters only.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The module's layouts declare no variables, so only the "_all" entry exists.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag strings mapped to R.layout ids, used only by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_family_account_0", com.evnovex.billing.R.layout.fragment_family_account);
      sKeys.put("layout/fragment_subscribe_family_0", com.evnovex.billing.R.layout.fragment_subscribe_family);
    }
  }
}
