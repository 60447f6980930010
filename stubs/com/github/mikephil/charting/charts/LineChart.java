// Stand-in for MPAndroidChart's LineChart (not served by any registry): keeps the data, axes, legend, marker and listener it is given, draws a plain polyline and selects the nearest entry on a tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * The legend and description are kept but never drawn here, while the library's chart draws
     * both while they are enabled.
     */
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Where entries are drawn, as of the last onDraw; taps are mapped through it.
     */
    private final RectF mContent = new RectF();
    private LineData mData;
    private MarkerView mMarker;
    private boolean mDrawMarkers = true;
    private OnChartValueSelectedListener mListener;
    private Entry mSelected;
    private float mPhaseX = 1f;
    /**
     * Dragging and scaling flags are only stored: this stub handles no drag or pinch, unlike the
     * library's chart, which pans and zooms by touch.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDrawGridBackground = false;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Takes the axis ranges from the data again and drops the selection.
     */
    public void notifyDataSetChanged() {
        mSelected = null;
        if (mData != null && mData.getXMin() <= mData.getXMax()) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
            mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setMarker(MarkerView marker) {
        this.mMarker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        this.mDrawMarkers = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.mListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
        this.mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.mScaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.mDrawGridBackground = enabled;
    }

    /**
     * Reveals the lines from left to right over the given time.
     */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float toPixelX(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return range == 0f ? mContent.centerX()
                : mContent.left + (x - mXAxis.getAxisMinimum()) / range * mContent.width();
    }

    private float toPixelY(float y) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        return range == 0f ? mContent.centerY()
                : mContent.bottom - (y - mAxisLeft.getAxisMinimum()) / range * mContent.height();
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mXAxis.getTextSize() * dp);
        float textHeight = mPaint.getTextSize();
        String top = label(mAxisLeft, mAxisLeft.getAxisMaximum());
        String bottom = label(mAxisLeft, mAxisLeft.getAxisMinimum());
        float left = mAxisLeft.isEnabled()
                ? Math.max(mPaint.measureText(top), mPaint.measureText(bottom)) + 4 * dp : 0f;
        mContent.set(getPaddingLeft() + left, getPaddingTop() + textHeight,
                getWidth() - getPaddingRight() - 4 * dp,
                getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? 2 * textHeight : 0f));
        boolean hasEntries = mData != null && mData.getXMin() <= mData.getXMax();

        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        // Only the left axis is drawn, with a label at each end and lines at the top and bottom,
        // whereas the library's chart also draws the enabled-by-default right axis and a label and
        // grid line for each computed axis value.
        if (mAxisLeft.isEnabled()) {
            mPaint.setColor(mAxisLeft.getTextColor());
            canvas.drawText(bottom, getPaddingLeft(), mContent.bottom, mPaint);
            if (mAxisLeft.isDrawTopYLabelEntryEnabled()) {
                canvas.drawText(top, getPaddingLeft(), mContent.top + textHeight, mPaint);
            }
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
            }
        }
        // Labels split the range into equal steps and sit below the chart, whereas the library
        // rounds label intervals to tidy numbers and puts x-axis labels at the top by default.
        if (mXAxis.isEnabled() && hasEntries) {
            mPaint.setColor(mXAxis.getTextColor());
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            }
            int count = Math.max(2, mXAxis.getLabelCount());
            float min = mXAxis.getAxisMinimum();
            float step = (mXAxis.getAxisMaximum() - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                String text = label(mXAxis, min + i * step);
                float half = mPaint.measureText(text) / 2f;
                float x = Math.max(half, Math.min(toPixelX(min + i * step), getWidth() - half));
                canvas.drawText(text, x - half, mContent.bottom + 1.5f * textHeight, mPaint);
            }
        }
        if (!hasEntries) {
            return;
        }

        int saved = canvas.save();
        canvas.clipRect(0f, 0f, mContent.left + mContent.width() * mPhaseX, getHeight());
        // Entries are joined with straight segments and dotted with circles, but no value text is
        // drawn, unlike the library, whose data sets draw each entry's value by default.
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            Path path = new Path();
            for (Entry e : set.getValues()) {
                if (path.isEmpty()) {
                    path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                } else {
                    path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * dp);
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            for (Entry e : set.getValues()) {
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), set.getCircleRadius() * dp, mPaint);
            }
        }
        canvas.restoreToCount(saved);

        if (mDrawMarkers && mMarker != null && mSelected != null) {
            mMarker.draw(canvas, toPixelX(mSelected.getX()), toPixelY(mSelected.getY()));
        }
    }

    /**
     * A tap selects the entry nearest to it across the width: the marker is refreshed for it and
     * the listener told. Without entries the listener hears that nothing was selected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, but only a lifted finger acts; the library's chart also drags,
        // pinches and zooms on a double tap.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // Tapping the entry that is already selected selects it again here, whereas the library
        // clears the highlight and calls onNothingSelected.
        mSelected = null;
        int selectedSet = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; mData != null && i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getValues()) {
                float distance = Math.abs(toPixelX(e.getX()) - event.getX());
                if (distance < best) {
                    best = distance;
                    mSelected = e;
                    selectedSet = i;
                }
            }
        }
        if (mSelected == null) {
            if (mListener != null) {
                mListener.onNothingSelected();
            }
        } else {
            Highlight highlight = new Highlight(mSelected.getX(), mSelected.getY(), selectedSet);
            if (mMarker != null) {
                mMarker.refreshContent(mSelected, highlight);
            }
            if (mListener != null) {
                mListener.onValueSelected(mSelected, highlight);
            }
        }
        invalidate();
        performClick();
        return true;
    }
}
