// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served): the app's
// remote settings come from the stand-in data folder's remote_config.json, a flat JSON object of
// key -> value. "{server}" in a value is replaced, when read, by the address of the stand-in server
// (system property newsflash.server.url). The file's values are the active ones from the first read
// on, like an installed app whose config was activated on an earlier start; fetchAndActivate() reads
// the file again. A key the file lacks reads as the Remote Config defaults ("", false, 0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privovio.stubdata.StubData;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    /** The file in the stand-in data folder that holds the settings. */
    public static final String CONFIG_FILE = "remote_config.json";
    /** The system property holding the stand-in server's address, put in place of "{server}". */
    public static final String SERVER_URL_PROPERTY = "newsflash.server.url";

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig instance;

    private Map<String, String> activeValues;

    FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * Reads the settings file and makes its values active. The task's result tells whether the active
     * values changed; it fails when the file is missing or is not a JSON object.
     */
    public Task<Boolean> fetchAndActivate() {
        try {
            Map<String, String> fetched = readConfigFile();
            synchronized (this) {
                boolean changed = !fetched.equals(activeValues);
                activeValues = fetched;
                return Tasks.forResult(changed);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        String value = rawValue(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : withServer(value);
    }

    /** "true", "1", "yes", "y", "on" (any case) are true; anything else is false. */
    public boolean getBoolean(String key) {
        String value = rawValue(key);
        if (value == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        switch (value.trim().toLowerCase()) {
            case "true":
            case "1":
            case "yes":
            case "y":
            case "on":
                return true;
            default:
                return false;
        }
    }

    /** The value as a whole number; 0 when missing or not a number. */
    public long getLong(String key) {
        String value = rawValue(key);
        if (value == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    /** The value as a number; 0 when missing or not a number. */
    public double getDouble(String key) {
        String value = rawValue(key);
        if (value == null) return DEFAULT_VALUE_FOR_DOUBLE;
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_DOUBLE;
        }
    }

    private String rawValue(String key) {
        Map<String, String> values;
        synchronized (this) {
            if (activeValues == null) {
                try {
                    activeValues = readConfigFile();
                } catch (Exception e) {
                    activeValues = Collections.emptyMap();
                }
            }
            values = activeValues;
        }
        return values.get(key);
    }

    private static String withServer(String value) {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (server == null || !value.contains("{server}")) return value;
        return value.replace("{server}", server);
    }

    /** The file's entries; objects and arrays are kept as their JSON text. */
    private static Map<String, String> readConfigFile() throws Exception {
        File file = StubData.INSTANCE.file(CONFIG_FILE);
        JsonObject root;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) continue;
            values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return values;
    }
}
