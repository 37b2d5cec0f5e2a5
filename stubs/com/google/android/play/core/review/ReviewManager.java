// Stand-in for Play in-app review's ReviewManager
// (com.google.android.play.core.review.ReviewManager). There is no Play Store here, so the review
// request (`requestReviewFlow()`) fails and its listeners see an unsuccessful task. `b` is the
// library's own handler field.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.Task;

import e.f.a.c.a.h.n;

public class ReviewManager {
    public final Handler b = new Handler(Looper.getMainLooper());

    public Task<ReviewInfo> requestReviewFlow() {
        n<ReviewInfo> source = new n<>();
        source.setException(new IllegalStateException("In-app review is unavailable: no Play Store"));
        return source.a;
    }
}
