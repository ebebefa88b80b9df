/*
 * Binds each ShareAppInfo to the single item_share_app row, showing its image resource as the icon
 * and the value from getPkgName as the row's label text.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.modules.movie.model.ShareAppInfo;

import java.util.List;

public class ShareAppAdapter extends BaseQuickAdapter<ShareAppInfo, BaseViewHolder> {
    public ShareAppAdapter(List<ShareAppInfo> data) {
        super(R.layout.item_share_app, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareAppInfo item) {
        helper.setImageResource(R.id.iv_app_icon, item.getImgResId());
        helper.setText(R.id.tv_app_name, item.getPkgName());
    }
}
