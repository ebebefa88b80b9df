/*
 * Lays out a fixed-height title bar with up to two buttons on each side of a centred title, each
 * button being text or an icon. mViews holds one slot per TopType ordinal, filled by setType
 * either from XML attributes at construction or later in code, and updateChildView attaches each
 * new slot view and routes its clicks to onClick. onClick maps the clicked view back to its slot
 * index and reports that TopType to the listener. onMeasure sizes the buttons and gives the title
 * the width left after reserving twice the wider side, and onLayout places left slots, then the
 * centred title, then right slots.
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
import android.widget.TextView;

import com.belsaren.mango.tubeflim.R;

/**
 * 顶栏标题的自定义属性，可支持最多四个按钮
 */
public class TopTitleBar extends LinearLayout implements View.OnClickListener {

    /**
     * One slot per TopType, indexed by ordinal; measuring counts slots below 2 as left buttons and
     * the rest as right.
     */
    private final View mViews[] = new View[TopType.values().length];
    private OnTopClickListener mListener;

    private final int iconSize;
    private final int textSize;
    private final TextView mTitle;

    public TopTitleBar(Context context) {
        this(context, null, 0);
    }

    public TopTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // The title is built from the same attributes and style as the bar; its weight of 3 has no
        // effect because onMeasure measures it directly.
        mTitle = new MarqueeTextView(context, attrs, defStyleAttr);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setBackgroundDrawable(null);
        addView(mTitle, new LayoutParams(0, LayoutParams.FILL_PARENT, 3));

