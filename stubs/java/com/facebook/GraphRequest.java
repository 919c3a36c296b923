package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** Stand-in for the Facebook Android SDK (no Facebook app or network here): a Graph API request; with no network to Facebook it answers with no object. */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static class GraphResponse {
        private final FacebookException error;

        GraphResponse(FacebookException error) { this.error = error; }

        public FacebookException getError() { return error; }
    }

    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) { this.callback = callback; }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) { return new GraphRequest(callback); }

    public Bundle getParameters() { return parameters; }

    public void setParameters(Bundle parameters) { this.parameters = parameters; }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(null, new GraphResponse(new FacebookException("Facebook cannot be reached"))));
    }
}
