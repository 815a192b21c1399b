/*
 * Scales items in a horizontal list by their distance from the list's centre. Each layout pass and
 * each horizontal scroll re-measures the children on screen. A child centred on the list is drawn
 * full size, and one half the width or more away is drawn at 85%.
 */
package com.quasarix.otoreport.library;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// Shrinks each item by its distance from the centre, so the centred banner is shown full size
public class CenterZoomLayoutManager extends LinearLayoutManager {
    /**
     * The largest fraction an item shrinks by, reached at half the list width from the centre.
     */
    private static final float SHRINK_AMOUNT = 0.15f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The children are rescaled after the parent moves them, so the scale matches their new
        // positions.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float midpoint = getWidth() / 2.0f;
        if (midpoint == 0) {
            // not measured yet: no centre to measure from
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            float distance = Math.abs(midpoint - childMidpoint);
            // For a list 1000 wide, the midpoint is 500. A child centred at 750 is 250 away, so
            // 250/500 = 0.5 and the scale is 1 - 0.15*0.5 = 0.925. The min caps the ratio at 1, so
            // the scale never falls below 0.85.
            float scale = 1.0f - SHRINK_AMOUNT * Math.min(1.0f, distance / midpoint);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
