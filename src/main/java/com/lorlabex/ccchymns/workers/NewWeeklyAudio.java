/*
 * Runs the same Remote Config refresh as the write-up job but hands the completed fetch to
 * AudioCallback. doWork first fills the public context, config and preferences fields, then
 * applies settings and the XML defaults. It then starts fetchAndActivate with a listener that
 * receives this worker.
 */
package com.lorlabex.ccchymns.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.worker.AudioCallback;

import com.lorlabex.ccchymns.App;
import com.lorlabex.ccchymns.R;

import e.f.c.v.e_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import e.f.c.v.l;

public class NewWeeklyAudio extends Worker {

    public FirebaseRemoteConfig remoteConfig;
    public Context appContext;
    public SharedPreferences preferences;

    public NewWeeklyAudio(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @Override
    public ListenableWorker.Result doWork() {
        appContext = c;
        int flag = App.DEFAULT_FLAG;
        preferences = appContext.getSharedPreferences("hymn_pref", Context.MODE_PRIVATE);

        // Create a Remote Config
        remoteConfig = FirebaseRemoteConfig.getInstance();
        l.b_2 settingsBuilder = new l.b_2();
        settingsBuilder.b(1800L);
        l settings = settingsBuilder.a();

        // Apply Remote Config Settings
        e.f.a.a.c.a_2.b(remoteConfig.c, new e_2(remoteConfig, settings));

        // Set default Remote Config parameter values.
        remoteConfig.f(R.xml.remote_config_defaults);

        // Fetch Remote Config
        remoteConfig.fetchAndActivate().addOnCompleteListener(new AudioCallback(this));

        // The run ends as Success right after the listener is registered; the fetch completes
        // later, and its result does not change what WorkManager records for this run.
        return new ListenableWorker.Result.Success();
    }
}
