/*
 * When the completed task succeeded, compares the remote file version with the stored one and, if
 * the remote one is newer, builds a one-time UpdateHymnWorker request. That request needs a
 * connected network and carries a Data object with the remote message, notification flag, link and
 * version. It is then handed to the WorkManager instance. A failed task, or any exception on the
 * way, ends the callback without building or handing over a request.
 */
package app.ui.listeners;

import androidx.work.WorkRequest;

import com.lorlabex.ccchymns.HymnPageActivity;
import com.lorlabex.ccchymns.workers.UpdateHymnWorker;

import java.util.HashMap;
import java.util.Map;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class HymnUpdateCheckCallback implements OnCompleteListener<Boolean> {

    public final HymnPageActivity activity;

    public HymnUpdateCheckCallback(HymnPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            try {
                final int oldVer = e.f.a.b.a_2.s(activity);
                final int newVer = (int) activity.remoteConfig.getLong("file_version_code");
                // Work is scheduled only when the remote version is higher than the stored one
                // (the float the update stores in "ccchymns"); oldVer is used when prefs hold none.
                // An equal version schedules nothing.
                if (newVer > activity.getSharedPreferences("ccchymns", android.content.Context.MODE_PRIVATE)
                        .getFloat("file_version_code", oldVer)) {
                    // Create a Constraints object that defines when the task should run
                    Constraints.Builder constraintsBuilder = new Constraints.Builder();
                    // Only the network requirement is set; every other constraint keeps the
                    // builder default.
                    constraintsBuilder.mRequiredNetworkType = NetworkType.CONNECTED;
                    Constraints constraints = new Constraints(constraintsBuilder);

                    Map<String, Object> dataMap = new HashMap<>();
                    dataMap.put("updated_hymns_message", activity.remoteConfig.getString("updated_hymns_message"));
                    dataMap.put("show_notification", activity.remoteConfig.getBoolean("show_notification"));
                    dataMap.put("link", activity.remoteConfig.getString("link"));
                    // Stored as a Double, so 7 becomes 7.0 and must be read back as a double, not
                    // an int.
                    dataMap.put("file_version_code", Double.valueOf(newVer));
                    Data data = new Data(dataMap);
                    Data.toByteArrayInternal(data);

                    WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(UpdateHymnWorker.class);
                    // The data and the constraints are assigned to the builder's WorkSpec before
                    // build is called.
                    WorkSpec workSpec = requestBuilder.b_4;
                    workSpec.e_4 = data;
                    workSpec.j = constraints;
                    OneTimeWorkRequest workRequest = (OneTimeWorkRequest) requestBuilder.build();

                    WorkManagerImpl.getInstance(activity.getApplicationContext())
                            .a(workRequest);
                }
            } catch (Exception e) {
            }
        }
    }
}
