/*
 * Chooses a fling's snap target from horizontal velocity alone, using a LinearLayoutManager's
 * visible range. Above 400 it goes to the last visible item, and exactly 400 keeps the currently
 * snapped item. Anything lower, including every zero or leftward velocity, returns to the first
 * visible item, and velocityY is ignored.
 */
package com.TalviTro.Extra;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnapHelperOneByOne extends LinearSnapHelper {


    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        // The cast below needs a LinearLayoutManager. Returning NO_POSITION leaves the fling
        // without a snap target.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        View currentView = findSnapView(layoutManager);


        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();

        int currentPosition = layoutManager.getPosition(currentView);

        int targetPosition = RecyclerView.NO_POSITION;

        //From right to left
        if (velocityX > 400) {
            targetPosition = lastVisiblePosition;
        }
        //Exactly at the threshold
        else if (velocityX >= 400) {
            targetPosition = currentPosition;
        }
        //Slower fling or opposite direction
        else if (velocityX < 400) {
            targetPosition = firstVisiblePosition;
        }


        // The three branches cover every velocity, so NO_POSITION can reach here only from a
        // visible-position lookup, as when no item is visible; this check returns the same value
        // as the line after it.
        if (targetPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        return targetPosition;


    }
}