        /**
         * 读取xml中的属性配置信息
         */
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopTitleBar);
        // Styleable indices: 0 icon size, 5 button text size, 6 title text, 7 title colour, 8
        // title text size, 1 to 4 the four buttons; sizes default to 20, 20 and 25 px.
        iconSize = a.getDimensionPixelSize(0, 20);
        textSize = a.getDimensionPixelSize(5, 20);
        mTitle.setText(a.getString(6));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(8, 25));

        ColorStateList color = a.getColorStateList(7);
        // Falls back to white when no title colour is given.
        mTitle.setTextColor(color == null ? ColorStateList.valueOf(Color.WHITE) : color);

        /**
         * 支持的四个按钮
         */
        addType(context, TopType.LEFT_BTN1, a, 1);
        addType(context, TopType.LEFT_BTN2, a, 2);
        addType(context, TopType.RIGHT_BTN1, a, 3);
        addType(context, TopType.RIGHT_BTN2, a, 4);
    }

    /**
     * 设置点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The clicked view's slot index equals its TopType ordinal, so the listener gets the
        // matching constant; with no listener, clicks are ignored.
        if (mListener != null) {
            for (int i = 0; i < mViews.length; i++) {
                View view = mViews[i];
                if (view == v) {
                    mListener.onTopClick(TopType.values()[i], v);
                }
            }

        }
    }

    /**
     * 监听器
     *
     * @param topbarListener
     */
    public void setTopBarListener(OnTopClickListener topbarListener) {
        this.mListener = topbarListener;
    }

    private final void updateChildView(Context context) {
        // Title index and child count are read once, before any slot is added, and feed the
        // position rules below.
        int index = indexOfChild(mTitle);
        int count = getChildCount();
        for (int i = 0; i < mViews.length; i++) {
            View view = mViews[i];
            if (view != null && view.getParent() != this) {
                int position;
                // Slot 0 goes to the front, slot 1 at the title's index (just before it), slot 3
                // just after the title, slot 4 at index + count - 2; with only the title attached,
                // index 0 and count 1 give slot 4 position -1, which addView treats as append.
                // Slot 2 is never added here, and already attached views are skipped.
                switch (i) {
                    case 0:
                        position = 0;
                        break;
                    case 1:
                        position = i * index;
                        break;
                    case 3:
                        position = i - 2 + index;
                        break;
                    case 4:
                        position = i - 2 + index - (i - count);
                        break;
                    default:
                        continue;
                }

                // Each added slot becomes clickable and focusable and reports to onClick, the path
                // by which presses reach the listener.
                view.setClickable(true);
                view.setFocusable(true);
                view.setOnClickListener(this);
                addView(view, position, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public void setType(Context context, TopType type, CharSequence text) {
        // An existing TextView is reused with the new text; any other view in the slot is dropped
        // and replaced.
        View view = mViews[type.ordinal()];
        if (view != null) {
            // Detaching means its parent is no longer this bar, so updateChildView adds it back at
            // the computed position.
            removeViewInLayout(view);
            if (!(view instanceof TextView)) {
                view = null;
                mViews[type.ordinal()] = null;
            }
        }
        if (view == null) {
            // New text buttons get white single-line centred text at the styled button size, a
            // square fill colour, and the TopType name as content description.
            TextView text2 = new TextView(context);
            text2.setTextColor(Color.WHITE);
            text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            text2.setGravity(Gravity.CENTER);
            text2.setSingleLine(true);
            text2.setContentDescription(type.toString());
            //默认绘制一个正方形背景
            text2.setBackgroundColor(0xff88aa88);
            view = text2;
        }
        ((TextView) view).setText(text);
        mViews[type.ordinal()] = view;
        updateChildView(context);
    }

    public void setType(Context context, TopType type, Drawable drawable) {
        View view = mViews[type.ordinal()];
        // Only a non-ImageView occupant is removed; an existing ImageView stays attached and just
        // gets the new drawable, so updateChildView skips it.
        if (view != null && !(view instanceof ImageView)) {
            removeViewInLayout(view);
            view = null;
            mViews[type.ordinal()] = null;
        }
        if (view == null) {
            view = new ImageView(context);
            view.setContentDescription(type.toString());
        }
        //设置大小
        drawable.setBounds(0, 0, 10, 10);
        ((ImageView) view).setImageDrawable(drawable);
        ((ImageView) view).setAdjustViewBounds(true);
        // onMeasure overwrites this padding with values derived from the bar height and iconSize.
        view.setPadding(50, 50, 50, 50);
        mViews[type.ordinal()] = view;
        updateChildView(context);
    }

    private void addType(Context context, TopType type, TypedArray style, int resId) {
        TypedValue out = new TypedValue();
        // Proceeds only for string-typed values; a resource id of 0 means literal text, otherwise
        // the resource's type name decides between a drawable and text.
        if (style.getValue(resId, out) && TypedValue.TYPE_STRING == out.type) {

            CharSequence titleText = null;
            Drawable titleDrawable = null;

            if (out.resourceId == 0) {
                // 没有指定TRID资源
                titleText = style.getString(resId);
            } else {
                String resourceType = context.getResources().getResourceTypeName(out.resourceId);
                if ("drawable".equals(resourceType)) {
                    titleDrawable = style.getDrawable(resId);
                } else {
                    titleText = style.getString(resId);
                }
            }

            // Text wins when both could apply; if neither was read, the slot stays empty.
            if (titleText != null) {
                setType(context, type, titleText);
            } else if (titleDrawable != null) {
                setType(context, type, titleDrawable);
            }
        }
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar needs an exact height because icon buttons are squares of the content height;
        // any other mode throws.
        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != android.view.View.MeasureSpec.EXACTLY)
            throw new RuntimeException("顶部请指定固定高度");

        // Takes the given specs as its own size, so getMeasuredHeight below yields the exact
        // height.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        final int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int left = 0;
        int right = 0;
        final int mid = mViews.length / 2;
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] == null || mViews[i] == mTitle) continue;
            final View child = mViews[i];
            if (child instanceof ImageView) {
                // Icon buttons are squares of the content height, padded so the icon area is about
                // iconSize; e.g. a 120px content height with iconSize 40 gives 40px padding on
                // every side.
                int padding = (contentHeight - iconSize) / 2;
                child.setPadding(padding, padding, padding, padding);
                child.measure(MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            } else if (child instanceof TextView) {
                // Text buttons get 15dp padding and are limited to the bar's own width spec and at
                // most the content height.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                        getResources().getDisplayMetrics());
                child.setPadding(padding, padding, padding, padding);
                child.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST));
            }
            // Slots 0 and 1 add to the left total, slots 2 to 4 to the right.
            if (i < mid) {
                left += child.getMeasuredWidth();
            } else {
                right += child.getMeasuredWidth();
            }
        }
        // Reserving twice the wider side keeps the title centred: e.g. a 1080px inner width with
        // 200px of left buttons and 150px of right buttons leaves 680px for the title.
        final int width = (getMeasuredWidth() - getPaddingLeft()
                - getPaddingRight() - Math.max(left, right) * 2);
        mTitle.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        // childRight and childBottom hold the content width and height inside the padding, not
        // edge coordinates.
        int childRight = r - l - childLeft - getPaddingRight();
        int childBottom = b - t - childTop - getPaddingBottom();
        final int mid = mViews.length / 2;
        for (int i = 0; i < mid; i++) {
            if (mViews[i] == null) continue;
            View child = mViews[i];
            final int width = child.getMeasuredWidth();
            final int height = child.getMeasuredHeight();
            // Each left slot is vertically centred and placed right after the previous one.
            int top = ((childBottom - height) / 2) + childTop;
            int right = childLeft + width;
            int bottom = height + top;
            child.layout(childLeft, top, right, bottom);
            childLeft = right;
        }
        // 标题始终在内容区域内水平居中
        childLeft = getPaddingLeft() + ((childRight - mTitle.getMeasuredWidth()) / 2);
        final int top = ((childBottom - mTitle.getMeasuredHeight()) / 2) + childTop;
        mTitle.layout(childLeft, top, childLeft + mTitle.getMeasuredWidth(), top + getMeasuredHeight());
        childLeft += mTitle.getMeasuredWidth();
        // Right slots start at the title's right edge; slot 2 is placed by neither loop.
        for (int i = mid + 1; i < mViews.length; i++) {
            if (mViews[i] == null) continue;
            final View child = mViews[i];
            final int width = child.getMeasuredWidth();
            final int height = child.getMeasuredHeight();
            int top2 = ((childBottom - height) / 2) + childTop;
            int right = childLeft + width;
            int bottom = height + top2;
            child.layout(childLeft, top2, right, bottom);
            childLeft = right;
        }

    }

    /**
     * Order matters: ordinals index mViews and decide left or right placement.
     */
    public enum TopType {
        LEFT_BTN1, LEFT_BTN2, TITLE, RIGHT_BTN1, RIGHT_BTN2
    }

    /**
     * Receives the TopType of the pressed slot and the view that was clicked.
     */
    public interface OnTopClickListener {
        void onTopClick(TopType type, View v);
    }
}
