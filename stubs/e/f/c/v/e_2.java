// Stand-in for Remote Config's setConfigSettings work: run on the config's executor, it sets the settings.
package e.f.c.v;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {
    private final g_2 config;
    private final l settings;

    public e_2(g_2 config, l settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.minimumFetchInterval = settings.a;
        return null;
    }
}
