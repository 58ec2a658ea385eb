// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a data set holding its
// entries (ordered by x), their x/y range, and lookups of entries by x.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {

    /** How a lookup by x picks an entry when none sits exactly at x. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    protected List<T> mValues;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        super(label);
        this.mValues = values;
        if (mValues == null) mValues = new ArrayList<>();
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        if (mValues == null) return;
        for (T e : mValues) calcMinMax(e);
    }

    protected void calcMinMax(T e) {
        if (e == null) return;
        calcMinMaxX(e);
        calcMinMaxY(e);
    }

    protected void calcMinMaxX(T e) {
        if (Float.isNaN(e.getX())) return;
        if (e.getX() < mXMin) mXMin = e.getX();
        if (e.getX() > mXMax) mXMax = e.getX();
    }

    protected void calcMinMaxY(T e) {
        if (Float.isNaN(e.getY())) return;
        if (e.getY() < mYMin) mYMin = e.getY();
        if (e.getY() > mYMax) mYMax = e.getY();
    }

    @Override
    public void calcMinMaxY(float fromX, float toX) {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        if (mValues == null || mValues.isEmpty()) return;
        for (T e : mValues) {
            // Only entries with x inside fromX to toX count here, where the library rounds the
            // range ends down and up to entries and so also counts the nearest entry just outside
            // each end.
            if (e.getX() >= fromX && e.getX() <= toX) calcMinMaxY(e);
        }
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    public List<T> getValues() {
        return mValues;
    }

    public void setValues(List<T> values) {
        // A null list becomes an empty one here; the library stores the null.
        mValues = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public boolean addEntry(T e) {
        if (e == null) return false;
        if (mValues == null) mValues = new ArrayList<>();
        calcMinMax(e);
        return mValues.add(e);
    }

    public void addEntryOrdered(T e) {
        if (e == null) return;
        int index = 0;
        while (index < mValues.size() && mValues.get(index).getX() <= e.getX()) index++;
        mValues.add(index, e);
        calcMinMax(e);
    }

    @Override
    public boolean removeEntry(T e) {
        if (e == null || mValues == null) return false;
        boolean removed = mValues.remove(e);
        if (removed) calcMinMax();
        return removed;
    }

    @Override
    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getEntryIndex(T e) {
        return mValues.indexOf(e);
    }

    /** The entry at index, or null outside the entries. */
    @Override
    public T getEntryForIndex(int index) {
        // The library returns mValues.get(index) unchecked, so an index outside the entries throws
        // there instead of giving null.
        if (index < 0 || index >= mValues.size()) return null;
        return mValues.get(index);
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        int index = getEntryIndex(xValue, closestToY, rounding);
        return index > -1 ? mValues.get(index) : null;
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        return getEntryForXValue(xValue, closestToY, Rounding.CLOSEST);
    }

    /**
     * Index of the entry nearest to xValue (UP: not left of it where possible, DOWN: not right of it).
     * Among entries sharing that x, the one nearest to closestToY unless that is NaN. -1 when empty.
     */
    @Override
    public int getEntryIndex(float xValue, float closestToY, Rounding rounding) {
        if (mValues == null || mValues.isEmpty() || Float.isNaN(xValue)) return -1;
        int size = mValues.size();
        int low = 0;
        int high = size;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (mValues.get(mid).getX() < xValue) low = mid + 1;
            else high = mid;
        }
        int closest;
        if (low >= size) closest = size - 1;
        else if (low == 0) closest = 0;
        else closest = (xValue - mValues.get(low - 1).getX() <= mValues.get(low).getX() - xValue) ? low - 1 : low;

        float closestX = mValues.get(closest).getX();
        if (rounding == Rounding.UP && closestX < xValue && closest < size - 1) closest++;
        else if (rounding == Rounding.DOWN && closestX > xValue && closest > 0) closest--;

        closestX = mValues.get(closest).getX();
        int first = closest;
        while (first > 0 && mValues.get(first - 1).getX() == closestX) first--;
        if (Float.isNaN(closestToY)) return first;
        int best = first;
        float bestDistance = Math.abs(mValues.get(first).getY() - closestToY);
        for (int i = first + 1; i < size && mValues.get(i).getX() == closestX; i++) {
            float distance = Math.abs(mValues.get(i).getY() - closestToY);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /** All entries whose x is exactly xValue. */
    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> entries = new ArrayList<>();
        // Scans every entry, so matches are found even out of x order; the library binary-searches
        // and relies on entries sorted by x.
        for (T e : mValues) {
            if (e.getX() == xValue) entries.add(e);
        }
        return entries;
    }

    @Override
    public String toString() {
        return "DataSet, label: " + getLabel() + ", entries: " + mValues.size();
    }
}
