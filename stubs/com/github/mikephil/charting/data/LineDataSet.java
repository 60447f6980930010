// Stand-in for MPAndroidChart's LineDataSet (not served by any registry): keeps the entries, label and style of one line and its value range.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Holds one line's entries, label and style settings, and keeps the entries' x and y range, which
 * notifyDataSetChanged computes at construction.
 */
public class LineDataSet implements ILineDataSet {
    private final String mLabel;
    private List<Entry> mValues;
    private float mXMin, mXMax, mYMin, mYMax;

    private int mColor = Color.BLUE;
    private int mCircleColor = Color.BLUE;
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 10f;
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawIcons = true;
    private boolean mDrawValues = true;
    private boolean mDrawFilled = false;
    private float mFormLineWidth = 1f;
    private float mFormSize = 8f;
    private DashPathEffect mFormLineDashEffect;
    private DashPathEffect mHighlightDashEffect;
    private IFillFormatter mFillFormatter;

    /**
     * A null list throws in notifyDataSetChanged here, unlike MPAndroidChart, which substitutes an
     * empty list.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.mValues = values;
        this.mLabel = label;
        notifyDataSetChanged();
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public List<Entry> getValues() {
        return mValues;
    }

    /**
     * The range is recomputed by notifyDataSetChanged.
     */
    public void setValues(List<Entry> values) {
        this.mValues = values;
    }

    /**
     * Recomputes the range of the entries; with no entries the minimums end up above the
     * maximums.
     */
    public void notifyDataSetChanged() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (Entry e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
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
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int color) {
        this.mCircleColor = color;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Stores the width as given, unlike MPAndroidChart, which clamps it to between 0 and 10 and
     * converts it from dp to pixels.
     */
    public void setLineWidth(float width) {
        this.mLineWidth = width;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        this.mCircleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.mDrawCircleHole = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        this.mDrawIcons = enabled;
    }

    public void setValueTextColor(int color) {
        this.mValueTextColor = color;
    }

    public void setValueTextSize(float size) {
        this.mValueTextSize = size;
    }

    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        this.mDrawFilled = enabled;
    }

    public void setFormLineWidth(float width) {
        this.mFormLineWidth = width;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        this.mFormLineDashEffect = effect;
    }

    public void setFormSize(float size) {
        this.mFormSize = size;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        this.mHighlightDashEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public IFillFormatter getFillFormatter() {
        return mFillFormatter;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        this.mFillFormatter = formatter;
    }
}
