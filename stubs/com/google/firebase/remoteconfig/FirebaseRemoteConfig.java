// Stand-in for Remote Config's FirebaseRemoteConfig
// (com.google.firebase.remoteconfig.FirebaseRemoteConfig). The server is a JSON object of key ->
// value read from the URL in the system property ccchymns.remoteconfig.url (a file: URL or
// http://127.0.0.1:port/...). Without it, or when the fetch fails, the fetch task fails and the
// defaults stand.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    static final String URL_SETTING = "ccchymns.remoteconfig.url";
    // One background thread: settings (e_2) and fetches run in the order they are given.
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private static FirebaseRemoteConfig instance;

    public final Executor c = EXECUTOR;
    public final ConfigGetParameterHandler getHandler = new ConfigGetParameterHandler();
    private final com.google.firebase.FirebaseApp app;
    public long minimumFetchInterval = 43200;
    private long fetchedAt;
    private String fetchedUrl;

    private FirebaseRemoteConfig(com.google.firebase.FirebaseApp app) {
        this.app = app;
    }

    // The instance of the default app: a new one, with no values, when the app is new.
    public static synchronized FirebaseRemoteConfig getInstance() {
        com.google.firebase.FirebaseApp app = com.google.firebase.FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    // Defaults from an XML resource: <defaultsMap><entry><key/><value/></entry>...</defaultsMap>.
    public void f(int xmlRes) {
        Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = app.applicationContext.getResources().getXml(xmlRes)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Unreadable XML throws here; Remote Config's own defaults parser logs the error and
            // leaves no defaults.
            throw new IllegalStateException("Unreadable defaults resource " + xmlRes, e);
        }
        getHandler.defaultConfigsCache.clear();
        getHandler.defaultConfigsCache.putAll(defaults);
    }

    // Fetch and activate; the result tells whether the activated values changed.
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        c.execute(() -> {
            try {
                source.trySetResult(fetchAndActivateNow());
            } catch (IOException | JSONException | RuntimeException e) {
                Log.w("RemoteConfig", "Fetch failed; the defaults stand", e);
                source.trySetException(e);
            }
        });
        return source.a;
    }

    private boolean fetchAndActivateNow() throws IOException, JSONException {
        String url = System.getProperty(URL_SETTING);
        if (url == null || url.isEmpty()) {
            throw new IOException("No remote config: the setting " + URL_SETTING + " is not set");
        }
        if (url.equals(fetchedUrl) && System.currentTimeMillis() - fetchedAt < minimumFetchInterval * 1000) {
            return false; // fetched from there within the minimum interval: those values stay active
        }
        URLConnection connection = new URL(url).openConnection();
        // Ten-second connect and read limits; Remote Config's default fetch timeout is sixty
        // seconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        JSONObject json;
        try (InputStream in = connection.getInputStream()) {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        fetchedAt = System.currentTimeMillis();
        fetchedUrl = url;
        boolean changed = !values.equals(getHandler.activatedConfigsCache);
        getHandler.activatedConfigsCache.keySet().retainAll(values.keySet());
        getHandler.activatedConfigsCache.putAll(values);
        return changed;
    }

    public boolean getBoolean(String key) {
        return getHandler.get(key, "Boolean", false, FirebaseRemoteConfig::parseBoolean);
    }

    public long getLong(String key) {
        return getHandler.get(key, "Long", 0L, Long::valueOf);
    }

    public String getString(String key) {
        return getHandler.get(key, "String", "", value -> value);
    }

    private static Boolean parseBoolean(String value) {
        if (value.matches("(?i)1|true|t|yes|y|on")) {
            return true;
        }
        if (value.matches("(?i)0|false|f|no|n|off|")) {
            return false;
        }
        throw new IllegalArgumentException("Not a boolean: " + value);
    }
}
