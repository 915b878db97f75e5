/*
 * The same one-second Y-axis flip with a depth push as FacilityPageAnim, except the pivot is
 * exactly the point passed to the constructor. An optional listener sees each frame's interpolated
 * time before the transformation is built.
 */
package cn.net.zalvidor.incentivetravel.hz.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
	 * 自定义动画
	 */
public class HomePageAnim extends Animation
{
    public static final float DEPTH_Z = 310.0f;
    private float mCenterX, mCenterY;

    private Camera camera = new Camera();

    private InterpolatedTimeListener mListener;

    public HomePageAnim(float centerX, float centerY)
    {
        this.mCenterX = centerX;
        this.mCenterY = centerY;
        setDuration(1000);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);

        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        if (mListener != null)
        {
            mListener.interpolatedTime(interpolatedTime);
        }

        final float from = 0.0f;
        final float to = 180.0f;

        float degrees = from + (to - from) * interpolatedTime;
        final boolean overHalf = interpolatedTime > 0.5f;
        if (overHalf)
        {
            degrees -= 180.0f;
        }

        float depthZ = (0.5f - Math.abs(interpolatedTime - 0.5f)) * DEPTH_Z;

        // 暂存Matrix
        Matrix matrix = t.getMatrix();
        // Saving and restoring around the per-frame calls keeps translations and rotations from
        // piling up across frames.
        camera.save();
        camera.translate(0.0f, 0.0f, depthZ);
        camera.rotateY(degrees);
        // 输出最终效果到Matrix
        camera.getMatrix(matrix);
        // 补偿transformation
        // Matrix矩阵乘积的顺序是逆序的
        matrix.preTranslate(-mCenterX, -mCenterY);
        // The pre and post translations move the pivot to (mCenterX, mCenterY), so the view turns
        // about that point rather than its top-left corner.
        matrix.postTranslate(mCenterX, mCenterY);
        camera.restore();
    }

    public void setInterplotedTimeListener(InterpolatedTimeListener listener)
    {
        this.mListener = listener;
    }

    public interface InterpolatedTimeListener
    {
        public void interpolatedTime(float interpolatedTime);
    }
}
