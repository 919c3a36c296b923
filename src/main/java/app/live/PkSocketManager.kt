/*
 * Keeps one Socket.IO client for a live room and handles its login handshake, outgoing requests
 * and incoming PK, gift and chat events. connect() builds a websocket-only socket and wires every
 * handler, then opens it. Each connect event sends login. A login ack with ret "1001" stores
 * token_id and opens the loggedIn gate. In PK mode it then sends live_join. The other emitters do
 * nothing until that gate is open. The id fields are shared state read by every payload, and
 * incoming events are passed as JSONObjects to the single listener.
 */
package app.live

import app.log.LogFiles
import app.log.Logger
import app.auth.AppConfig
import com.telteto.vgame.data.UserPreferences
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject

object PkSocketManager {

    private val logTag = "PkSocketManager : "
    /**
     * Only one receiver at a time; disconnect() nulls it, and connect() calls disconnect() when a
     * socket already exists, so set the listener again after connect().
     */
    private var listener: PkSocketListener? = null
    /**
     * Created only inside connect(); isConnected() and disconnect() check isInitialized so they
     * can run before any connect without throwing.
     */
    lateinit var socket: Socket
    /**
     * Empty string means absent: optional payload keys are left out when their field is "", while
     * room_id is always sent, even when empty.
     */
    var roomId: String = ""
    var isPop = "0"
    var pkId: String = ""
    /**
     * Replaced by the round_id inside a live_pk_again event, so later payloads carry the new
     * round.
     */
    var roundId: String = ""
    /**
     * Unlike the other ids, disconnect() does not clear this or isPop, so they carry over into the
     * next connection.
     */
    var ownerUserId: String = ""
    /**
     * Filled from the login ack and cleared by disconnect(); buildPayload adds it to every payload
     * once it is non-empty.
     */
    var tokenId: String = ""
    /**
     * True only between a login ack with ret "1001" and the next failed login, disconnect event or
     * disconnect() call; emitLiveJoin, emitLiveMessage and emitSendDataRoom skip while false.
     */
    private var loggedIn = false

    /**
     * One callback per handled server event, plus connection state; each event callback gets the
     * first event argument, which must already be a JSONObject.
     */
    interface PkSocketListener {
        fun onLivePkReady(json: JSONObject)
        fun onLivePkStart(json: JSONObject)
        fun onLivePkSettingTime(json: JSONObject)
        fun onLivePkResult(json: JSONObject)
        fun onLivePkExit(json: JSONObject)
        fun onLivePkAgain(json: JSONObject)
        fun onLivePkPunishEnd(json: JSONObject)
        fun onAnnounceGachapon(json: JSONObject)
        fun onSendGift(json: JSONObject)
        fun onAnnounceGift(json: JSONObject)
        fun onAnnounce511(json: JSONObject)
        fun onAnnounce231(json: JSONObject)
        fun onAnnounce230(json: JSONObject)
        fun onLiveMessage(json: JSONObject)
        fun onLiveGiveAngpaoResult(json: JSONObject)
        fun onConnected()
        fun onDisconnected()
        fun onError(msg: String)
    }

    /**
     * Builds a fresh object on each call, so every emit gets its own tssid and validatekey. For
     * example, with roundId "" and tokenId "t1" the result holds token_id, tssid, user_uid and
     * validatekey, with no round_id or owner_user_id.
     */
    private fun buildPayload(): JSONObject {
        val tssid = AppConfig.getCurrentTimestampGmt7()
        val validatekey = AppConfig.computeHash(tssid)
        val data = JSONObject()
        if (roundId != "") {
            data.put("round_id", roundId)
        }
        if (tokenId != "") {
            data.put("token_id", tokenId)
        }
        if (ownerUserId != "") {
            data.put("owner_user_id", ownerUserId)
        }
        data.put("tssid", tssid)
        data.put("user_uid", UserPreferences.getUserUid())
        data.put("validatekey", validatekey)
        return data
    }

    /**
     * The isInitialized check avoids the exception that reading an unset lateinit property would
     * throw.
     */
    fun isConnected(): Boolean {
        if (!::socket.isInitialized)
            return false
        return socket.connected()
    }

