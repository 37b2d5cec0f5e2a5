// Stand-in for Remote Config's get handler
// (com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler): the activated values
// (activatedConfigsCache) over the defaults (defaultConfigsCache).
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class ConfigGetParameterHandler {
    private static final String TAG = "RemoteConfig";

    public final Map<String, String> activatedConfigsCache = new ConcurrentHashMap<>();
    public final Map<String, String> defaultConfigsCache = new ConcurrentHashMap<>();

    public static Double getDoubleFromCache(Map<String, String> values, String key) {
        String value = values.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // A snapshot of the values, as handed to callListeners when an activated value is read.
    public static Map<String, String> getConfigsFromCache(Map<String, String> values) {
        return new HashMap<>(values);
    }

    public void callListeners(String key, Map<String, String> activated) {
        Log.d(TAG, "Activated value read: " + key + " = " + activated.get(key));
    }

    public static void logParameterValueDoesNotExist(String key, String type) {
        Log.w(TAG, "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    // The activated value if it parses, else the default if it parses, else the fallback.
    public <T> T get(String key, String type, T fallback, Function<String, T> parse) {
        for (Map<String, String> values : List.of(activatedConfigsCache, defaultConfigsCache)) {
            String value = values.get(key);
            if (value == null) {
                continue;
            }
            try {
                T parsed = parse.apply(value);
                if (values == activatedConfigsCache) {
                    callListeners(key, getConfigsFromCache(activatedConfigsCache));
                }
                return parsed;
            } catch (IllegalArgumentException e) {
                // not of this type: try the default
            }
        }
        logParameterValueDoesNotExist(key, type);
        return fallback;
    }
}
