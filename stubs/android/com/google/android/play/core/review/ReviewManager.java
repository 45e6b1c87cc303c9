package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

/** Stand-in for Play Core's in-app review (not served here, it needs the Play Store app): the request succeeds, the flow completes without showing anything. */
public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(null);
    }
}
