package com.TalviTro.Extra;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps flings to the first or last visible item, so one fling moves at most one screen of items.
 */
public class SnapHelperOneByOne extends LinearSnapHelper {


    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        // The cast below needs a LinearLayoutManager. Returning -1 (no position) leaves the fling
        // without a snap target.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }

        View currentView = findSnapView(layoutManager);


        if (currentView == null) {
            return -1;
        }

        LinearLayoutManager myLayoutManager = (LinearLayoutManager) layoutManager;
        int position1 = myLayoutManager.findFirstVisibleItemPosition();
        int position2 = myLayoutManager.findLastVisibleItemPosition();

        int currentPosition = layoutManager.getPosition(currentView);

        int targetPosition = -1;

        //From right to left
        if (velocityX > 400) {
            targetPosition = position2;
        }
        //Exactly at the threshold
        else if (velocityX >= 400) {
            targetPosition = currentPosition;
        }
        //Slower fling or opposite direction
        else if (velocityX < 400) {
            targetPosition = position1;
        }


        if (targetPosition == -1) {
            return -1;
        }

        return targetPosition;


    }
}
