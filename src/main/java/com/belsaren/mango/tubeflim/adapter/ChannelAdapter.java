/*
 * Binds single channel tiles, picking a layout from the item type (100 to 109, several of them
 * sharing one layout), setting the title and loading the decoded image. On each bind the image
 * height is first reset to the layout's original value. For types 101, 103 and 105 it is then
 * shrunk to a fraction of the screen width when the last underscore part of the image file name
 * starts with a matching digit, and the title is hidden in that case.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.okhttp3.AppGlide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.ChannelInfo;
import com.belsaren.mango.tubeflim.utils.Utils;

import java.util.List;

import timber.log.Timber;

public class ChannelAdapter extends BaseMultiItemQuickAdapter<ChannelInfo, BaseViewHolder> {
    public ChannelAdapter(List<ChannelInfo> data) {
        super(data);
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
        if (mContext == null)
            return;

        ImageView ivHomePageItem = (ImageView) helper.getView(R.id.iv_homepage_item_child);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_homepage_item_child);
        // The title is made visible again on each bind because a recycled view may have had it
        // hidden by the cases below.
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(item.title)) {
                tvTitle.setText(item.title);
                helper.setVisible(R.id.tv_homepage_item_child, true);
            } else {
                helper.setVisible(R.id.tv_homepage_item_child, false);
            }
        }

        String imgUrl = item.imgUrl;
        imgUrl = Utils.decryptString(imgUrl);
        Timber.i("img url: " + imgUrl);

        // the part of the file name after the last '_' decides the image height
        String[] split = imgUrl.substring(imgUrl.lastIndexOf("/")).split("_");
        if (ivHomePageItem != null) {
            // keep the layout height from the first bind so a recycled view starts from it again
            Object layoutHeight = ivHomePageItem.getTag(R.id.iv_homepage_item_child);
            if (layoutHeight == null)
                ivHomePageItem.setTag(R.id.iv_homepage_item_child, ivHomePageItem.getLayoutParams().height);
            else
                ivHomePageItem.getLayoutParams().height = (Integer) layoutHeight;
        }
        // For a decoded URL ending in /a_b_3.jpg the split gives /a, b and 3.jpg; the last part
        // starts with 3, so a type 103 tile gets width / 4, e.g. 270 px on a 1080 px wide screen.
        switch (helper.getItemViewType()) {
            case 103: {
                TextView titleView = (TextView) helper.getView(R.id.tv_homepage_item_child);
                if (split != null && split.length > 1) {
                    String s = split[split.length - 1];
                    if (s.startsWith("3")) {
                        ivHomePageItem.getLayoutParams().height = Utils.getWidthPixels() / 4;
                        if (titleView != null)
                            titleView.setVisibility(View.GONE);
                    }
                }
                break;
            }

            case 105: {
                TextView titleView = (TextView) helper.getView(R.id.tv_homepage_item_child);
                if (split != null && split.length > 1) {
                    String s = split[split.length - 1];
                    // Type 105 matches 1 and uses a third of the width, e.g. 360 px at 1080 px.
                    if (s.startsWith("1")) {
                        ivHomePageItem.getLayoutParams().height = Utils.getWidthPixels() / 3;
                        if (titleView != null)
                            titleView.setVisibility(View.GONE);
                    }
                }
                break;
            }

            case 101: {
                TextView titleView = (TextView) helper.getView(R.id.tv_homepage_item_child);
                if (split != null && split.length > 1) {
                    String s = split[split.length - 1];
                    // Type 101 matches 2; every other type keeps the restored layout height.
                    if (s.startsWith("2")) {
                        ivHomePageItem.getLayoutParams().height = Utils.getWidthPixels() / 4;
                        if (titleView != null)
                            titleView.setVisibility(View.GONE);
                    }
                }
                break;
            }

        }
        // The image is loaded with fitCenter into the view after its height has been set.
        AppGlide.load_fitCenter_transition(mContext, imgUrl, ivHomePageItem);
    }
}
