/*
 * Keeps one app-wide WebSocket to the primary socket URL through static state. getChatWebSocket
 * builds and connects the shared instance on first use. The open socket and failure callback are
 * static so the static sendMessage can reach them. The socket is stored only when onOpen fires, so
 * sends return false and notify the failure callback before that and after a failure. Closing or
 * failing clears the shared instance only when it is this listener, letting the next
 * getChatWebSocket start fresh.
 */
package websocket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.app.App;

import app.config.SessionPrefs;
import app.config.UrlConfig;
import app.dialog.ConfirmDialog;
import app.log.LogFiles;
import app.log.Logger;
import app.util.Prefs;
import app.util.UrlSigner;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ChatWebSocket extends WebSocketListener {

    /**
     * Null until the first getChatWebSocket. It becomes null again after closeWebSocket, or when
     * this listener's own connection closes or fails.
     */
    private static ChatWebSocket instance = null;
    /**
     * Shared across instances and overwritten in every onOpen, so whichever listener opened last
     * owns it.
     */
    private static WebSocket webSocket = null;
    private static FailureListener callback;
   private Gson gson;
    public static Context context = null;
    private ChatWebSocket.MessageListener messageListener;

    /**
     * The log tag only labels log lines. A new instance starts connecting at once, but sends
     * through it return false until its onOpen runs.
     */
    public static ChatWebSocket getChatWebSocket(String logTag) {
        Logger.requireMessage("WebSocket " + logTag);
        if (instance == null) {
            Logger.requireMessage("WebSocket new ChatWebSocket " + logTag);
            instance = new ChatWebSocket();
            instance.connect();
        }

        return instance;
    }

    public static void closeWebSocket(String logTag) {
        Logger.requireMessage("WebSocket getChartWebSocket closeWebSocket " + logTag);
        // Clearing instance first means the next getChatWebSocket creates and connects a new
        // object. The static socket reference is not cleared here.
        instance = null;
        if (webSocket != null) {
            webSocket.close(1000, "Disconnected");
        }
        Log.e("close", "Disconnected");
    }

    /**
     * Shows an uncancellable dialog whose OK exits the app. With no context set, it exits at once
     * and shows a toast instead.
     */
    private void showError(String error) {
        if (context != null) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.show();
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener2() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onCommit() {
                    App.getInstance().exitApp();
                }
            });
            dialog.setDetailText(error);
            dialog.setCommitText(context.getString(R.string.text_ok));
            dialog.setHintVisible(false);
            dialog.setCancelable(false);
        } else {
            App.getInstance().exitApp();
            Toast.makeText(App.getInstance(), error, Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean sendMessage(String message) {
        Logger.requireMessage("WebSocket send : " + message);
        if (webSocket != null) {
            return webSocket.send(message);
        } else {
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        Logger.requireMessage("WebSocket onClosed");
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Logger.requireMessage("WebSocket onClosing : " + reason);
        // Replying with code 1000 completes the close handshake the peer started.
        webSocket.close(1000, null);
        // An older listener closing late must not clear a newer shared instance, so only the
        // current one is reset.
        if (instance == this) {
            instance = null;
        }
        try {
            LogFiles.writeLog("sk onClosing >>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Logger.requireMessage("WebSocket onFailure : " + t.getMessage());
        if (callback != null) {
            callback.onFailure();
        }
        try {
            // Drops the reference if it is this connection's socket or this listener is still
            // current. For example, a stale listener whose socket was already replaced leaves the
            // newer one in place.
            if (ChatWebSocket.webSocket == webSocket || instance == this) {
                ChatWebSocket.webSocket = null;
            }
            if (instance == this) {
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LogFiles.writeLog("sk onFailure >> ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {

        try {
            JSONObject jsonObject = new JSONObject(text);
            Logger.requireMessage("WebSocket json:" + jsonObject.toString());
            // A missing type or non-JSON text throws into the catch below, and the frame is still
            // forwarded to the listener.
            String type = jsonObject.getString("type");
            switch (type) {
                case "ping":
                    // A ping is answered with an online_time report
                    HashMap<String, String> params = UrlSigner.buildBaseParams();
                    params.put("type", "online_time");
                    params.put("user_id", SessionPrefs.getUserId());
                    // Goes through the shared accessor rather than this object. If instance was
                    // already cleared, this creates and connects a new object before sending on
                    // the static socket.
                    ChatWebSocket.getChatWebSocket("ChatWebSocket").sendMap(params);
                    break;
                case "socket_end":
                    LogFiles.writeLog("sk type socket_end  >> " + text);
                    break;
                case "end_chksum":
                    LogFiles.writeLog("sk type end_chksum >> " + text);
                    String message = jsonObject.getString("message");
                    if (message.contains("PERMISSION_TO_ERR")) {
                        // Posted to the main thread, since dialogs cannot be shown from the
                        // socket's callback thread.
                        App.getInstance().mainHandler.post(() -> showError(message));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.requireMessage("WebSocket messListener:" + messageListener);
        if (messageListener != null) {
            App.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.requireMessage("WebSocket onWebSocketMessageReceived");
                    ((MessageListener) ChatWebSocket.this.messageListener).onMessage(text);
                }
            });
        }

    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString byteString) {
        System.out.println("MESSAGE: " + byteString.hex());
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Logger.requireMessage("WebSocket onOpen : " + response.toString());
        // Assigning the static field makes this connection the target of every send, whichever
        // object sends.
        ChatWebSocket.webSocket = webSocket;
        gson = new Gson();
    }

    public void connect() {
        Logger.requireMessage("WebSocket run_socket");
        String socket_url = (String) Prefs.get("url_socket", "");
        // A non-empty url_socket preference replaces the configured socket URL before it is read.
        // A null value fails the second test.
        if (!TextUtils.equals(socket_url, "") && socket_url != null) {
            UrlConfig.INSTANCE.setSocketUrl(socket_url);
        }
        Logger.requireMessage("WebSocket = Url " + UrlConfig.INSTANCE.getSocketUrl());
        // An empty socket URL skips connecting, leaving webSocket null so sends fail.
        if (!TextUtils.equals("", UrlConfig.INSTANCE.getSocketUrl())) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(UrlConfig.INSTANCE.getSocketUrl())
                    .build();
            client.newWebSocket(request, ChatWebSocket.this);
            // shutdown still runs tasks already submitted, so the connect enqueued above goes
            // ahead while this one-off client accepts nothing new.
            client.dispatcher().executorService().shutdown();
        }
    }

    public boolean sendMap(HashMap map) {
        Logger.requireMessage("WebSocket send" + map.toString());
        // Common parameters are added to the caller's map before the connection check, even when
        // the send then fails.
        UrlSigner.addCommonParamsQuietly(map);
        if (webSocket != null) {
            if (gson == null) {
                gson = new Gson();
            }
            return webSocket.send(gson.toJson(map));
        } else {
            if (callback != null) {
                callback.onFailure();
            }
            return false;
        }
    }

    public void setMessageListener(ChatWebSocket.MessageListener listener) {
        messageListener = listener;
    }

    public interface FailureListener {
        void onFailure();
    }

    public interface MessageListener {
        void onMessage(String message);
    }
}
