/*
 * Binds the device music player screen's layout to typed view references and binds no data
 * variables. A static table maps each view id to a slot in the array that mapBindings fills from
 * the inflated tree. The private constructor casts those slots to their widget types and passes
 * them to the superclass in its parameter order. A single dirty flag marks a pending binding pass:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it because there is
 * nothing to write into the views.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.ad.NativeAdBox;

public class FragmentDeviceMusicPlayBindingImpl extends FragmentDeviceMusicPlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root layout, so the ids take slots 1 through 17. mapBindings is
        // therefore told to fill 18 slots, one more than the largest index, and a new id added
        // here needs that count raised.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rl_fl_native_ad_container, 4);
        sViewsWithIds.put(R.id.ad_box, 5);
        sViewsWithIds.put(R.id.music_time, 6);
        sViewsWithIds.put(R.id.current_time, 7);
        sViewsWithIds.put(R.id.seek_bar, 8);
        sViewsWithIds.put(R.id.total_time, 9);
        sViewsWithIds.put(R.id.play_control, 10);
        sViewsWithIds.put(R.id.play_mode, 11);
        sViewsWithIds.put(R.id.play_pre, 12);
        sViewsWithIds.put(R.id.play_or_pause, 13);
        sViewsWithIds.put(R.id.play_next, 14);
        sViewsWithIds.put(R.id.playing_list, 15);
        sViewsWithIds.put(R.id.iv_download, 16);
        sViewsWithIds.put(R.id.rv_song_list, 17);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentDeviceMusicPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by the numbers in
        // sViewsWithIds, which the private constructor then reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceMusicPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the number of observed local fields. The casts follow the superclass
        // constructor's parameter order, not slot order, so slot 5 (the ad box) comes first and
        // slot 0 stays out of the list.
        super(bindingComponent, root, 0
                , (NativeAdBox) bindings[5]
                , (TextView) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (ImageView) bindings[16]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[14]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (ImageView) bindings[15]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[17]
                , (SeekBar) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then tags the root with this binding so
        // that a later lookup on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling invalidateAll last schedules the first binding pass only after every field has
        // been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses, and hasPendingBindings treats any
                // nonzero value as pending.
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
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables or expressions, the pass only resets the dirty state, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
