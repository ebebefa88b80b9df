/*
 * Binds rows of welfare groups into a single layout, with title, description and an icon chosen by
 * groupType.
 */
package com.belsaren.mango.tubeflim.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.WelfareBean;

public class WelfareGroupAdapter extends BaseQuickAdapter<WelfareBean, BaseViewHolder> {
    public WelfareGroupAdapter() {

        super(R.layout.im_welfare_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareBean item) {
        // 群组图标- 3： 电报；5：whatsapp；6：facebook
        helper.setText(R.id.tv_welfare_title, item.title);
        helper.setText(R.id.tv_welfare_content, item.description);
        // Values other than 3, 5 and 6 set no icon, so the view keeps whatever image it already
        // shows.
        switch (item.groupType) {
            case 5:
                helper.setImageResource(R.id.iv_welfare_icon, R.drawable.ic_icon_whatsapp);
                break;
            case 3:
                helper.setImageResource(R.id.iv_welfare_icon, R.drawable.ic_icon_telegram);
                break;
            case 6:
                helper.setImageResource(R.id.iv_welfare_icon, R.drawable.ic_icon_facebook);
                break;
        }

    }
}
