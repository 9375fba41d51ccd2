// Stand-in for the Play Store's review token (see ReviewManagerFactory); never handed out here.
package com.google.android.play.core.review;

public final class ReviewInfo {
    private ReviewInfo() {}
}
