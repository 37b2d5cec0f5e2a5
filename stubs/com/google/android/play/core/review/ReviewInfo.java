// Stand-in for Play in-app review's ReviewInfo: `a` the review flow's intent. None is ever made
// here, as the review request fails (no Play Store).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    public abstract PendingIntent a();
}
