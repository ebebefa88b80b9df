// Stand-in for FlowLayout (com.zhy.view.flowlayout): only the members this app calls; written from the app's callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per item of the list given to the
 * constructor, and the positions to show as selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> mData;
    private final Set<Integer> mPreselected = new HashSet<>();
    private TagFlowLayout mHost;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    /** The tag view for one item; a null result leaves that item out. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Marks these positions as the selected tags (replacing any earlier choice). */
    public void setSelectedList(int... positions) {
        mPreselected.clear();
        if (positions != null) {
            for (int position : positions) {
                mPreselected.add(position);
            }
        }
        if (mHost != null) {
            // Only the checked state of the tags already shown changes here; the library's
            // setSelectedList calls notifyDataChanged, which rebuilds every tag.
            mHost.applySelection(mPreselected);
        }
    }

    int getCount() {
        return mData == null ? 0 : mData.size();
    }

    T getItem(int position) {
        return mData.get(position);
    }

    Set<Integer> getPreselected() {
        return mPreselected;
    }

    void attach(TagFlowLayout host) {
        mHost = host;
    }
}
