/*
 * A TextView that treats taps on its left and right compound drawables as separate clicks. It
 * remembers the drawables passed to setCompoundDrawables. On each touch-down while enabled, it
 * checks whether x falls in either drawable's horizontal band widened by 15 pixels. A hit calls
 * that side's listener and turns the event into a cancel before TextView's own touch handling sees
 * it.
 */
package cn.net.zalvidor.incentivetravel.hz.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

public class CustomTextView extends TextView
{
    private static final String TAG = "CustomTextView";

    private Drawable rightDrawable;
    private Drawable leftDrawable;

    private OnClickListener rightListener;
    private OnClickListener leftListener;

    public CustomTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomTextView(Context context)
    {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
    {
        // 只记录第一次设置的左右图片
        if (rightDrawable == null)
        {
            rightDrawable = right;
        }
        if (leftDrawable == null)
        {
            leftDrawable = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * 设置drawableRight的监听
     * 
     * @param listener
     */
    public void setRightListener(OnClickListener listener)
    {
        this.rightListener = listener;
    }

    public void setLeftListener(OnClickListener listener)
    {
        this.leftListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (this.isEnabled())
        {
            LogUtil.i(TAG, "点击的位置x：" + event.getX());

            if (rightDrawable != null && event.getAction() == MotionEvent.ACTION_DOWN)
            {
                int eventX = (int) event.getX();

                int width = this.getWidth();
                int right1 = this.getTotalPaddingRight();
                int right2 = this.getPaddingRight();

                LogUtil.i(TAG, "width:" + width + "\nright1:" + right1 + "\nright2:" + right2);

                // The band spans from the drawable's left edge to the right padding, widened by 15
                // on each side: width 300, total right padding 60 and padding 10 give 225 < x <
                // 305.
                if (eventX > width - right1 - 15 && eventX < width - right2 + 15)
                {
                    if (rightListener != null)
                    {
                        LogUtil.i(TAG, "右侧图片点击到了");
                        rightListener.onClick(this);
                        // With the action changed to cancel, super.onTouchEvent treats the gesture
                        // as cancelled rather than as a press. The left check below also fails, so
                        // one touch fires at most one side.
                        event.setAction(MotionEvent.ACTION_CANCEL);

                    }
                }
            }

            if (leftDrawable != null && event.getAction() == MotionEvent.ACTION_DOWN)
            {
                int eventX = (int) event.getX();

                int totalPaddingLeft = this.getTotalPaddingLeft();
                int paddingLeft = this.getPaddingLeft();

                // Padding 10 and total padding 60 give -5 < x < 75.
                if (eventX > paddingLeft - 15 && eventX < totalPaddingLeft + 15)
                {
                    if (leftListener != null)
                    {
                        LogUtil.i(TAG, "左侧图片点击到了");
                        leftListener.onClick(this);
                        event.setAction(MotionEvent.ACTION_CANCEL);

                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }
}
