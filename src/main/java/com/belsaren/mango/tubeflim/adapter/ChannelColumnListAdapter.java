/*
 * Renders a list of columns, each holding a nested RecyclerView of its ChannelInfo entries. For
 * each column, convert picks a layout manager from showType and records that showType in the inner
 * RecyclerView's tag. It then stamps an item type on every child and installs a new
 * ChannelColumnAdapter. That adapter's click handler opens a screen chosen by the child's
 * hasChildren and playType. The tag lets a recycled row compare the new column's showType with the
 * one it was last set up for before it builds a new layout manager.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.activity.CartoonListActivity;
import com.belsaren.mango.tubeflim.activity.ChannelGroupActivity;
import com.belsaren.mango.tubeflim.activity.PhotoListActivity;
import com.belsaren.mango.tubeflim.bean.ChannelColumnBean;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.modules.video.view.VideoListActivity;
import com.belsaren.mango.tubeflim.utils.AppConfig;

import java.util.List;

public class ChannelColumnListAdapter extends BaseQuickAdapter<ChannelColumnBean, BaseViewHolder> {

    private OnClickListener mClickListener;

    /**
     * Receives the ChannelInfo of a tapped entry; a caller registers it through setClickListener.
     */
    public interface OnClickListener {
        void onClick(ChannelInfo info);
    }

    public ChannelColumnListAdapter(List<ChannelColumnBean> data) {
        // Every column inflates the single im_channel_column layout. The columns differ only
        // through the nested list's layout manager and the child adapter's item types.
        super(R.layout.im_channel_column, data);
    }

    public void setClickListener(OnClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelColumnBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_item_channel_column);
        // The tag holds the showType this RecyclerView was last set up for, which is written after
        // the switch. It is null on a newly inflated row.
        Object obj = recyclerView.getTag();
        // The showType values map to layout managers as follows. Types 1, 6, 104, 105 and 106–109
        // get a vertical list. Types 2, 101 and 102 get a two-column grid, 3 and 103 a
        // three-column grid, 4 and 5 a four-column grid, and 100 a horizontal list. For example, a
        // showType 3 column on a row tagged 3 keeps its grid, while the same column on a row
        // tagged 2 gets a new three-column grid.
        switch (item.showType) {
            case 0:
                // Type 0 leaves whatever layout manager the view already has.
                break;
            case 1:
                if (obj == null || !(obj instanceof Integer) || (Integer) obj != 1) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                }
                break;
            case 2:
                if (obj == null || !(obj instanceof Integer) || (Integer) obj != 2) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                }
                break;
            case 3:
                if (obj == null || !(obj instanceof Integer) || (Integer) obj != 3) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
                break;
            case 4:
            case 5:
                if (obj == null || !(obj instanceof Integer) || ((Integer) obj != 4
                        || (Integer) obj != 5)) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                }
                break;
            case 6:
                if (obj == null || !(obj instanceof Integer) || (Integer) obj != 6) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                }
                break;
            case 100:
                if (obj == null || !(obj instanceof Integer) || (Integer) obj != 100) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                }
                break;
            case 101:
            case 102:
                if (obj == null || !(obj instanceof Integer) || ((Integer) obj != 101
                        || (Integer) obj != 102)) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                }
                break;
            case 103:
                if (obj == null || !(obj instanceof Integer) || (Integer) obj != 103) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
                break;
            case 104:
                if (obj == null || !(obj instanceof Integer) || (Integer) obj != 104) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                }
                break;
            case 105:
                if (obj == null || !(obj instanceof Integer) || (Integer) obj != 105) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                }
                break;
            case 106:
            case 107:
            case 108:
            case 109:
                if (obj == null || !(obj instanceof Integer) || ((Integer) obj != 106
                        || (Integer) obj != 107
                        || (Integer) obj != 108
                        || (Integer) obj != 109)) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                }
                break;
            default:
                // An unknown type gets a vertical list only when the row has no Integer tag yet; a
                // row that is already tagged keeps its earlier manager.
                if (obj == null || !(obj instanceof Integer)) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                }
                break;
        }
        // The tag is written after the switch so that the next bind of this recycled row compares
        // against the type it now shows.
        recyclerView.setTag(item.showType);
        // A null or empty child list skips setAdapter, so the inner RecyclerView keeps whatever
        // adapter it already had.
        if (item.channelInfoList != null && item.channelInfoList.size() > 0) {
            for (ChannelInfo channelInfo : item.channelInfoList) {
                // The item type decides ChannelColumnAdapter's layout, so each child's view type
                // follows the column's showType. When AppConfig.getWhichFace() returns true, every
                // child is overwritten to type 4, the icon layout, whatever the column's type.
                channelInfo.setItemType(item.showType);
                if (AppConfig.getWhichFace()) {
                    channelInfo.setItemType(4);
                }
            }
            // A new child adapter is built on every bind. closeLoadAnimation turns off
            // BaseQuickAdapter's entrance animation for its items.
            ChannelColumnAdapter adapter = new ChannelColumnAdapter(item.channelInfoList);
            adapter.closeLoadAnimation();
            adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) -> {
                ChannelInfo info = (ChannelInfo) adapter1.getItem(position);
                // A child with hasChildren equal to 1 opens ChannelGroupActivity. Otherwise
                // playType picks the screen: 1, 2 and 7 open VideoListActivity, 3 opens
                // PhotoListActivity, 6 opens CartoonListActivity, and any other value does
                // nothing.
                if (info.hasChildren == 1) {
                    ChannelGroupActivity.startMe(mContext, info);
                } else {
                    switch (info.playType) {
                        case 1:
                        case 2:
                            // Case 7 below builds this same intent, with the same three extra keys
                            // and values.
                            Intent intent1 = new Intent(mContext, VideoListActivity.class);
                            intent1.putExtra("CHANNEL_INFO", info);
                            intent1.putExtra("MEDIA_TYPE", "VIDEO");
                            intent1.putExtra("IS_SHOW_TITLE", true);
                            ActivityUtils.startActivity(intent1);
                            break;
                        case 3:
                            PhotoListActivity.startMe(mContext, info);
                            break;
                        case 6:
                            CartoonListActivity.startMe(mContext, info);
                            break;
                        case 7:
                            Intent intent2 = new Intent(mContext, VideoListActivity.class);
                            intent2.putExtra("CHANNEL_INFO", info);
                            intent2.putExtra("MEDIA_TYPE", "VIDEO");
                            intent2.putExtra("IS_SHOW_TITLE", true);
                            ActivityUtils.startActivity(intent2);
                            break;
                        default:
                            break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

}
