/*
 * Shows a list of filter groups, each row holding a horizontal RecyclerView of its choices
 * rendered by ConditionAdapter. mConditionMap maps a group key to the selected value. convert
 * marks the matching choice, or the first one as a default, by setting isChoose on the group's
 * KeyValue objects. A tap inside a row moves the selection and reports the group key and its
 * choices to the outer listener.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.modules.movie.model.FilmCondition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionListAdapter extends BaseQuickAdapter<FilmCondition.KeyKeyValue, BaseViewHolder> {
    private OnOutItemClickListener mOutClickListener;
    /**
     * Group key to selected value; the constructor and setConditionMap keep the passed reference
     * rather than copying it.
     */
    private Map<String, String> mConditionMap = new HashMap<>();

    public interface OnOutItemClickListener {
        void onItemClick(String key, List<FilmCondition.KeyValue> data);
    }

    public ConditionListAdapter(List<FilmCondition.KeyKeyValue> data, Map<String, String> conditionMap) {
        super(R.layout.item_movie_list_condition, data);
        // Must be non-null, since convert calls get on it.
        this.mConditionMap = conditionMap;
    }

    public void setOutClickListener(OnOutItemClickListener outClickListener) {
        this.mOutClickListener = outClickListener;
    }

    public void setConditionMap(Map<String, String> conditionMap) {
        this.mConditionMap = conditionMap;
        // Rebinding every row re-applies the selection from the new map.
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmCondition.KeyKeyValue item) {
        RecyclerView typeRecyclerView = helper.getView(R.id.rv_list_condition);
        if (typeRecyclerView != null) {
            // A new layout manager and inner adapter are created on every bind, so nothing of the
            // inner list carries over between binds except the scroll below.
            typeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // This is null when the group has no entry, which sends every choice to the default
            // branch.
            String defaultKey = mConditionMap.get(item.key);
            int position = 0;
            // Example: values [all, 2020, 2021] with default 2021. Index 0 is first chosen by the
            // else branch and index 1 is cleared. Then index 2 matches, is chosen, clears index 0
            // and scrolls to position 2.
            for (FilmCondition.KeyValue keyValue : item.value) {
                if (!TextUtils.isEmpty(defaultKey) && defaultKey.equals(keyValue.value)) {
                    keyValue.isChoose = true;
                    // deselect the default first entry only when another entry matches
                    if (position > 0) {
                        item.value.get(0).isChoose = false;
                    }
                    typeRecyclerView.scrollToPosition(position);
                } else {
                    if (position == 0) {
                        keyValue.isChoose = true;
                    } else {
                        keyValue.isChoose = false;
                    }
                }
                position++;
            }

            ConditionAdapter adapter = new ConditionAdapter(item.value);
            // Tapping makes only the tapped position chosen. This changes the same KeyValue
            // objects, so the next convert resets it from mConditionMap unless the listener
            // updates the map.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<FilmCondition.KeyValue> data = adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            data.get(i).isChoose = true;
                        } else {
                            data.get(i).isChoose = false;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (mOutClickListener != null) {
                        // item is the row that was bound when this listener was created.
                        mOutClickListener.onItemClick(item.key, data);
                    }
                }
            });
            typeRecyclerView.setAdapter(adapter);
        }
    }
}
