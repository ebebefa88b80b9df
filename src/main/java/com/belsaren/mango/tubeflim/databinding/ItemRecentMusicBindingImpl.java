/*
 * Keeps the views of a recently played song row in step with its newsInfo item. The constructor
 * maps the three tagged views, clears their tags and marks everything invalid. setNewsInfo then
 * sets one dirty bit and asks for a rebind, and executeBindings later takes and clears the bits
 * under the object lock and writes the thumbnail URL and title into the views. The dirty bits are
 * the only state shared between the setter and the binding pass, so every read and write of them
 * is synchronized.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one recently played song: the newsInfo variable drives the cover image and the title;
 * both views are found by tag, so no view is mapped by id.
 */
public class ItemRecentMusicBindingImpl extends ItemRecentMusicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRecentMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a three-slot array: slot 0 is the root
        // LinearLayout, slot 1 the cover ImageView and slot 2 the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRecentMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags used only to find the views are cleared once the views are mapped. setRootTag then
        // stores this binding on the root, so DataBindingUtil.getBinding can find it from that
        // view.
        this.ivMusicCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMusicTitle.setTag(null);
        setRootTag(root);
        // Starts from the invalidate-all bit, so the first binding pass writes both views even if
        // setNewsInfo is never called; they then show a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit, which does no harm because
                // 0x2 alone already makes executeBindings refresh every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from the setter or from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 is the generated id for "newsInfo".
        if (38 == variableId) {
            setNewsInfo((com.belsaren.mango.tubeflim.bean.NewsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsInfo(@Nullable com.belsaren.mango.tubeflim.bean.NewsInfo NewsInfo) {
        this.mNewsInfo = NewsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks registered on this binding hear of the new item at once, while the views only
        // catch up when the requested pass runs.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable here is observable, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared in one locked step. A setter call that lands during this
            // pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.belsaren.mango.tubeflim.bean.NewsInfo newsInfo = mNewsInfo;
        java.lang.String newsInfoThumbnailUrl = null;
        java.lang.String newsInfoTitle = null;

        // 0x3 matches either the newsInfo bit or the invalidate-all bit. For example, after
        // setNewsInfo on a bound row the flags are 0x1 and both values are read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both values null: the image adapter then keeps the current
                // picture and the title is cleared.
                if (newsInfo != null) {
                    // read newsInfo.thumbnailUrl
                    newsInfoThumbnailUrl = newsInfo.thumbnailUrl;
                    // read newsInfo.title
                    newsInfoTitle = newsInfo.title;
                }
        }
        // Both views are written under the same test, so the cover and the title always change
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belsaren.mango.tubeflim.utils.ViewBindingAdapter.bindImageFromUrl(this.ivMusicCover, newsInfoThumbnailUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicTitle, newsInfoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
