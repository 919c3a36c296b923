package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging (no push service can be reached here): asking for this device's push token fails
 * with SERVICE_NOT_AVAILABLE. The backend stand-in keeps the pushes it sends to a user; deliver() fetches them
 * ({@code GET <server>/push/<user id>}) and hands each, as the OS does, to the app's service that handles
 * com.google.firebase.MESSAGING_EVENT, on the calling thread.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<String> getToken() { return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE")); }

    /** Delivers the pushes waiting at the backend for the user; returns how many were delivered. */
    public static int deliver(Context context, String server, String userId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/push/" + userId).openConnection();
        JSONArray pushes;
        try (InputStream in = c.getInputStream()) { pushes = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
        if (pushes.length() == 0) return 0;
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        if (found.isEmpty()) return 0;
        FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(found.get(0).serviceInfo.name).getDeclaredConstructor().newInstance();
        service.attach(context.getApplicationContext());
        for (int i = 0; i < pushes.length(); i++) {
            JSONObject d = pushes.getJSONObject(i);
            Map<String, String> data = new HashMap<>();
            for (Iterator<String> k = d.keys(); k.hasNext(); ) { String key = k.next(); data.put(key, d.getString(key)); }
            service.onMessageReceived(new RemoteMessage(data, null));
        }
        return pushes.length();
    }
}
