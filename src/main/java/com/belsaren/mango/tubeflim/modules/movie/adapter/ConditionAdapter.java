/*
 * Renders one row of filter choices. Each FilmCondition.KeyValue shows its key as text, styled
 * with the primary colour and the big filter style when isChoose is set, and with the description
 * colour and the small style otherwise.
 */
package com.belsaren.mango.tubeflim.modules.movie.adapter;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belsaren.mango.tubeflim.R;
import com.belsaren.mango.tubeflim.modules.movie.model.FilmCondition;
import com.belsaren.mango.tubeflim.utils.AppConfig;

import java.util.List;

public class ConditionAdapter extends BaseQuickAdapter<FilmCondition.KeyValue, BaseViewHolder> {
    public ConditionAdapter(List<FilmCondition.KeyValue> data) {
        super(R.layout.item_movie_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilmCondition.KeyValue item) {
        TextView typeTextView = helper.getView(R.id.tv_condition);
        if (typeTextView != null) {
            typeTextView.setText(item.key);
            if (item.isChoose) {
              // The colour is set before the text appearance, so a text colour defined in the
              // style would take its place.
              typeTextView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
              typeTextView.setTextAppearance(mContext,R.style.filterTextBig);
            } else {
              typeTextView.setTextColor(mContext.getResources().getColor(R.color.main_fragment_description_color));
              typeTextView.setTextAppearance(mContext,R.style.filterTextSmall);
            }

            // Only position 0 is forced bold, whether or not it is chosen.
            if(helper.getPosition()==0){
              typeTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // In right-to-left locales the container width is set to the measured text width plus
            // 18 dp. For example, 60 px of text at density 2 gives 96 px.
            if(TextUtils.getLayoutDirectionFromLocale(AppConfig.getUserLocale())==View.LAYOUT_DIRECTION_RTL){
              int width=(int) Layout.getDesiredWidth(typeTextView.getText().toString(), 0, typeTextView.getText().length(), typeTextView.getPaint());
              helper.getView(R.id.rl_condition).getLayoutParams().width=width+ ConvertUtils.dp2px(18);
            }
        }
    }
}
