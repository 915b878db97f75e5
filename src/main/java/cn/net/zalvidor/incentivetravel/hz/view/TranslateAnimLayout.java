/*
 * A LinearLayout that slides its children into place one after another. Each child gets its own
 * translate animation from a vertical offset back to its laid-out position, started 100 ms after
 * the previous child's.
 */
package cn.net.zalvidor.incentivetravel.hz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import cn.net.zalvidor.incentivetravel.hz.util.LogUtil;

/**
	 * 自定义平移动画layout
	 * 自动实现其子布局以递增方式出现
	 */
public class TranslateAnimLayout extends LinearLayout
{
    private static final String TAG = "TranslateAnimLayout";

    public TranslateAnimLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TranslateAnimLayout(Context context)
    {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    public void startAnimation(int startY)
    {
        int count = getChildCount();
        LogUtil.i(TAG, "渐显动画开始 startY:" + startY);
        for (int i = 0; i < count; i++)
        {
            startAnimation(i, startY);
        }
    }

    public void startAnimation(final int index, int startY)
    {
        // Moves from startY pixels below the child, or above if negative, back to zero; startY 200
        // makes each child rise 200 pixels.
        TranslateAnimation anim = new TranslateAnimation(0, 0, startY, 0);
        anim.setDuration(1100);
        // Child 3 waits 300 ms and finishes 1400 ms after the call.
        anim.setStartOffset(index * 100);
        anim.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {
                // Visibility is set when the animation actually starts, after its offset, so
                // children kept invisible beforehand appear only on their turn.
                getChildAt(index).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
            }
        });
        // index must be a current child position.
        getChildAt(index).startAnimation(anim);

        LogUtil.i(TAG, "第" + index + "个动画启动");
    }
}
