// Stand-in for FirebaseDynamicLinks (com.google.firebase.dynamiclinks.FirebaseDynamicLinks): links
// are read from the opening intent and built locally.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    // The deep link of the intent's data: its `link` query parameter, or the data itself. The
    // task's result is null when the intent carries no data.
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        TaskCompletionSource<PendingDynamicLinkData> source = new TaskCompletionSource<>();
        Uri data = intent == null ? null : intent.getData();
        String link = null;
        if (data != null) {
            link = data.isHierarchical() ? data.getQueryParameter("link") : null;
            if (link == null) {
                link = data.toString();
            }
        }
        source.trySetResult(link == null ? null : new PendingDynamicLinkData(link));
        return source.a;
    }
}
