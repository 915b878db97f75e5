/*
 * A one-second Y-axis flip that turns a view edge-on and back while pushing it along the camera's
 * z axis, pivoting about a point derived from the constructor arguments. Each frame reports its
 * interpolated time to an optional listener before the matrix is built.
 */
package cn.net.zalvidor.incentivetravel.hz.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FacilityPageAnim extends Animation
{
    public static final float DEPTH_Z = 310.0f;
    private float mCenterX, mCenterY;

    private Camera camera = new Camera();

    private InterpolatedTimeListener mListener;

    public FacilityPageAnim(float centerX, float centerY)
    {
        // The pivot is half the given x and a sixth of the given y, so 600 and 900 pivot at (300,
        // 150).
        this.mCenterX = centerX / 2;
        this.mCenterY = centerY / 6;
        setDuration(1000);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);

        // A fresh Camera on each initialize starts every run from an untransformed camera.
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
            // Degrees run from 0 to 90 in the first half, then jump to -90 and return to 0: t 0.75
            // gives 135 - 180 = -45.
            degrees -= 180.0f;
        }

        // Depth is zero at both ends and peaks at 155 at t 0.5; t 0.25 gives 77.5.
        float depthZ = (0.5f - Math.abs(interpolatedTime - 0.5f)) * DEPTH_Z;

        // 暂存Matrix
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0.0f, 0.0f, depthZ);
        camera.rotateY(degrees);
        // 输出最终效果到Matrix
        camera.getMatrix(matrix);
        // 补偿transformation
        // Matrix矩阵乘积的顺序是逆序的
        matrix.preTranslate(-mCenterX, -mCenterY);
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
