// Stand-in for Firebase Remote Config (not served): fetches key/value pairs from the stub server's /remote_config.json.
package com.google.firebase.remoteconfig;

import api.ApiFactory;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final int TIMEOUT_MILLIS = 10_000;
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> activated = new HashMap<>();
    private long lastFetchMillis;
    private String lastServer;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Fetches the values unless the last fetch from the same server is more recent than the minimum
     * fetch interval, and activates them. Blocking here; true when new values were activated. The
     * activated values belong to the server they came from: another server starts with none.
     */
    public synchronized boolean fetchAndActivate() {
        String server = System.getProperty(ApiFactory.SERVER_PROPERTY);
        long now = System.currentTimeMillis();
        if (server == null || server.equals(lastServer)
                && now - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000) {
            return false;
        }
        if (!server.equals(lastServer)) {
            activated = new HashMap<>();
            lastFetchMillis = 0;
            lastServer = server;
        }
        try {
            URLConnection connection = new URL(server + "/remote_config.json").openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            JSONObject json;
            try (InputStream in = connection.getInputStream()) {
                json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key).toString());
            }
            activated = values;
            lastFetchMillis = now;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The activated value, or "" for an unknown key. */
    public synchronized String getString(String key) {
        String value = activated.get(key);
        return value == null ? "" : value;
    }
}
