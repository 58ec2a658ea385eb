// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a job that
// zooms a chart by scaleX/scaleY around the pixel of (xValue, yValue). Kept in a static pool (the app
// swaps the pool through reflection).
package com.github.mikephil.charting.jobs;

import android.graphics.Matrix;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class ZoomJob extends ObjectPool.Poolable implements Runnable {

    private static ObjectPool<ZoomJob> pool = ObjectPool.create(1, new ZoomJob(null, 0f, 0f, 0f, 0f, null, null, null));

    protected ViewPortHandler mViewPortHandler;
    protected float scaleX;
    protected float scaleY;
    protected float xValue;
    protected float yValue;
    protected Transformer mTrans;
    protected YAxis.AxisDependency axisDependency;
    protected View view;

    public ZoomJob(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue, float yValue,
                   Transformer trans, YAxis.AxisDependency axis, View v) {
        this.mViewPortHandler = viewPortHandler;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.xValue = xValue;
        this.yValue = yValue;
        this.mTrans = trans;
        this.axisDependency = axis;
        this.view = v;
    }

    public static ZoomJob getInstance(ViewPortHandler viewPortHandler, float scaleX, float scaleY, float xValue,
                                      float yValue, Transformer trans, YAxis.AxisDependency axis, View v) {
        ZoomJob job = pool.get();
        job.mViewPortHandler = viewPortHandler;
        job.scaleX = scaleX;
        job.scaleY = scaleY;
        job.xValue = xValue;
        job.yValue = yValue;
        job.mTrans = trans;
        job.axisDependency = axis;
        job.view = v;
        return job;
    }

    @Override
    public void run() {
        if (mViewPortHandler != null && mTrans != null) {
            float[] pts = new float[]{xValue, Float.isNaN(yValue) ? 0f : yValue};
            mTrans.pointValuesToPixel(pts);
            Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
            // MPAndroidChart's ZoomJob scales the touch matrix and then scrolls so that (xValue,
            // yValue) is centred, using the axis range of axisDependency; this stub scales about
            // that point's pixel instead and never reads axisDependency.
            m.postScale(scaleX, scaleY, pts[0] - mViewPortHandler.contentLeft(),
                    Float.isNaN(yValue) ? 0f : pts[1] - mViewPortHandler.contentTop());
            mViewPortHandler.refresh(m, view, true);
        }
        mViewPortHandler = null;
        mTrans = null;
        view = null;
        pool.recycle(this);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ZoomJob(null, 0f, 0f, 0f, 0f, null, null, null);
    }
}
