// Stand-in for Play Core's review result receiver: the review flow's answer completes the task.
package e.f.a.c.a.f;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import e.f.a.c.a.h.n;

public class b_2 extends ResultReceiver {
    private final n<Void> source;

    public b_2(Handler handler, n<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
