/*
 * Turns each string in the list into a TextView tag, inflated from im_tags for a FlowLayout,
 * reading the text by position from the stored list.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belsaren.mango.tubeflim.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ListTagAdapter extends TagAdapter<String> {

    private Context mContext;
    private List<String> mData;

    public ListTagAdapter(Context context, List<String> datas) {
        super(datas);
        mContext = context;
        mData = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Unlike HotSearchWordAdapter, this method does not catch errors, so an inflation or index
        // error reaches the caller.
        TextView tv = (TextView) View.inflate(mContext, R.layout.im_tags, null);
        tv.setText(mData.get(position));
        return tv;
    }
}
