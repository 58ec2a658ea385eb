// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a job that
// scrolls a chart so that (xValue, yValue) sits at the content's left edge. Kept in a static pool
// (the app swaps the pool through reflection).
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.utils.ObjectPool;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MoveViewJob extends ObjectPool.Poolable implements Runnable {

    private static ObjectPool<MoveViewJob> pool = ObjectPool.create(2, new MoveViewJob(null, 0f, 0f, null, null));

    protected ViewPortHandler mViewPortHandler;
    protected float xValue;
    protected float yValue;
    protected Transformer mTrans;
    protected View view;

    public MoveViewJob(ViewPortHandler viewPortHandler, float xValue, float yValue, Transformer trans, View v) {
        this.mViewPortHandler = viewPortHandler;
        this.xValue = xValue;
        this.yValue = yValue;
        this.mTrans = trans;
        this.view = v;
    }

    public static MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue,
                                          Transformer trans, View v) {
        MoveViewJob job = pool.get();
        job.mViewPortHandler = viewPortHandler;
        job.xValue = xValue;
        job.yValue = yValue;
        job.mTrans = trans;
        job.view = v;
        return job;
    }

    @Override
    public void run() {
        if (mViewPortHandler != null && mTrans != null) {
            float[] pts = new float[]{xValue, yValue};
            mTrans.pointValuesToPixel(pts);
            android.graphics.Matrix m = new android.graphics.Matrix(mViewPortHandler.getMatrixTouch());
            // Only x is shifted here, whereas MPAndroidChart's MoveViewJob also shifts y, so that
            // the point lands at the content's top-left corner.
            m.postTranslate(mViewPortHandler.contentLeft() - pts[0], 0f);
            mViewPortHandler.refresh(m, view, true);
        }
        mViewPortHandler = null;
        mTrans = null;
        view = null;
        pool.recycle(this);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new MoveViewJob(null, 0f, 0f, null, null);
    }
}
