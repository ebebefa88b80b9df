/*
 * Binds ChannelInfo entries into one of several layouts, chosen by each item's view type, and
 * loads an image for each through AppGlide. A few layouts also get a title. The constructor
 * registers types 1–6 and 100–109 against layout resources. ChannelColumnListAdapter sets the item
 * type before building this adapter, by copying its column's showType onto every ChannelInfo.
 * convert runs two separate switches on the view type: the first handles 1–6 and the second
 * handles 100–109.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

public class ChannelColumnAdapter extends BaseMultiItemQuickAdapter<ChannelInfo, BaseViewHolder> {

    /**
     * BaseMultiItemQuickAdapter needs every type registered here, or it has no layout to inflate.
     * Several types share one layout: 106 to 109 all reuse im_channel_one_o_one, and 105 reuses
     * im_channel_one_o_four.
     */
    public ChannelColumnAdapter(List<ChannelInfo> data) {
        super(data);
        addItemType(1, R.layout.im_channel_column_one);
        addItemType(2, R.layout.im_channel_column_two);
        addItemType(3, R.layout.im_channel_column_three);
        addItemType(4, R.layout.im_channel_column_four);
        addItemType(5, R.layout.im_channel_column_five);
        addItemType(6, R.layout.im_channel_column_six);

        addItemType(100, R.layout.im_channel_one_o_o);
        addItemType(101, R.layout.im_channel_one_o_one);
        addItemType(102, R.layout.im_channel_one_o_two);
        addItemType(103, R.layout.im_channel_one_o_three);
        addItemType(104, R.layout.im_channel_one_o_four);
        addItemType(105, R.layout.im_channel_one_o_four);
        addItemType(106, R.layout.im_channel_one_o_one);
        addItemType(107, R.layout.im_channel_one_o_one);
        addItemType(108, R.layout.im_channel_one_o_one);
        addItemType(109, R.layout.im_channel_one_o_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelInfo item) {
        // This lookup runs for every item, but only the branches for types 1 to 6 use it; the
        // 100-range branch looks up its own views.
        ImageView imageView = helper.getView(R.id.iv_item_channel_column);
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
            case 3:
            case 6:
                // Types 1, 2, 3 and 6 show imgUrl, while 4 and 5 show icon. Every URL goes through
                // Utils.decryptString before it is handed to AppGlide.
                AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.imgUrl), imageView);
                break;
            case 4:
                AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.icon), imageView);
                break;
            case 5:
                AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.icon), imageView);
                TextView tvTitle = helper.getView(R.id.tv_av_channel);
                // The null check lets this branch run on a layout that has no tv_av_channel view.
                if (tvTitle != null) {
                    tvTitle.setText(item.title);
                }
                break;
            default:
                break;
        }
        // The two type sets do not overlap, so for any item at most one of the two switches does
        // work.
        switch (helper.getItemViewType()) {
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
                final ImageView imageView1 = helper.getView(R.id.iv_homepage_item_child);
                TextView textView2 = helper.getView(R.id.tv_homepage_item_child);
                // The title is shown only when it is non-empty; otherwise the view is hidden.
                // Hiding it also covers a recycled holder that still holds an earlier item's
                // title.
                if (textView2 != null && !TextUtils.isEmpty(item.title)) {
                    textView2.setText(item.title);
                    helper.setVisible(R.id.tv_homepage_item_child, true);
                } else if (textView2 != null) {
                    helper.setVisible(R.id.tv_homepage_item_child, false);
                }

                // The null checks are here because ten types share these layouts.
                if (imageView1 != null) {
                    AppGlide.load_fitCenter_transition(mContext, Utils.decryptString(item.imgUrl), imageView1);
                }
                break;
            default:
                break;
        }
    }

}
