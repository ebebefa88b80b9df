/*
 * Shows a numbered music list that can switch into a selection mode. Three pieces of state drive
 * convert. isShowSelect swaps the row index for a check box, and each item's own select flag sets
 * that check box. Once setItemSelect has run, isChangeColor colours selected rows primary and the
 * rest white. Every mutator changes a flag or item selections and then redraws the whole list with
 * notifyDataSetChanged.
 */
package com.belsaren.mango.tubeflim.modules.music.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.adapter.BaseAdAdapter;
import com.belsaren.mango.tubeflim.bean.NewsInfo;

import java.util.List;

public class MusicListAdapter extends BaseAdAdapter<NewsInfo, BaseViewHolder> {

    private boolean isShowSelect = false;
    private boolean isSelectAll = false;
    private boolean isChangeColor = false;

    public MusicListAdapter(String adPos, List<NewsInfo> data) {
        super(adPos, data);
        addItemType(1000, R.layout.item_music_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        super.convert(helper, item);
        if (mContext == null) return;

        switch (helper.getItemViewType()) {
            case 1000:
                // The index is one-based from the holder position, so a row at position 4 shows 5.
                helper.setText(R.id.tv_index, String.valueOf(helper.getPosition() + 1));
                helper.setText(R.id.tv_music_info_title, item.title);
                helper.setText(R.id.tv_music_info_content, item.content);

                if (isShowSelect) {
                    helper.setVisible(R.id.iv_my_collect_check, true);
                    helper.setVisible(R.id.tv_index, false);
                } else {
                    helper.setVisible(R.id.iv_my_collect_check, false);
                    helper.setVisible(R.id.tv_index, true);
                }

                // Taps on the check box and the more icon go to the adapter's child click listener
                // rather than being handled here.
                helper.addOnClickListener(R.id.iv_my_collect_check);
                helper.addOnClickListener(R.id.iv_album_more);

                helper.getView(R.id.iv_my_collect_check).setSelected(item.isSelect());

                // Until isChangeColor is set, text colours stay as the layout or a previous bind
                // left them.
                if (isChangeColor) {
                    if (item.isSelect()) {
                        helper.setTextColor(R.id.tv_music_info_title, ContextCompat.getColor(mContext, R.color.colorPrimary));
                        helper.setTextColor(R.id.tv_music_info_content, ContextCompat.getColor(mContext, R.color.colorPrimary));
                        helper.setTextColor(R.id.tv_index, ContextCompat.getColor(mContext, R.color.colorPrimary));
                    } else {
                        helper.setTextColor(R.id.tv_music_info_title, ContextCompat.getColor(mContext, R.color.white));
                        helper.setTextColor(R.id.tv_music_info_content, ContextCompat.getColor(mContext, R.color.white));
                        helper.setTextColor(R.id.tv_index, ContextCompat.getColor(mContext, R.color.white));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles selection mode, whereas changeSelect sets it to an explicit value.
     */
    public void showSelect() {
        this.isShowSelect = !isShowSelect;
        notifyDataSetChanged();
    }

    /**
     * Reports whether selection mode is showing, not whether any item is selected.
     */
    public boolean isSelect() {
        return isShowSelect;
    }

    /**
     * Toggles the flag and applies it to every item, so the first call selects all and the second
     * clears all. Changes to single items do not update this flag, so it can disagree with the
     * items.
     */
    public void selectAll() {
        isSelectAll = !isSelectAll;
        for (NewsInfo newsInfo : getData()) {
            newsInfo.setSelect(isSelectAll);
        }
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    /**
     * Sets every item's select flag to the given value and records that value as the select-all
     * state.
     */
    public void changeSelectAll(boolean select) {
        this.isSelectAll = select;
        for (NewsInfo newsInfo : getData()) {
            newsInfo.setSelect(isSelectAll);
        }
        notifyDataSetChanged();
    }

    public void changeSelect(boolean select) {
        this.isShowSelect = select;
        notifyDataSetChanged();
    }

    public void setItemSelect(int pos) {
        // pos must be a valid data index, so out-of-range values are ignored. Once set,
        // isChangeColor is never reset.
        if (pos >= 0 && pos < getData().size()) {
            isChangeColor = true;
            getData().get(pos).setSelect(true);
            notifyDataSetChanged();
        }
    }
}
