// Stand-in for FirebaseDynamicLinks: links are read from the opening intent and built locally.
package e.f.c.n;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 c() {
        return INSTANCE;
    }

    public a_2 a() {
        return new a_2();
    }

    // The deep link of the intent's data: its `link` query parameter, or the data itself. The
    // task's result is null when the intent carries no data.
    public Task<c_2> b(Intent intent) {
        TaskCompletionSource<c_2> source = new TaskCompletionSource<>();
        Uri data = intent == null ? null : intent.getData();
        String link = null;
        if (data != null) {
            link = data.isHierarchical() ? data.getQueryParameter("link") : null;
            if (link == null) {
                link = data.toString();
            }
        }
        source.trySetResult(link == null ? null : new c_2(link));
        return source.a;
    }
}
