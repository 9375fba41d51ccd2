// Stand-in for the Play Store's in-app review service, which can't be had here: there is no store
// on this machine, so every review request fails and callers take their own no-store path.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        return new ReviewManager(context);
    }
}
