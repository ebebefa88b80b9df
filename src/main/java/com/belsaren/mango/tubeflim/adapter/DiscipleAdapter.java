/*
 * Shows each DiscipleBean.Tudi as a row with its nickname and its creation time.
 */
package com.belsaren.mango.tubeflim.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.bean.DiscipleBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class DiscipleAdapter extends BaseQuickAdapter<DiscipleBean.Tudi, BaseViewHolder> {

    public DiscipleAdapter(List<DiscipleBean.Tudi> data) {
        super(R.layout.im_tudi, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscipleBean.Tudi tudi) {
        holder.setText(R.id.phone_number, tudi.nickname);
        // createdTime is turned into a Long and formatted as epoch milliseconds in the device's
        // default time zone. For example, 0 prints as 1970-01-01-00:00:00 when the zone is UTC.
        holder.setText(R.id.register_time, new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(Long.valueOf(tudi.createdTime)));
    }
}
