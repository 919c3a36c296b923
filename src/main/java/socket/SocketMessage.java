package socket;

import org.json.JSONObject;

/** One event received on the live socket: its name and its JSON payload. */
public class SocketMessage {
    public final String event;
    public final JSONObject data;

    public SocketMessage(String event, JSONObject data) {
        this.event = event;
        this.data = data;
    }
}
