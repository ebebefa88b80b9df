// Stand-in for MZBannerView (com.zhouwei.mzbanner): only the members this app calls; written from the app's callers.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged banner: each page is built by a holder from the creator, a row of dots at the bottom
 * shows the current page, and after start() the pages turn by themselves until pause().
 */
public class MZBannerView extends FrameLayout {

    private static final long TURN_INTERVAL_MS = 3000;
    private static final int DOT_SIZE_DP = 6;
    private static final int DOT_GAP_DP = 4;
    private static final int INDICATOR_MARGIN_DP = 8;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTurn = this::turnPage;

    private final List<Object> mData = new ArrayList<>();
    private MZHolderCreator<?> mCreator;
    private int mIndicatorNormalRes;
    private int mIndicatorSelectedRes;
    private boolean mIndicatorVisible = true;
    private boolean mTurning;
    private boolean mTouching;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Pages fill the banner edge to edge in this stub, without the scaled neighbouring pages
        // that MZBannerView shows by default.
        mPager = new WrapHeightPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(INDICATOR_MARGIN_DP);
        addView(mIndicator, lp);
    }

    /**
     * Shows one page per item. The creator is asked for a new holder for every page built; the
     * holder's view is created and then bound to the page's item.
     */
    public void setPages(List<?> data, MZHolderCreator<?> creator) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mCreator = creator;
        mPager.setAdapter(new PageAdapter());
        buildIndicator();
        if (mTurning) {
            scheduleTurn();
        }
    }

    /** Indicator dots drawn from the given drawables instead of the built-in dots. */
    public void setIndicatorRes(int normalRes, int selectedRes) {
        mIndicatorNormalRes = normalRes;
        mIndicatorSelectedRes = selectedRes;
        buildIndicator();
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        buildIndicator();
    }

    /** Starts turning the pages every few seconds. */
    public void start() {
        mTurning = true;
        scheduleTurn();
    }

    /** Stops the automatic turning. */
    public void pause() {
        mTurning = false;
        mHandler.removeCallbacks(mTurn);
    }

    // ---- turning ----

    private void scheduleTurn() {
        mHandler.removeCallbacks(mTurn);
        if (mTurning && !mTouching && isAttachedToWindow() && mData.size() > 1) {
            mHandler.postDelayed(mTurn, TURN_INTERVAL_MS);
        }
    }

    private void turnPage() {
        int count = mData.size();
        if (count > 1) {
            int next = (mPager.getCurrentItem() + 1) % count;
            // After the last page this stub jumps back to page 0 without animation, where
            // MZBannerView by default keeps scrolling forward in an endless loop.
            mPager.setCurrentItem(next, next != 0);
        }
        scheduleTurn();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // No turning under the user's finger.
            mTouching = true;
            mHandler.removeCallbacks(mTurn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    // ---- indicator ----

    private void buildIndicator() {
        mIndicator.removeAllViews();
        int count = mData.size();
        mIndicator.setVisibility(mIndicatorVisible && count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = mIndicatorNormalRes != 0
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(dp(DOT_SIZE_DP), dp(DOT_SIZE_DP));
            lp.leftMargin = dp(DOT_GAP_DP) / 2;
            lp.rightMargin = dp(DOT_GAP_DP) / 2;
            mIndicator.addView(dot, lp);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        int current = mPager.getCurrentItem();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ImageView dot = (ImageView) mIndicator.getChildAt(i);
            boolean selected = i == current;
            if (mIndicatorNormalRes != 0) {
                dot.setImageResource(selected ? mIndicatorSelectedRes : mIndicatorNormalRes);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selected ? 0xFFFFFFFF : 0x80FFFFFF);
                dot.setImageDrawable(circle);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---- pages ----

    private final class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZViewHolder<Object> holder = (MZViewHolder<Object>) mCreator.createViewHolder();
            View page = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mData.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /** A pager that, when its height is not fixed, takes the height of its tallest page. */
    private static final class WrapHeightPager extends ViewPager {

        WrapHeightPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The first pass lets the pager add its pages; then the pages are measured at their
            // natural height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            if (mode != MeasureSpec.EXACTLY) {
                int childWidthSpec = MeasureSpec.makeMeasureSpec(
                        getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
                int tallest = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    tallest = Math.max(tallest, child.getMeasuredHeight());
                }
                tallest += getPaddingTop() + getPaddingBottom();
                if (mode == MeasureSpec.AT_MOST) {
                    tallest = Math.min(tallest, MeasureSpec.getSize(heightMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tallest, MeasureSpec.EXACTLY));
            }
        }
    }
}
