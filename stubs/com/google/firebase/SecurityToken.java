// Stand-in for the app's native config holder: returns the config JSON of the server named by the setting.
package com.google.firebase;

import static api.ApiFactory.SERVER_PROPERTY;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class SecurityToken {
    /** The config JSON ({"commonInfo": {...}}) that the server serves at /config.json. */
    public String a() throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            throw new IOException("No config: " + SERVER_PROPERTY + " is not set");
        }
        URLConnection connection = new URL(server + "/config.json").openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