    /**
     * Runs once for each new socket, before socket.connect(), so the first connect event already
     * has its handler; event names must match the server's exactly.
     */
    private fun registerListeners() {
        socket.on("connect") { onConnect(it) }
        socket.on("disconnect") { onDisconnect(it) }
        socket.on("connect_error") { onConnectError(it) }

        // PK lifecycle events
        socket.on("live_pk_ready") { onLivePkReady(it) }
        socket.on("live_pk_start") { onLivePkStart(it) }
        socket.on("live_pk_setting_time") { onLivePkSettingTime(it) }
        socket.on("live_pk_result") { onLivePkResult(it) }
        socket.on("live_pk_exit") { onLivePkExit(it) }
        socket.on("live_pk_again") { onLivePkAgain(it) }
        socket.on("live_pk_punish_end") { onLivePkPunishEnd(it) }

        // Gift / gachapon announcements
        socket.on("announce_gachapon") { onAnnounceGachapon(it) }
        socket.on("send_gift") { onSendGift(it) }
        socket.on("live_give_angpao_result") { onLiveGiveAngpaoResult(it) }

        // Chat and announcements
        socket.on("live_message") { onLiveMessage(it) }
        socket.on("announce_230") { onAnnounce230(it) }
        socket.on("announce_231") { onAnnounce231(it) }
        socket.on("announce_511") { onAnnounce511(it) }
        socket.on("announce_gift") { onAnnounceGift(it) }

        // Debug — log every incoming/outgoing event including the ones we don't handle explicitly
        socket.onAnyOutgoing { args ->
            val event = if (args.isNotEmpty()) args[0].toString() else ""
            val data = args.getOrNull(1)
            Logger.log("${logTag} onAnyOutgoing event=$event data=$data")
        }
        socket.onAnyIncoming { args ->
            val event = if (args.isNotEmpty()) args[0].toString() else ""
            val data = args.getOrNull(1)
            Logger.log("${logTag} onAnyIncoming event=$event data=$data")
        }
    }

    /**
     * Returns early and creates no socket when getUseRcOrSocket() is "0". If a socket already
     * exists, disconnect() runs first and clears pkId, roundId, roomId, tokenId and the listener,
     * so values set before this call do not survive it.
     */
    fun connect(url: String) {
        if (UserPreferences.getUseRcOrSocket() == "0") {
            Logger.log("$logTag connect ข้าม — โหมด RC (getUseRcOrSocket=0)")
            return
        }
        try {
            Logger.log("$logTag isInitialized ${::socket.isInitialized}")
            if (::socket.isInitialized) {
                Logger.log("$logTag connected ${socket.connected()}")
                disconnect()
            }
            val tssid = AppConfig.getCurrentTimestampGmt7()
            val validatekey = AppConfig.computeHash(tssid)
            // Reconnection is capped at 3 attempts with a fixed 5000 ms wait, since the delay and
            // its maximum are equal. The handshake auth uses a tssid and validatekey computed once
            // here, unlike the per-emit values from buildPayload.
            val options = IO.Options.builder()
                .setTransports(arrayOf("websocket"))
                .setReconnection(true)
                .setReconnectionAttempts(3)
                .setReconnectionDelay(5000L)
                .setReconnectionDelayMax(5000L)
                .setAuth(
                    mapOf(
                        "tssid" to tssid,
                        "validatekey" to validatekey
                    )
                )
                .build()

            Logger.log("${logTag} connect url: $url")
            LogFiles.writeLog("$logTag connect url=$url")
            // IO.socket only builds the client; nothing goes over the network until
            // socket.connect() is called below.
            socket = IO.socket(url, options)
            registerListeners()
            socket.connect()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("$logTag Connect Exception ${e.message}")
            LogFiles.writeLog("$logTag connect Exception >> ${e.message}")
        }
    }

    /**
     * off() removes every handler registered above, so this socket object forwards no further
     * events. The socket field stays set, so isConnected() then relies on connected().
     */
    fun disconnect() {
        if (!::socket.isInitialized)
            return
        LogFiles.writeLog("$logTag disconnect()")
        loggedIn = false
        socket.disconnect()
        socket.off()
        socket.close()
        listener = null
        pkId = ""
        roundId = ""
        roomId = ""
        tokenId = ""
        Logger.log("${logTag} Disconnect")
    }

    /**
     * Passing null stops forwarding; incoming events are still logged but reach no one.
     */
    fun setListener(l: PkSocketListener?) {
        listener = l
    }

    //region OUT — Client → Server emitters

    fun emitLogin() {
        // Not gated on loggedIn, because its ack is the only place that sets it; onConnect calls
        // it each time the connect event fires.
        val payload = buildPayload()
        payload.put("room_id", roomId)
        payload.put("is_pop", isPop)
        if (pkId != "") {
            payload.put("pk_id", pkId)
        }
        socket.emit("login", payload, Ack { args -> onLoginAck(args) })
    }

