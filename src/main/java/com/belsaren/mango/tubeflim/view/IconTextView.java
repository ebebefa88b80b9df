/*
 * Builds, in code, a LinearLayout that holds a RelativeLayout icon container and a TextView,
 * centred, with an optional count badge pinned to the icon's top end corner. The three-argument
 * constructor creates the children through initView first and only then applies styled attributes
 * to them, so attribute handling must stay after that call. The overridden setSelected, setEnabled
 * and setPressed copy each state to the icon and text, so selector drawables and ColorStateList
 * colours on the children follow the parent. setRedPointCount and removeRedPoint both rely on the
 * icon being child 0 of the container and the badge, when shown, being child 1.
 */
package com.belsaren.mango.tubeflim.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.belsaren.mango.tubeflim.R;

/**
 * 显示带图标的文本控件，内部包含一个图片视图、一个文本视图和容纳它们的线性布局,支持使用红点
 */
public class IconTextView extends LinearLayout {

    private RelativeLayout mIconContainer;
    private ImageView mIcon;
    private TextView mText;
    private ColorStateList textColor;

    public IconTextView(Context context) {
        this(context, null, 0);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        context.getResources().getDisplayMetrics();
        // Attributes are read by index in the IconTextView styleable: 0 drawable, 1 height, 2
        // width, 3 text, 4 colour, 5 top margin, 6 text size; the -1 and 0 defaults mark unset
        // values for the checks below.
        int iconWidth = a.getDimensionPixelSize(2, -1);
        int iconHeight = a.getDimensionPixelSize(1, -1);
        int textSize = a.getDimensionPixelSize(6, -1);
        int marginTop = a.getDimensionPixelOffset(5, 0);
        ColorStateList textColor = a.getColorStateList(4);
        mText.setText(a.getString(3));
        mText.setMaxLines(1);
        mIcon.setImageDrawable(a.getDrawable(0));
        if (textColor != null) {
            mText.setTextColor(textColor);
        }
        if (textSize > 0) {
            // The pixel size goes straight onto the text paint rather than through
            // TextView.setTextSize.
            mText.getPaint().setTextSize(textSize);
        }
        if (marginTop > 0) {
            // Copies the text's current width and height into LinearLayout params so the top
            // margin can be added without losing them.
            LayoutParams textLp = new LayoutParams(mText.getLayoutParams());
            textLp.topMargin = marginTop;
            mText.setLayoutParams(textLp);
        }
        // The size goes to the icon container, not the ImageView, and only when both sides are
        // positive; e.g. 48x48 px makes the container 48x48 while the centred icon keeps its wrap
        // size.
        if (iconHeight > 0 && iconWidth > 0) {
            LayoutParams iconLp = new LayoutParams(iconWidth, iconHeight);
            mIconContainer.setLayoutParams(iconLp);
        }
        //刷新状态，如setSelected等
        setSelected(isSelected());
        // The parent's current selected, enabled and pressed states are re-applied through the
        // overrides below, so the children, created after super, start out matching.
        setEnabled(isEnabled());
        setPressed(isPressed());
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setText(CharSequence text) {
        mText.setText(text);
    }

    public void setIcon(int resId) {
        setIcon(getResources().getDrawable(resId));
    }
    /**
     * 设置图标
     *
     * @param icon 图标
     */
    public void setIcon(Drawable icon) {
        mIcon.setImageDrawable(icon);
    }


    /**
     * 设置文字的颜色
     *
     * @param textColor
     */
    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        if (textColor != null) {
            mText.setTextColor(textColor);
        }
    }

    /**
     * 设置红点数量
     *
     * @param redPointCount
     */
    public void setRedPointCount(String redPointCount) {
        // Acts only while the container's first child is the icon; an existing badge at index 1 is
        // removed first, so repeated calls replace the badge instead of stacking them.
        if (mIconContainer != null
                && mIconContainer.getChildCount() > 0) {
            View iconView = mIconContainer.getChildAt(0);
            // The RelativeLayout rules below anchor the badge to this id, so the icon is given one
            // before they are added.
            iconView.setId(1);
            if (iconView == mIcon) {
                if (mIconContainer.getChildCount() > 1) {
                    mIconContainer.removeViewAt(1);
                }
                TextView tv = new TextView(getContext());
                tv.setText(redPointCount);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                // A 14dp square with 8sp white centred text on the red_point background, aligned
                // to the icon's top and end edges so it sits on its upper corner.
                tv.setWidth(ConvertUtils.dp2px(14));
                tv.setHeight(ConvertUtils.dp2px(14));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                tv.setBackgroundResource(R.drawable.red_point);
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutparams.addRule(RelativeLayout.ALIGN_TOP, iconView.getId());
                layoutparams.addRule(RelativeLayout.ALIGN_END, iconView.getId());
                mIconContainer.addView(tv, layoutparams);
            }
        }

    }

    public void removeRedPoint(){
        // Treats any second child of the container as the badge; with no badge this does nothing.
        if (mIconContainer.getChildCount() > 1) {
            mIconContainer.removeViewAt(1);
        }
    }

    private void initView(final Context context) {
        // Clickable and focusable so the whole view takes presses and focus; those states then
        // reach the children through the overrides below.
        setClickable(true);
        setFocusable(true);
        setGravity(Gravity.CENTER);

        //图片容器
        mIconContainer = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mIconContainer, layoutparams);

        //文本视图
        mText = new TextView(context);
        mText.setLongClickable(false);
        layoutparams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mText, layoutparams);

        //图片视图
        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 6dp padding on left, top and right but none at the bottom, with CENTER_CROP scaling
        // inside the padded area.
        mIcon.setPadding(ConvertUtils.dp2px(6), ConvertUtils.dp2px(6), ConvertUtils.dp2px(6), 0);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added as child 0 of the container, the position setRedPointCount and removeRedPoint
        // depend on.
        mIconContainer.addView(mIcon, iconParams);
    }

    @Override
    public void setSelected(boolean selected) {
        // Updates this view first, then copies the same flag to the icon and text; the two
        // overrides below work the same way.
        super.setSelected(selected);
        mIcon.setSelected(selected);
        mText.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        mIcon.setEnabled(enable);
        mText.setEnabled(enable);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        mIcon.setPressed(pressed);
        mText.setPressed(pressed);
    }

    @Override
    public boolean isInEditMode() {
        // Always reports false, so code that checks it takes its normal runtime path even in a
        // layout preview.
        return false;
    }

}
