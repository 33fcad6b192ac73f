package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Firebase Realtime Database client and its server, whose client no registry
 * here serves: the database is the JSON object in the file named by the system property
 * firebase.database.file (stubs/database.json by default).
 */
public class DatabaseReference {

    private final Set<ValueEventListener> listeners = new HashSet<>();

    /**
     * Reads the database root and answers on the main thread, later, as the real client does,
     * unless the listener has been removed by then.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        // Answers once; the real listener fires again on every change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Map<String, Object> root = new HashMap<>();
                try {
                    String file = System.getProperty("firebase.database.file", "stubs/database.json");
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // Nested objects stay JSONObject here; Firebase gives Maps.
                        root.put(key, json.get(key));
                    }
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(root));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
