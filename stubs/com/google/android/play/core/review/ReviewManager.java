// Stand-in for com.google.android.play.core.review.ReviewManager (Play In-App Review): there is
// no Play Store to show the review card; the flow is granted and each launch is counted.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    public static int launches;

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launches++;
        return Tasks.forResult(null);
    }
}
