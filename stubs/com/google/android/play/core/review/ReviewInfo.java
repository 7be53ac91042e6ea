// Stand-in for com.google.android.play.core.review.ReviewInfo (Play In-App Review): the ticket a
// review flow is launched with.
package com.google.android.play.core.review;

public class ReviewInfo {
}
