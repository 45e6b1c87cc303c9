/*
 * A grid layout manager whose span count follows a fixed column width: setColumnWidth stores a new
 * positive width and raises a flag, and the next layout pass divides the usable width (or height,
 * when horizontal) by that width before GridLayoutManager lays out the children.
 */
package com.TalviTro.Extra;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean columnWidthChanged = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        setColumnWidth(columnWidth);
    }

    public void setColumnWidth(int newColumnWidth) {
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (columnWidthChanged && columnWidth > 0) {
            int totalSpace;
            if (getOrientation() == VERTICAL) {
                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }

            // For example, 1080 px of usable space over 300 px columns gives 3 spans; anything
            // narrower than one column still gives 1.
            int spanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(spanCount);
            // Clearing the flag means a later change in view size alone does not recompute the
            // span; only a new width passed to setColumnWidth does.
            columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
