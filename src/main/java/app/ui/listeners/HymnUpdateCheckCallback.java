package app.ui.listeners;

import b.b0.u;

import com.lorlabex.ccchymns.HymnPageActivity;
import com.lorlabex.ccchymns.workers.UpdateHymnWorker;

import java.util.HashMap;
import java.util.Map;

public class HymnUpdateCheckCallback implements com.google.android.gms.tasks.OnCompleteListener<Boolean> {

    public final HymnPageActivity activity;

    public HymnUpdateCheckCallback(HymnPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<Boolean> task) {
        if (task.isSuccessful()) {
            try {
                final int oldVer = e.f.a.b.a_2.s(activity);
                // The remote value is narrowed to int before it is compared.
                final int newVer = (int) activity.remoteConfig.d("file_version_code");
                // Work is scheduled only when the remote version is higher than the stored one
                // (the float the update stores in "ccchymns"); oldVer is used when prefs hold none.
                // An equal version schedules nothing.
                if (newVer > activity.getSharedPreferences("ccchymns", android.content.Context.MODE_PRIVATE)
                        .getFloat("file_version_code", oldVer)) {
                    // Create a Constraints object that defines when the task should run
                    b.b0.c_2.a_2 constraintsBuilder = new b.b0.c_2.a_2();
                    constraintsBuilder.a = b.b0.m.CONNECTED;
                    b.b0.c_2 constraints = new b.b0.c_2(constraintsBuilder);

                    Map<String, Object> dataMap = new HashMap<>();
                    dataMap.put("updated_hymns_message", activity.remoteConfig.e("updated_hymns_message"));
                    dataMap.put("show_notification", activity.remoteConfig.b("show_notification"));
                    dataMap.put("link", activity.remoteConfig.e("link"));
                    // Sent as a Double built from the int version, not from the raw remote value.
                    dataMap.put("file_version_code", Double.valueOf(newVer));
                    b.b0.e_2 data = new b.b0.e_2(dataMap);
                    b.b0.e_2.c(data);

                    u.a_2 requestBuilder = new b.b0.n.a_2(UpdateHymnWorker.class);
                    b.b0.x.s.o workSpec = requestBuilder.b_4;
                    workSpec.e_4 = data;
                    workSpec.j = constraints;
                    b.b0.n workRequest = (b.b0.n) requestBuilder.a();

                    b.b0.x.l.c(activity.getApplicationContext())
                            .a(workRequest);
                }
            } catch (Exception e) {
            }
        }
    }
}
