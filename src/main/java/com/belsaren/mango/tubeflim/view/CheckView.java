/*
 * Draws a numeric verification code as a custom view. On each draw it fills the background and
 * places each digit at an evenly stepped x and a random y in the lower 30% of the view. It then
 * scatters random lines and one-pixel dots over the digits. Digits are generated in onDraw only
 * when mCheckCode is empty, so they stay the same across redraws until setCheckCode or
 * makeCheckCode replaces them, and invalidateCheckCode only reshuffles positions.
 */
package com.belsaren.mango.tubeflim.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belsaren.mango.tubeflim.R;

/**
 * 验证码控件
 *
 */

public class CheckView extends View {

    String mCheckCode = null;
    /**
     * One shared paint draws the digits, lines and dots, and its text size and stroke width are
     * fixed in the constructor.
     */
    Paint mTempPaint = new Paint();

    Context mContext;

    /**
     * 线的个数，小点的个数，字体个数，字体大小，背景颜色
     */
    private final int mLineNum;
    private final int mPointNum;
    private final int mTextLength;
    private final float mTextSize;
    private final int mBgColor;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CheckView);
        // 属性下标对应 R.styleable.CheckView 中的顺序
        mPointNum = typedArray.getInteger(2, 0);
        mLineNum = typedArray.getInteger(1, 0);
        mTextLength =
                typedArray.getInteger(4, 4);
        mTextSize = typedArray.getDimension(5,
                20);
        mBgColor = typedArray.getColor(0,
                Color.WHITE);
        typedArray.recycle();

        mTempPaint.setAntiAlias(true);
        mTempPaint.setTextSize(mTextSize);
        mTempPaint.setStrokeWidth(3);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 如果传入字符串是空，则随机产生字符串
        if (TextUtils.isEmpty(mCheckCode)) {
            mCheckCode = makeCheckCode();
        }

        canvas.drawColor(mBgColor);

        /**
         * 绘制字符串
         */
        int randomY = getHeight();
        int randomX = getWidth();

        // The first digit starts half a slot in, and later digits step by width/(mTextLength+1);
        // for example, a width of 400 with 4 digits gives x = 50, 130, 210, 290.
        int textItem_x_Offset = randomX / mTextLength / 2;
        char[] textItems = mCheckCode.toCharArray();

        // The loop runs mTextLength times, so the code string must hold at least that many
        // characters.
        for (int i = 0; i < mTextLength; i++) {
            canvas.drawText("" + textItems[i], textItem_x_Offset,
                    getPoint(randomY), mTempPaint);
            textItem_x_Offset += randomX / (mTextLength + 1);
        }

        /**
         * 绘制干扰线
         */
        for (int i = 0; i < mLineNum; i++) {
            int[] line = getLine(randomY, randomX);
            canvas.drawLine(line[0], line[1], line[2], line[3], mTempPaint);
        }

        /**
         * 绘制小圆点
         */
        for (int i = 0; i < mPointNum; i++) {
            int[] point = getPoint(randomY, randomX);
            canvas.drawCircle(point[0], point[1], 1, mTempPaint);
        }

    }

    /***
     * 重绘验证码
     */
    public void invalidateCheckCode() {
        invalidate();
    }

    public String getCheckCode() {
        return mCheckCode;
    }

    public void setCheckCode(String mCheckCode) {
        this.mCheckCode = mCheckCode;
    }

    /***
     * 生成一个字符串
     */
    public String makeCheckCode() {
        String factor = "0123456789";
        StringBuffer sb = new StringBuffer();
        int range = factor.length();

        for (int i = 0; i < mTextLength; i++) {
            // Math.random() is below 1, so the cast truncates to a digit from 0 to range-1, which
            // is 0 to 9 here.
            sb.append((int) (Math.random() * range));
        }

        mCheckCode = sb.toString();
        return mCheckCode;
    }

    /***
     * 获取一个位于 0.7*ScreenHeight -- ScreenHeight区间的随机坐标点
     */
    public int getPoint(int ScreenHeight) {
        // For example, a height of 100 gives a y from 70 to 99, which keeps the text baselines in
        // the lower part of the view.
        return (int) ((Math.random() * 0.3 + 0.7) * ScreenHeight);
    }

    /***
     * 获取一个干扰线的坐标 返回数组 [x0,y0,x1,y1]
     */
    public static int[] getLine(int ScreenHeight, int ScreenWidth) {
        int[] tmp = new int[]{0, 0, 0, 0};

        for (int i = 0; i < 4; i += 2) {
            // Even indices take an x within the width and odd indices take a y within the height,
            // giving two random endpoints.
            tmp[i] = (int) (Math.random() * ScreenWidth);
            tmp[i + 1] = (int) (Math.random() * ScreenHeight);
        }

        return tmp;
    }

    /***
     * 获取小点坐标 返回数组前两位为 [x,y]
     */
    public static int[] getPoint(int ScreenHeight, int ScreenWidth) {
        // Only the first two slots are filled, and onDraw reads just those two.
        int[] tmp = new int[]{0, 0, 0, 0};

        tmp[0] = (int) (Math.random() * ScreenWidth);
        tmp[1] = (int) (Math.random() * ScreenHeight);

        return tmp;
    }
}
