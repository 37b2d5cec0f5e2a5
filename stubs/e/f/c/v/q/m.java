// Stand-in for Remote Config's get handler: the activated values (c) over the defaults (d).
package e.f.c.v.q;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class m {
    private static final String TAG = "RemoteConfig";

    public final Map<String, String> c = new ConcurrentHashMap<>();
    public final Map<String, String> d = new ConcurrentHashMap<>();

    public static Double c(Map<String, String> values, String key) {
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

    // A snapshot of the values, as handed to `a` when an activated value is read.
    public static Map<String, String> b(Map<String, String> values) {
        return new HashMap<>(values);
    }

    public void a(String key, Map<String, String> activated) {
        Log.d(TAG, "Activated value read: " + key + " = " + activated.get(key));
    }

    public static void f(String key, String type) {
        Log.w(TAG, "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    // The activated value if it parses, else the default if it parses, else the fallback.
    public <T> T get(String key, String type, T fallback, Function<String, T> parse) {
        for (Map<String, String> values : List.of(c, d)) {
            String value = values.get(key);
            if (value == null) {
                continue;
            }
            try {
                T parsed = parse.apply(value);
                if (values == c) {
                    a(key, b(c));
                }
                return parsed;
            } catch (IllegalArgumentException e) {
                // not of this type: try the default
            }
        }
        f(key, type);
        return fallback;
    }
}
