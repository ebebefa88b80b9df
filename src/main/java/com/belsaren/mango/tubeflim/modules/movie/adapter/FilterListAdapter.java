/*
 * Supplies tag views for a flow layout of filter labels, each showing the string at its position
 * in the list given to the constructor.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belsaren.mango.tubeflim.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FilterListAdapter extends TagAdapter<String> {

    private List<String> mData;
    private Context mContext;
    private String lastSelect;

    public FilterListAdapter(Context context, List<String> datas) {
        super(datas);
        mContext = context;
        mData = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        // A new view is inflated with no parent on every call, so nothing is reused between
        // positions.
        TextView tvItem = (TextView) View.inflate(mContext, R.layout.item_film_filter, null);
        tvItem.setText(mData.get(position));
        return tvItem;
    }

}
