/*
 * Draws a divider before every item except the first in a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves space equal to the divider's intrinsic size, above
 * each item or to its left when the layout is horizontal. onDraw paints the divider into that
 * space. Both methods read the layout orientation through getOrientation, which throws for any
 * other layout manager. A null divider leaves only the superclass behaviour.
 */
package com.tallerex.mobile2015.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecylerViewDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    /**
     * Takes the theme's listDivider drawable. If the theme defines none, the drawable may be null,
     * which turns the decoration off.
     */
    public RecylerViewDividerItemDecoration(Context context, AttributeSet attrs) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        divider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled after reading; the drawable already taken from it stays
        // usable.
        styledAttributes.recycle();
    }

    public RecylerViewDividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The superclass leaves outRect all zero, which is the result of every early return below.
        super.getItemOffsets(outRect, view, parent, state);

        if (divider == null) {
            return;
        }

        // Adapter position 0, and RecyclerView.NO_POSITION (-1) for a view being removed, get no
        // offset.
        if (parent.getChildAdapterPosition(view) < 1) {
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // For example, a 2 px divider pushes every item after the first down by 2 px, and
            // onDraw later fills that gap.
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a divider, only the superclass drawing happens.
        if (divider == null) {
            super.onDraw(c, parent, state);
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // Dividers run between the parent's left and right padding.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            // Starts at 1, so no divider is drawn before the first attached child. Each divider
            // spans the width inside the padding, from the child's top less its margin, upward
            // by the intrinsic height.
            for (int i = 1; i < childCount; i++) {
                // The index counts attached child views, not adapter positions.
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int size = divider.getIntrinsicHeight();
                // Worked example: for a child whose top is 100, with a top margin of 8 and a 2 px
                // divider, bottom is 100 - 8 = 92 and top is 90.
                final int bottom = child.getTop() - params.topMargin;
                final int top = bottom - size;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

        } else {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            // Same as the vertical case on the other axis: the divider spans the height inside the
            // padding and ends at the child's left edge less its margin.
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int size = divider.getIntrinsicWidth();
                // Worked example: for a child whose left edge is 50, with a left margin of 4 and a
                // 2 px wide divider, the bounds run from x 44 to x 46.
                final int right = child.getLeft() - params.leftMargin;
                final int left = right - size;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    private int getOrientation(RecyclerView parent) {
        // GridLayoutManager extends LinearLayoutManager, so it also passes this check.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            // Reached only when the divider is non-null. A missing layout manager also ends up
            // here, because instanceof is false for null.
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager and not '" + parent.getLayoutManager() + "'.");
        }
    }
}
