// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): the data sets of one
// chart, their combined x/y range (overall and per y axis), and lookups of sets and entries.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;
    protected float mLeftAxisMax = -Float.MAX_VALUE;
    protected float mLeftAxisMin = Float.MAX_VALUE;
    protected float mRightAxisMax = -Float.MAX_VALUE;
    protected float mRightAxisMin = Float.MAX_VALUE;

    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public ChartData(List<T> sets) {
        // A null list is replaced by an empty one here, where the library stores the null as
        // given.
        mDataSets = sets == null ? new ArrayList<T>() : sets;
        notifyDataChanged();
    }

    /** Recomputes the ranges after the data sets or their entries changed. */
    public void notifyDataChanged() {
        calcMinMax();
    }

    public void calcMinMaxY(float fromX, float toX) {
        for (T set : getDataSets()) set.calcMinMaxY(fromX, toX);
        calcMinMax();
    }

    protected void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mLeftAxisMax = -Float.MAX_VALUE;
        mLeftAxisMin = Float.MAX_VALUE;
        mRightAxisMax = -Float.MAX_VALUE;
        mRightAxisMin = Float.MAX_VALUE;
        for (T set : getDataSets()) calcMinMax(set);
    }

    protected void calcMinMax(T d) {
        if (d == null || d.getEntryCount() == 0) return;
        if (d.getYMax() < d.getYMin()) return; // no valid y
        mYMax = Math.max(mYMax, d.getYMax());
        mYMin = Math.min(mYMin, d.getYMin());
        mXMax = Math.max(mXMax, d.getXMax());
        mXMin = Math.min(mXMin, d.getXMin());
        if (d.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            mLeftAxisMax = Math.max(mLeftAxisMax, d.getYMax());
            mLeftAxisMin = Math.min(mLeftAxisMin, d.getYMin());
        } else {
            mRightAxisMax = Math.max(mRightAxisMax, d.getYMax());
            mRightAxisMin = Math.min(mRightAxisMin, d.getYMin());
        }
    }

    public int getDataSetCount() {
        return getDataSets().size();
    }

    public float getYMin() {
        return mYMin;
    }

    /** Minimum y of the sets on axis; the other axis' minimum when no set uses this axis. */
    public float getYMin(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            return mLeftAxisMin == Float.MAX_VALUE ? mRightAxisMin : mLeftAxisMin;
        }
        return mRightAxisMin == Float.MAX_VALUE ? mLeftAxisMin : mRightAxisMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.LEFT) {
            return mLeftAxisMax == -Float.MAX_VALUE ? mRightAxisMax : mLeftAxisMax;
        }
        return mRightAxisMax == -Float.MAX_VALUE ? mLeftAxisMax : mRightAxisMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /** The first set whose label equals label (ignoring case if asked), or null. */
    public T getDataSetByLabel(String label, boolean ignorecase) {
        for (T set : getDataSets()) {
            String setLabel = set.getLabel();
            // A null label finds no set with ignorecase and matches a set with a null label
            // without it, where the library calls equals or equalsIgnoreCase on the label and so
            // throws a NullPointerException.
            if (ignorecase ? (label != null && label.equalsIgnoreCase(setLabel))
                    : (label == null ? setLabel == null : label.equals(setLabel))) {
                return set;
            }
        }
        return null;
    }

    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        if (index < 0 || index >= sets.size()) return null;
        return sets.get(index);
    }

    public void addDataSet(T d) {
        if (d == null) return;
        mDataSets.add(d);
        calcMinMax(d);
    }

    public boolean removeDataSet(T d) {
        if (d == null) return false;
        boolean removed = mDataSets.remove(d);
        if (removed) notifyDataChanged();
        return removed;
    }

    public boolean removeDataSet(int index) {
        if (index < 0 || index >= mDataSets.size()) return false;
        return removeDataSet(mDataSets.get(index));
    }

    public void addEntry(Entry e, int dataSetIndex) {
        T set = getDataSetByIndex(dataSetIndex);
        // An index outside the data sets is dropped without a message here, where the library logs
        // an error for it.
        if (set == null) return;
        @SuppressWarnings("unchecked") IDataSet<Entry> entries = (IDataSet<Entry>) set;
        if (entries.addEntry(e)) calcMinMax(set);
    }

    /** The entry a highlight points at: in its data set, the one at its x (nearest its y). */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) return null;
        return set.getEntryForXValue(highlight.getX(), highlight.getY());
    }

    public int getIndexOfDataSet(T dataSet) {
        return getDataSets().indexOf(dataSet);
    }

    public int[] getColors() {
        int count = 0;
        for (T set : getDataSets()) count += set.getColors().size();
        int[] colors = new int[count];
        int i = 0;
        for (T set : getDataSets()) for (Integer color : set.getColors()) colors[i++] = color;
        return colors;
    }

    public void setValueFormatter(ValueFormatter f) {
        if (f == null) return;
        for (T set : getDataSets()) set.setValueFormatter(f);
    }

    public void setValueTextColor(int color) {
        for (T set : getDataSets()) set.setValueTextColor(color);
    }

    public void setValueTypeface(Typeface tf) {
        for (T set : getDataSets()) set.setValueTypeface(tf);
    }

    public void setValueTextSize(float size) {
        for (T set : getDataSets()) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : getDataSets()) set.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : getDataSets()) set.setHighlightEnabled(enabled);
    }

    public boolean isHighlightEnabled() {
        for (T set : getDataSets()) if (!set.isHighlightEnabled()) return false;
        return true;
    }

    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }

    public T getMaxEntryCountSet() {
        T max = null;
        for (T set : getDataSets()) if (max == null || set.getEntryCount() > max.getEntryCount()) max = set;
        return max;
    }
}
