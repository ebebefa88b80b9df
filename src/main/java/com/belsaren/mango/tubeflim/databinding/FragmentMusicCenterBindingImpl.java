/*
 * Wires the fragment_music_center layout to its binding fields. It walks the inflated view tree
 * once, collects views into a 20-slot array, and casts each slot into the matching parent field.
 * The layout declares no variables or observable fields, so the rebind cycle only sets and clears
 * a dirty flag.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belsaren.mango.tubeflim.R;

public class FragmentMusicCenterBindingImpl extends FragmentMusicCenterBinding  {

    /**
     * Null because the layout pulls in no included sub-layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The constructor reads the
     * slots back by these same numbers, so the two lists must agree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.iv_logo maps to slot 1, and the constructor later casts bindings[1] to
        // CircleImageView for ivLogo. Slot 0 is left for the root view.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.iv_music_detail, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.rl_recent, 4);
        sViewsWithIds.put(R.id.iv_recent, 5);
        sViewsWithIds.put(R.id.iv_recent_more, 6);
        sViewsWithIds.put(R.id.rv_recent_list, 7);
        sViewsWithIds.put(R.id.rl_download_audio, 8);
        sViewsWithIds.put(R.id.iv_download_audio, 9);
        sViewsWithIds.put(R.id.iv_download_audio_more, 10);
        sViewsWithIds.put(R.id.rl_download_video, 11);
        sViewsWithIds.put(R.id.iv_collection, 12);
        sViewsWithIds.put(R.id.iv_download_video_more, 13);
        sViewsWithIds.put(R.id.rl_playlist, 14);
        sViewsWithIds.put(R.id.iv_playlist, 15);
        sViewsWithIds.put(R.id.iv_playlist_more, 16);
        sViewsWithIds.put(R.id.rl_device_music, 17);
        sViewsWithIds.put(R.id.iv_device_music, 18);
        sViewsWithIds.put(R.id.iv_share_more, 19);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * The 20 passed to mapBindings is the array size: slot 0 for the root plus 19 id-mapped views.
     * A smaller count would leave higher slots out of the array.
     */
    public FragmentMusicCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not slot order. For example,
     * ivCollection comes first but is read from bindings[12], because that is where sViewsWithIds
     * puts R.id.iv_collection.
     */
    private FragmentMusicCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // The root LinearLayoutCompat is always slot 0.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag that mapBindings used to find the root, so later lookups see only the
        // binding tag set next.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can later return it for that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit inside the lock, then asks the framework to run executeBindings on
     * its next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true between invalidateAll and the next executeBindings. The lock matches the one
     * used when the flag is written.
     */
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

    /**
     * Returns false, since the layout observes no fields (the parent was given a count of 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a pass only resets the dirty flag, which makes
     * hasPendingBindings false again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