    /**
     * Called from onLoginAck when pkId is set; pk_id is optional here but room_id is always
     * included.
     */
    fun emitLiveJoin() {
        if (!loggedIn) {
            Logger.log("${logTag} emitLiveJoin skip -> not logged in")
            return
        }
        val payload = buildPayload()
        if (pkId != "") {
            payload.put("pk_id", pkId)
        }
        payload.put("room_id", roomId)
        socket.emit("live_join", payload, Ack { args -> onLiveJoinAck(args) })
    }

    /**
     * Dropped quietly, apart from a log line, when not logged in, so a caller cannot tell the
     * message was never sent.
     */
    fun emitLiveMessage(message: String) {
        if (!loggedIn) {
            Logger.log("${logTag} emitLiveMessage skip -> not logged in")
            return
        }
        val payload = buildPayload()
        payload.put("message", message)
        if (pkId != "") {
            payload.put("pk_id", pkId)
        }
        payload.put("room_id", roomId)
        Logger.log("$logTag emitLiveMessage >> $payload")
        socket.emit("live_message", payload, Ack { args -> onLiveMessageAck(args) })
    }

    fun emitSendDataRoom(channel: String) {
        if (!loggedIn) {
            Logger.log("${logTag} emitSendDataRoom skip -> not logged in")
            return
        }
        val payload = buildPayload()
        payload.put("channel", channel)
        // The PK id takes priority as the room key: pkId "88" with roomId "12" sends room_id "88",
        // while pkId "" sends "12".
        if (pkId != "") {
            payload.put("room_id", pkId)
        } else {
            payload.put("room_id", roomId)
        }
        Logger.log("$logTag emitSendDataRoom >> $payload")
        socket.emit(
            "send_data_room",
            payload,
            Ack { args -> onSendDataRoomAck(args) }
        )
    }
    //endregion

    //region ACK callbacks
    private fun onLoginAck(args: Array<Any?>?) {
        // An empty ack or a non-JSON first argument returns here and leaves loggedIn unchanged.
        if (args.isNullOrEmpty()) return
        val ack = args[0] as? JSONObject ?: return
        Logger.log("$logTag emitLogin ack: $ack")
        val ret = ack.optString("ret")
        // Any other value, including a missing ret, which optString returns as "", counts as a
        // failed login.
        if (ret != "1001") {
            loggedIn = false
            Logger.log("$logTag emitLogin ret != 1001 -> ignore, no emit will work until next successful login")
            LogFiles.writeLog("$logTag emitLogin failed ret != 1001 >> $ack")
            return
        }
        val data = ack.optJSONObject("data")
        // Falls back to "" when data or token_id is missing, and buildPayload then leaves token_id
        // out.
        tokenId = data?.optString("token_id", "") ?: ""
        loggedIn = true
        LogFiles.writeLog("$logTag login success")
        // Only in PK mode does a successful login chain straight into live_join.
        if (pkId != "") {
            Logger.log("$logTag emitLogin ack: pk_id=$pkId → emitLiveJoin")
            emitLiveJoin()
        }
    }

