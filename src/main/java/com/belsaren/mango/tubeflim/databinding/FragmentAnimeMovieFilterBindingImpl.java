/*
 * Builds the anime movie filter binding over an inflated view tree. The static table gives each of
 * six view ids a slot, mapBindings fills a seven-slot array from the tree, and the constructor
 * passes the slots to the parent as its six typed fields. No data is bound; a dirty flag guarded
 * by this object's lock, set by invalidateAll and cleared by executeBindings, only records whether
 * a rebind is pending.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class FragmentAnimeMovieFilterBindingImpl extends FragmentAnimeMovieFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers decide which argument each view becomes below; search_icon, for example,
        // goes to slot 4, which the constructor passes as searchIcon.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.iv_mine, 2);
        sViewsWithIds.put(R.id.ib_all_channel, 3);
        sViewsWithIds.put(R.id.search_icon, 4);
        sViewsWithIds.put(R.id.swipeToLoadLayout, 5);
        sViewsWithIds.put(R.id.rv_anime_movie_filter, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAnimeMovieFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAnimeMovieFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order, so slot 3 comes first as
        // ibAllChannel and slot 6 fourth as rvAnimeMovieFilter. The 0 is the number of observable
        // fields, which leaves onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id and value without storing anything; nothing in this class
        // reads a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
