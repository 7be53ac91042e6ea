package review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.peldebex.google.SOLGooglePlayCoreMgr;
import com.peldebex.util.debug.SOLDebug;

/**
 * Asks Play for the in-app review card; when the review flow cannot be had, the app's store page
 * opens instead.
 */
public class ReviewManager {

    public void requestReview(Activity activity) {
        com.google.android.play.core.review.ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                manager.launchReviewFlow(activity, task.getResult());
            } else {
                SOLDebug.LogE("sol_google_play_core", task.getException());
                SOLGooglePlayCoreMgr.getInstance().openMarketForApp(activity);
            }
        });
    }
}