    /**
     * Only logs the result; ret does not change loggedIn or any id.
     */
    private fun onLiveJoinAck(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) return
        val ack = args[0] as? JSONObject ?: return
        Logger.log("$logTag emitLiveJoin ack: $ack")
        val ret = ack.optString("ret")
        LogFiles.writeLog("$logTag live_join ack ret=$ret room=$roomId")
    }

    private fun onLiveMessageAck(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_message ack: no response")
            LogFiles.writeLog("$logTag live_message ack >> no response")
            return
        }
        // A non-JSON ack is logged as null instead of returning.
        val ack = args[0] as? JSONObject
        Logger.log("$logTag live_message ack response: $ack")
    }

    private fun onSendDataRoomAck(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) return
        val ack = args[0] as? JSONObject ?: return
        Logger.log("$logTag emitSendDataRoom ack: $ack")
    }
    //endregion

    //region IN — Server → Client (event callbacks)
    private fun onConnect(args: Array<Any?>) {
        // The listener hears about the connection before login, so loggedIn is still false at that
        // point and the gated emitters would skip.
        listener?.onConnected()
        val sid = socket.id()
        Logger.log("$logTag connected id: $sid")
        LogFiles.writeLog("$logTag EVENT_CONNECT id=$sid")
        emitLogin()
    }

    private fun onDisconnect(args: Array<Any?>) {
        LogFiles.writeLog("$logTag EVENT_DISCONNECT reason=${args.toList()}")
        // Only the gate is reset; unlike disconnect(), the ids stay, so a reconnect logs in with
        // the same room and PK values.
        loggedIn = false
        listener?.onDisconnected()
        Logger.log("${logTag} disconnected")
    }

    private fun onConnectError(args: Array<Any?>?) {
        // Takes the first argument's toString(), or "" when the event has no arguments.
        val msg = if (!args.isNullOrEmpty()) args[0].toString() else ""
        LogFiles.writeLog("$logTag EVENT_CONNECT_ERROR >> $msg")
        listener?.onError(msg)
    }

    //region INCOMING PK lifecycle
    private fun onLivePkReady(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_pk_ready received: empty")
            return
        }
        // A first argument that is not a JSONObject is dropped with no log and no callback; every
        // incoming handler below does the same.
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag live_pk_ready received: $json")
        listener?.onLivePkReady(json)
    }

    private fun onLivePkStart(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_pk_start received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag live_pk_start received: $json")
        listener?.onLivePkStart(json)
    }

    private fun onLivePkSettingTime(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_pk_setting_time received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag live_pk_setting_time received: $json")
        listener?.onLivePkSettingTime(json)
    }

    private fun onLivePkResult(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_pk_result received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag live_pk_result received: $json")
        listener?.onLivePkResult(json)
    }

    private fun onLivePkExit(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_pk_exit received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag live_pk_exit received: $json")
        listener?.onLivePkExit(json)
    }

    private fun onLivePkAgain(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_pk_again received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag live_pk_again received: $json")
        // data holds a JSON string that is parsed again. For example, "{\"round_id\":\"7\"}" sets
        // roundId to "7", while an empty round_id leaves it unchanged. A missing data field gives
        // "", which fails to parse and ends up in the catch.
        try {
            val dataStr = json.optString("data")
            val dataObj = JSONObject(dataStr)
            val newRoundId = dataObj.optString("round_id")
            if (newRoundId.length > 0) {
                roundId = newRoundId
                Logger.log("$logTag live_pk_again round_id = $newRoundId")
            }
        } catch (e: Exception) {
            Logger.log("$logTag live_pk_again parse round_id Exception : " + e.message)
            LogFiles.writeLog("$logTag live_pk_again parse round_id Exception >> " + e.message)
        }
        // The listener is called even when round_id could not be parsed.
        listener?.onLivePkAgain(json)
    }

    private fun onLivePkPunishEnd(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_pk_punish_end received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag live_pk_punish_end received: $json")
        listener?.onLivePkPunishEnd(json)
    }
    //endregion

    //region INCOMING gift / gachapon announcements
    private fun onAnnounceGachapon(args: Array<Any?>?) {
        // Unlike the other handlers, this one logs nothing, not even for empty input.
        if (args.isNullOrEmpty()) return
        val json = args[0] as? JSONObject ?: return
        listener?.onAnnounceGachapon(json)
    }

    private fun onSendGift(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag send_gift received: empty")
            return
        }
        // Only empty input is logged; the gift payload itself is passed on without a log line.
        val json = args[0] as? JSONObject ?: return
        listener?.onSendGift(json)
    }

    private fun onLiveGiveAngpaoResult(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_give_angpao_result received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag live_give_angpao_result received: $json")
        listener?.onLiveGiveAngpaoResult(json)
    }
    //endregion

    //region INCOMING chat / announcements
    private fun onLiveMessage(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag live_message received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag live_message received: $json")
        listener?.onLiveMessage(json)
    }

    private fun onAnnounce230(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag announce_230 received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag announce_230 received: $json")
        listener?.onAnnounce230(json)
    }

    private fun onAnnounce231(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag announce_231 received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag announce_231 received: $json")
        listener?.onAnnounce231(json)
    }

    private fun onAnnounce511(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag announce_511 received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag announce_511 received: $json")
        listener?.onAnnounce511(json)
    }

    private fun onAnnounceGift(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log("$logTag announce_gift received: empty")
            return
        }
        val json = args[0] as? JSONObject ?: return
        Logger.log("$logTag announce_gift received: $json")
        listener?.onAnnounceGift(json)
    }
    //endregion
    //endregion
}
