/*
 * A RecyclerView that always installs its own GridLayoutManager. On each measure pass it sets the
 * span count to the number of columns of the configured width that fit into the measured width.
 * The column width comes from the standard android:columnWidth attribute; without it the grid
 * stays at one span.
 */
package com.tallerex.mobile2015.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView implementation that automatically determines the span count of a {@link GridLayoutManager},
 * based on the width of the view and a desired column width.
 */
public class AutofitRecyclerView extends RecyclerView {

    private GridLayoutManager layoutManager;
    /**
     * -1 means no column width is configured, and onMeasure then leaves the span count alone.
     */
    private int columnWidth = -1;
    private boolean autofitEnabled = true;

    public AutofitRecyclerView(Context context) {
        super(context);
        initLayout(context, null);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = {
                    android.R.attr.columnWidth
            };

            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // The dimension is converted to pixels; -1 is returned when the attribute is absent
            // from the layout.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }
        // Starts with a single span; onMeasure replaces it once the width is known.
        layoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(layoutManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0 && autofitEnabled) {
            // Integer division drops the remainder, and max keeps at least one column. For
            // example, 1000 px with 300 px columns gives 3 spans, and 200 px gives 0, which is
            // raised to 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            layoutManager.setSpanCount(spanCount);
        }
    }
}
