/*
 * Parses a JSON handshake object into a session id, a list of upgrade names and two ping
 * durations. A missing key makes the constructor throw JSONException.
 */
package net.valroza;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONException;

 public class HandshakeData {

    public String sid;
    public String[] upgrades;
    public long pingInterval;
    public long pingTimeout;

    public HandshakeData(String data) throws JSONException {
        this(new JSONObject(data));
    }

    public HandshakeData(JSONObject jsonObject) throws JSONException {
        // Upgrades are copied into a plain String array; an empty JSON array gives a zero-length
        // array, not null.
        JSONArray upgrades = jsonObject.getJSONArray("upgrades");
        int len = upgrades.length();
        String[] ups = new String[len];
        for (int i = 0; i < len; i++) {
            ups[i] = upgrades.getString(i);
        }
        this.sid = jsonObject.getString("sid");
        this.upgrades = ups;
        this.pingInterval = jsonObject.getLong("pingInterval");
        this.pingTimeout = jsonObject.getLong("pingTimeout");
    }

}
