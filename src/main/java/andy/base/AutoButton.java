/*
 * Circular close button that stays disabled while it draws a green countdown arc over a
 * translucent disc, then re-enables itself. startTimer() arms the count and posts run(), run()
 * advances the arc once per second and redraws, and onDraw() paints disc and arc only while the
 * count runs; stopTimer() ends it early. With setAutoClose(true) the button clicks itself when the
 * count ends.
 */
package andy.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoButton extends ImageView implements Runnable
{
	private final RectF rectRound = new RectF();
	private final RectF rectArc = new RectF();
											
	private float paintWidth = 16;
	
    /**
     * -90 degrees starts the arc at the top, sweeping clockwise.
     */
    private final float startAngle = -90;
	private float sweepAngle  = 0;
	private Paint mPaint;
	private Paint mBg;
	
	private int closeTimer = -1;
	private boolean bRunning = false;
    private final Handler mHandler = new Handler();
	private int delayTimer = 0;
	private boolean bAutoClose=false;

	public AutoButton(Context context) {
		this(context, null);
	}

	public AutoButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoButton(Context context, AttributeSet attrs, int styleId) {

		super(context, attrs, styleId);
		
		setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		setClickable(true);
		setFocusable(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		rectRound.set(0, 0, right - left, bottom - top);

		rectArc.set(rectRound);
		rectRound.inset(5, 5);

		// Stroke is 5% of the inset width, clamped to 5–16 px, and the arc rect is inset by half
		// the stroke more so it stays on the disc. Example: a 120 px button gives a 110 px disc,
		// 5.5 px stroke and 6.75 px arc inset.
		paintWidth = rectRound.width() * 0.05f;
		if (paintWidth < 5) paintWidth = 5;
		else if (paintWidth > 16) paintWidth = 16;
		float inset = 5 + paintWidth / 2 - 1;
		
		rectArc.inset(inset, inset);
	}

	@Override
	public void run()
	{
		if (closeTimer >= 0)
        {
			bRunning = true;
			// Integer arithmetic, so timer must be positive. With delayTimer 5 the arc reads 0,
			// 72, 144, 216, 288, 360 degrees over six ticks, and the seventh re-enables the
			// button.
			sweepAngle = ((delayTimer - closeTimer) * 360) / delayTimer;
			closeTimer--;
			invalidate();
			mHandler.postDelayed(this, 1000);
        }
		else
		{
			bRunning = false;
			setEnabled(true);
			if (bAutoClose)
				performClick();	
		}
	}
		
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		// Paints are built once on first draw, so the stroke width from that layout is kept if the
		// button is later resized.
		if (mPaint == null)
		{
			mPaint = new Paint();
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(paintWidth);
			mPaint.setColor(Color.GREEN);
			mPaint.setAntiAlias(true);
			
			mBg = new Paint();
			mBg.setAntiAlias(true);
			mBg.setColor(0x66000000);
			mBg.setStyle(Paint.Style.FILL);
		}	
		if (bRunning)
        {
			float r = Math.min(rectRound.width(), rectRound.height()) * 0.5f;
			
			canvas.drawCircle(rectRound.centerX(), rectRound.centerY(), r , mBg);
			canvas.drawArc(rectArc, startAngle, sweepAngle, false, mPaint);
        }
	}
		
	public AutoButton setAutoClose(boolean auto)
	{
		bAutoClose = auto;
		return this;
	}

	public AutoButton startTimer(int timer)
	{
		setEnabled(false);
		
		delayTimer = timer;
		bRunning = true;
		closeTimer = timer;
		// Removing a pending tick first keeps a restart from running two countdowns at once.
		mHandler.removeCallbacks(this);
		mHandler.post(this);
		setVisibility(VISIBLE);
		return this;
	}
	
	public AutoButton stopTimer()
	{
		closeTimer = -1;
		bRunning = false;
		mHandler.removeCallbacks(this);
		setEnabled(true);
		return this;
	}
	
	@Override
	public void setVisibility(int visibility) 
	{
		super.setVisibility(visibility);
	}
}
