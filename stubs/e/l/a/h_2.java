// Stand-in for a rate-prompt library's feedback action: opens the feedback address (a mailto:
// uri) in a mail app the user picks.
package e.l.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class h_2 implements Runnable {
    private final i_2.a_2 builder;
    private final Uri uri;

    public h_2(i_2.a_2 builder, Uri uri) {
        this.builder = builder;
        this.uri = uri;
    }

    @Override
    public void run() {
        Context context = builder.a.c;
        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_SENDTO, uri), null);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
