// Stand-in for the Play Store's in-app review manager (see ReviewManagerFactory): no store, so
// requestReviewFlow fails and launchReviewFlow does nothing.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {

    ReviewManager(Context context) {}

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forException(new IllegalStateException("No app store on this device"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
