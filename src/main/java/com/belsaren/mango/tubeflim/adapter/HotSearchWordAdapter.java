/*
 * Turns each hot-search string into a TextView tag, inflated from im_hot_search_word, for a
 * FlowLayout.
 */
package com.belsaren.mango.tubeflim.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belsaren.mango.tubeflim.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HotSearchWordAdapter extends TagAdapter<String> {

    private Context mContext;
    private List<String> mData;

    public HotSearchWordAdapter(Context context, List<String> datas) {
        super(datas);
        mContext = context;
        mData = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Any failure while inflating or binding, such as a position past the end of mData, is
        // printed, and null is returned for that position.
        try {
            TextView tv = (TextView) View.inflate(mContext, R.layout.im_hot_search_word, null);
            // The text is read from mData by position rather than from the s argument; both come
            // from the list given to the constructor.
            tv.setText(mData.get(position));
            return tv;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

}
