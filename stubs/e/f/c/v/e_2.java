// Stand-in for Remote Config's setConfigSettings work: run on the config's executor, it sets the
// settings.
package e.f.c.v;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final l settings;

    public e_2(FirebaseRemoteConfig config, l settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.minimumFetchInterval = settings.a;
        return null;
    }
}
