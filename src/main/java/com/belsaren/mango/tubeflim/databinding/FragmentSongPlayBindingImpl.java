/*
 * Concrete binding for the song play layout. A static table maps view ids to slot numbers, and
 * mapBindings walks the inflated tree once to fill a 25-slot array. The private constructor then
 * casts each slot to its field type and hands it to the abstract parent. This binding has no
 * variables or expressions, so the rebind cycle only raises and clears a dirty flag: invalidateAll
 * sets it, hasPendingBindings reports it, and executeBindings resets it without touching any view.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class FragmentSongPlayBindingImpl extends FragmentSongPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 is rlDisc, which is not in this table, so mapBindings
        // fills it from the view's binding tag. The remaining ids take slots 2 to 24; for example
        // R.id.seek_bar goes to slot 14, which the constructor below casts to SeekBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_share, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_bottom_bar, 6);
        sViewsWithIds.put(R.id.iv_play_model, 7);
        sViewsWithIds.put(R.id.iv_play_previous, 8);
        sViewsWithIds.put(R.id.iv_play_pause, 9);
        sViewsWithIds.put(R.id.iv_play_next, 10);
        sViewsWithIds.put(R.id.iv_music_list, 11);
        sViewsWithIds.put(R.id.ll_progress, 12);
        sViewsWithIds.put(R.id.tv_now_time, 13);
        sViewsWithIds.put(R.id.seek_bar, 14);
        sViewsWithIds.put(R.id.tv_total_time, 15);
        sViewsWithIds.put(R.id.ll_tool_bar, 16);
        sViewsWithIds.put(R.id.iv_collect, 17);
        sViewsWithIds.put(R.id.iv_download, 18);
        sViewsWithIds.put(R.id.iv_add_playlist, 19);
        sViewsWithIds.put(R.id.rl_no_ads, 20);
        sViewsWithIds.put(R.id.iv_more, 21);
        sViewsWithIds.put(R.id.ad_box, 22);
        sViewsWithIds.put(R.id.rv_music_list, 23);
        sViewsWithIds.put(R.id.guideline15, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSongPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 25 must be the highest slot plus one (24 + 1), or slot 24 (guideline15) would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentSongPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index here must agree with the table above; a mismatch would pass the wrong view
        // into a field or throw ClassCastException. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (com.belsaren.mango.tubeflim.ad.NativeAdBox) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the root and rlDisc removes the markers that mapBindings used to
        // find them, so these views carry no leftover binding tags.
        this.mboundView0.setTag(null);
        this.rlDisc.setTag(null);
        // Ties this binding to the root view, so a later DataBindingUtil lookup on the root
        // returns this instance.
        setRootTag(root);
        // Replaces the initial all-ones mask with 1 and schedules a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags in this class holds this object's lock, so a flag raised
        // here is not lost against the reset in executeBindings.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
