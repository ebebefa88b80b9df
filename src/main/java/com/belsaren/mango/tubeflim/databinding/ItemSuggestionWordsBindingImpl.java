/*
 * Writes the suggestWords string directly into the row's TextView. setSuggestWords marks bit 0x1
 * and requests a rebind. executeBindings takes and clears the bits under the lock and sets the
 * text whenever either bit was set. Here the TextView is held in a private field rather than
 * exposed by the superclass.
 */
package com.belsaren.mango.tubeflim.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Slot 0 is the root LinearLayout and slot 1 the suggestion TextView, found by its tag.
 */
public class ItemSuggestionWordsBindingImpl extends ItemSuggestionWordsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemSuggestionWordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, both found by tag: slot 0 is the root and slot 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSuggestionWordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1 bit, which does no harm because 0x2 alone makes
                // the next pass write the text.
                mDirtyFlags = 0x2L;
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
        // Variable id 66 is suggestWords; any other id returns false.
        if (66 == variableId) {
            setSuggestWords((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuggestWords(@Nullable java.lang.String SuggestWords) {
        this.mSuggestWords = SuggestWords;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Callbacks on this binding are told at once, but the TextView changes only when the
        // requested pass runs.
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step means a setter call during this pass sets a
            // new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the text written is the value seen at this point even if the
        // setter runs again meanwhile.
        java.lang.String suggestWords = mSuggestWords;

        // Flags of 0x1 after setSuggestWords("abc") or 0x2 after invalidateAll both pass this
        // test, and the text becomes the current string; a null string clears it.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, suggestWords);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): suggestWords
        flag 1 (0x2L): null
    flag mapping end*/
}
