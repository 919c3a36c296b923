/*
 * Keeps one OkHttp WebSocket per object, connected to the secondary socket URL. connect opens it
 * asynchronously, and only onOpen stores it. Until then, and after onFailure clears it,
 * sendMessage and sendMap return false and notify the failure listener. Each incoming text frame
 * is parsed as JSON: a ping gets an online_time reply, and an end_chksum carrying
 * PERMISSION_TO_ERR raises an exit dialog. Every frame is then handed raw to the message listener
 * on the main thread.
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

public final class ChatSocketClient extends WebSocketListener {

    /**
     * Set only in onOpen and cleared only in onFailure. The send methods use its nullness to
     * decide whether a connection is usable.
     */
    private WebSocket webSocket = null;
    private ChatSocketClient.FailureListener failureListener;
    private ChatSocketClient instance = null;
    private Gson gson;

    public Context context = null;
    private ChatSocketClient.MessageListener messageListener;


    /**
     * The dialog cannot be cancelled and its cancel callback does nothing, so confirming, which
     * exits the app, is the only action with an effect. Without a context the app exits at once
     * and shows a toast.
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


    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        Logger.requireMessage("WebSocket onClosed");
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Logger.requireMessage("WebSocket onClosing : " + reason);
        // Answers the peer's close with normal closure code 1000 so the close handshake completes.
        webSocket.close(1000, null);
        instance = null;
        try {
            LogFiles.writeLog("sk onClosing >>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Logger.requireMessage("WebSocket onFailure : " + t.getMessage());
        if (failureListener != null) {
            failureListener.onFailure();
        }
        try {
            // Clearing the reference makes later sends return false at once instead of writing to
            // a dead socket.
            this.webSocket = null;
            instance = null;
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
            // getString throws JSONException when type is absent or the frame is not JSON. The
            // catch below swallows it, and the frame is still forwarded to the listener.
            String type = jsonObject.getString("type");
            switch (type) {
                case "ping":
                    // A ping is answered with an online_time report
                    HashMap<String, String> params = UrlSigner.buildBaseParams();
                    params.put("type", "online_time");
                    params.put("user_id", SessionPrefs.getUserId());
                    sendMap(params);
                    break;
                case "socket_end":
                    LogFiles.writeLog("sk type socket_end  >> " + text);
                    break;
                case "end_chksum":
                    LogFiles.writeLog("sk type end_chksum >> " + text);
                    String message = jsonObject.getString("message");
                    if (message.contains("PERMISSION_TO_ERR")) {
                        // Posted to the main thread because this callback runs on OkHttp's
                        // background thread and dialogs need the main thread.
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
        // The listener sees every text frame, including pings and the control types handled above.
        if (messageListener != null) {
            App.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.requireMessage("WebSocket onWebSocketMessageReceived");
                    ((ChatSocketClient.MessageListener) ChatSocketClient.this.messageListener).onMessage(text);
                }
            });
        }

    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString byteString) {
        // Binary frames are only printed as hex and never reach the message listener.
        System.out.println("MESSAGE: " + byteString.hex());
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Logger.requireMessage("WebSocket onOpen : " + response.toString());
        this.webSocket = webSocket;
        gson = new Gson();
    }

    public void closeWebSocket() {
        instance = null;
        if (webSocket != null) {
            webSocket.close(1000, "Disconnected");
        }
        Log.e("close", "Disconnected");
    }

    public void connect() {
        Logger.requireMessage("WebSocket run_socket");
        // A non-empty stored url_socket overrides the configured socket URL. A null from Prefs
        // passes the first test but is stopped by the null check.
        String socket_url = (String) Prefs.get("url_socket", "");
        if (!TextUtils.equals(socket_url, "") && socket_url != null) {
            UrlConfig.INSTANCE.setSocketUrl(socket_url);
        }
        Logger.requireMessage("WebSocket = Url " + UrlConfig.INSTANCE.getSocketUrlSecondary());
        // With an empty secondary URL no connection is attempted and webSocket stays null.
        if (!TextUtils.equals("", UrlConfig.INSTANCE.getSocketUrlSecondary())) {
            // A fresh client for each connect, with a 30 s read timeout and 10 s connect and write
            // timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder()
                    .url(UrlConfig.INSTANCE.getSocketUrlSecondary())
                    .build();
            client.newWebSocket(request, ChatSocketClient.this);
            // ExecutorService.shutdown still runs tasks already submitted, so the connect enqueued
            // just above goes ahead while this one-off client accepts no new calls.
            client.dispatcher().executorService().shutdown();
        }
    }

    public boolean sendMessage(String message) {
        Logger.requireMessage("WebSocket send : " + message);
        if (this.webSocket != null) {
            return this.webSocket.send(message);

        } else {
            if (this.failureListener != null) {
                this.failureListener.onFailure();
            }
            return false;
        }

    }

    /**
     * The map goes through UrlSigner.addCommonParamsQuietly before the connection check, so it is
     * changed even when nothing is sent. Gson then serialises it as one JSON object, and the
     * result is WebSocket.send's boolean.
     */
    public boolean sendMap(HashMap map) {
        Logger.requireMessage("WebSocket send" + map.toString());
        UrlSigner.addCommonParamsQuietly(map);
        if (this.webSocket != null) {
            if (gson == null) {
                gson = new Gson();
            }
            return this.webSocket.send(gson.toJson(map));
        } else {
            if (this.failureListener != null) {
                this.failureListener.onFailure();
            }
            return false;
        }
    }

    public void setMessageListener(ChatSocketClient.MessageListener listener) {
        messageListener = listener;
    }

    public void setFailureListener(ChatSocketClient.FailureListener listener) {
        failureListener = listener;
    }

    public interface FailureListener {
        void onFailure();
    }

    public interface MessageListener {
        void onMessage(String message);
    }
}
