/*
 * Keeps one Socket.IO chat connection, logs in over it, and turns server events into EventBus
 * posts. connect builds a new socket with time-based auth and registers the handlers. The connect
 * event triggers emitLogin, and its ack stores tokenId and starts a heartbeat on the main looper.
 * Every emit except login uses buildPayload and is skipped until loggedIn is true. Disconnects and
 * connect errors schedule up to ten delayed reconnects, and a successful connect resets that
 * count; a heartbeat ack with ret 2001 tears the socket down and reconnects at once.
 */
package app.live

import android.os.Handler
import android.os.Looper

import app.auth.AppConfig
import app.log.LogFiles
import app.log.Logger
import app.util.Prefs

import com.telteto.vgame.bean.ChatSocketCallAcceptEvent
import com.telteto.vgame.bean.ChatSocketCallEndEvent
import com.telteto.vgame.bean.ChatSocketCallGiftEvent
import com.telteto.vgame.bean.ChatSocketCallHelpEvent
import com.telteto.vgame.bean.ChatSocketCallInviteEvent
import com.telteto.vgame.bean.ChatSocketCallRejectEvent
import com.telteto.vgame.bean.ChatSocketCallRequestEvent
import com.telteto.vgame.bean.ChatSocketCallWatermarkEvent
import com.telteto.vgame.bean.ChatSocketConnectedEvent
import com.telteto.vgame.bean.ChatSocketDeleteMessageEvent
import com.telteto.vgame.bean.ChatSocketDisconnectedEvent
import com.telteto.vgame.bean.ChatSocketErrorEvent
import com.telteto.vgame.bean.ChatSocketForceLogoutEvent
import com.telteto.vgame.bean.ChatSocketJoinRoomEvent
import com.telteto.vgame.bean.ChatSocketNewMessageEvent
import com.telteto.vgame.bean.ChatSocketNotifyEvent
import com.telteto.vgame.bean.ChatSocketPmEvent
import com.telteto.vgame.bean.ChatSocketReadMessageEvent

import com.telteto.vgame.data.UserPreferences

import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.engineio.client.EngineIOException

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object ChatSocketManager {
    private val logTag = "ChatSocketManager : "
   /**
    * Reassigned by every connect. Reading it before the first connect throws
    * UninitializedPropertyAccessException, which is why isSocketConnected and onConnectError check
    * isInitialized first.
    */
   public lateinit var socket: Socket
    /**
     * Empty until a login ack with ret 1001. buildPayload adds token_id only when this is
     * non-empty, and disconnect clears it, so the next login is sent without one.
     */
    private var tokenId: String = ""
    /**
     * Set by callers and sent as room_id in every payload when non-empty, so join, leave and read
     * use whatever room is held here at emit time.
     */
    var roomId: String = ""
    /**
     * Holds the current heartbeat runnable. A running runnable compares itself with this field to
     * learn whether it has been replaced or cleared.
     */
    @Volatile
    private var heartbeatTask: Runnable? = null
    /**
     * Both handlers post to the main looper. Heartbeat and reconnect runnables are posted and
     * cancelled separately.
     */
    private val heartbeatHandler = Handler(Looper.getMainLooper())
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Gates every emit except login. Only onLoginAck sets it true, and login failure, disconnect
     * events and disconnect() set it false.
     */
    private var loggedIn: Boolean = false
    /**
     * Defaults to 30 and is replaced by the server's heartbeat_interval on each successful login.
     */
    private var heartbeatIntervalSec: Long = 30
    /**
     * Counts the retries scheduled since the last connect event or resetAndConnect.
     * scheduleReconnect caps it at 10.
     */
    private var reconnectAttempts = 0
    /**
     * A single shared instance, so removeCallbacks can cancel any pending retry before another is
     * posted.
     */
    private val reconnectTask: Runnable = Runnable { manualReconnect() }



    /**
     * Only a JSONObject in the first ack argument is used. Anything else, including a null or
     * empty array, is dropped without a log.
     */
    fun onJoinRoomAck(os: Array<Any?>?) {
        (os?.firstOrNull() as? JSONObject)?.let {
            Logger.debug("$logTag emitChatJoinRoom ack: $it -> post ChatSocketJoinRoomEvent")
            EventBus.getDefault().post(ChatSocketJoinRoomEvent(it))
        }
    }

    private fun onLeaveRoomAck(os: Array<Any?>?) {
        (os?.firstOrNull() as? JSONObject)?.let {
            Logger.debug("$logTag emitChatLeaveRoom ack: $it")
        }
    }

    private fun onReadMessageAck(os: Array<Any?>?) {
        (os?.firstOrNull() as? JSONObject)?.let {
            Logger.debug("$logTag emitChatReadMessage ack: $it")
        }
    }

    /**
     * Handles the login ack. Without a JSONObject first argument it returns early and leaves
     * loggedIn unchanged.
     */
    private fun onLoginAck(o: Array<Any>?) {
        val payload = o?.firstOrNull() as? JSONObject ?: return
        Logger.debug("$logTag emitLogin ack: $payload")
        val ret = payload.optString("ret")
        // Any ret other than "1001", including a missing one (optString gives ""), leaves emits
        // gated and starts no heartbeat until a later connect logs in again.
        if (ret != "1001") {
            loggedIn = false
            Logger.debug("$logTag emitLogin ret != 1001 -> ignore, no emit will work until next successful login")
            LogFiles.writeLog("${logTag} emitLogin failed ret != 1001 >> ${payload}")
            return
        }
        val data = payload.optJSONObject("data")
        // A missing data object or token_id gives "", so later payloads omit token_id.
        tokenId = data?.optString("token_id", "") ?: ""
        // Example: heartbeat_interval 15 gives a beat every 15,000 ms. A missing data object keeps
        // 30 s.
        heartbeatIntervalSec = data?.optLong("heartbeat_interval", 30) ?: 30
        loggedIn = true
        LogFiles.writeLog("$logTag login success")
        // startHeartbeat first stops any running heartbeat, so a repeated login never leaves two
        // loops.
        startHeartbeat(heartbeatIntervalSec)
    }

    private fun onSendDataPmAck(channel: String, os: Array<Any?>?) {
        (os?.firstOrNull() as? JSONObject)?.let {
            Logger.debug("$logTag emitSendDataPm channel=$channel ack: $it")
        }
    }

    /**
     * Runs from reconnectTask 5 s after scheduling. connect() replaces the socket and computes
     * fresh auth values. The attempt counter is left as is here; only onConnect or resetAndConnect
     * zeroes it.
     */
    private fun manualReconnect() {
        Logger.debug("$logTag manual reconnect #$reconnectAttempts -> connectInternal() (auth ใหม่)")
        LogFiles.writeLog("$logTag manual reconnect #$reconnectAttempts")
        connect()
    }

    /**
     * A successful connection ends the retry cycle: it zeroes the counter and cancels any pending
     * retry. The connected event is posted before login completes, so subscribers can't yet rely
     * on gated emits.
     */
    private fun onConnect(os: Array<Any?>?) {
        Logger.debug("$logTag EVENT_CONNECT -> post ChatSocketConnectedEvent")
        reconnectAttempts = 0
        mainHandler.removeCallbacks(reconnectTask)
        EventBus.getDefault().post(ChatSocketConnectedEvent.INSTANCE)
        val socketId = socket.id()
        Logger.debug("$logTag EVENT_CONNECT id: $socketId")
        LogFiles.writeLog("$logTag EVENT_CONNECT id=$socketId")
        emitLogin()
    }

    /**
     * Stops the heartbeat and clears loggedIn before posting, so subscribers already see emits
     * gated. It then schedules a retry, which counts toward the ten-attempt limit.
     */
    private fun onDisconnect(os: Array<Any?>) {
        Logger.debug("$logTag EVENT_DISCONNECT -> post ChatSocketDisconnectedEvent")
        LogFiles.writeLog("$logTag EVENT_DISCONNECT reason=${os.firstOrNull()}")
        stopHeartbeat()
        loggedIn = false
        EventBus.getDefault().post(ChatSocketDisconnectedEvent.INSTANCE)
        scheduleReconnect("EVENT_DISCONNECT")
    }

    /**
     * Follows the pattern the other push handlers use. A null or empty array is logged and
     * ignored, and a first argument that isn't a JSONObject is dropped without a log.
     */
    private fun onCallHelp(os: Array<Any>?) {
        if (os.isNullOrEmpty()) {
            Logger.debug("$logTag call_help received: empty")
            return
        }
        (os[0] as? JSONObject)?.let {
            Logger.debug("$logTag call_help received: $it -> post ChatSocketCallHelpEvent")
            EventBus.getDefault().post(ChatSocketCallHelpEvent(it))
        }
    }

    private fun onCallWatermark(os: Array<Any>?) {
        if (os.isNullOrEmpty()) {
            Logger.debug("$logTag call_watermark received: empty")
            return
        }
        (os[0] as? JSONObject)?.let {
            Logger.debug("$logTag call_watermark received: $it -> post ChatSocketCallWatermarkEvent")
            EventBus.getDefault().post(ChatSocketCallWatermarkEvent(it))
        }
    }

    /**
     * Trace only: element 0 is taken as the event name and element 1 as its first argument. An
     * empty array gives an empty name and null data.
     */
    private fun onAnyOutgoing(os: Array<Any>) {
        val event = if (os.isEmpty()) "" else os[0].toString()
        Logger.debug("$logTag onAnyOutgoing event=$event data=${os.getOrNull(1)}")
    }

    private fun onAnyIncoming(os: Array<Any>) {
        val event = if (os.isEmpty()) "" else os[0].toString()
        Logger.debug("$logTag onAnyIncoming event=$event data=${os.getOrNull(1)}")
    }

    /**
     * The diagnostic block sits inside its own try, so a failure while building the log can't stop
     * the error event or the retry below.
     */
    private fun onConnectError(os: Array<Any>?) {
        val errMsg = if (os.isNullOrEmpty()) "" else os[0].toString()
        Logger.debug("$logTag EVENT_CONNECT_ERROR $errMsg -> post ChatSocketErrorEvent")
        LogFiles.writeLog("$logTag EVENT_CONNECT_ERROR >> $errMsg")
        try {
            val cause = os?.firstOrNull()
            val sb = StringBuilder("$logTag EVENT_CONNECT_ERROR cause >> ")
            if (cause is EngineIOException) {
                sb.append("transport=${cause.transport} code=${cause.code} ")
            }
            if (cause is Throwable) {
                // Walks the cause chain from the first nested cause, at most five levels deep.
                // Example: an error wrapping an IOException that wraps a timeout appends two
                // bracketed entries. The top-level message appears only in errMsg.
                var deepest = cause.cause
                if (deepest == null) sb.append("(no cause) ")
                var depth = 0
                while (deepest != null && depth < 5) {
                    sb.append("[${deepest.javaClass.name}: ${deepest.message}] ")
                    deepest = deepest.cause
                    depth++
                }
            } else if (cause != null) {
                sb.append("arg=${cause.javaClass.name}: $cause")
            }
            // Reports false when the socket isn't assigned yet or connected() throws.
            val connected = try {
                ::socket.isInitialized && socket.connected()
            } catch (_: Exception) {
                false
            }
            sb.append("socketConnected=$connected url=${ Prefs.get("url_socket", "")} attempt=$reconnectAttempts")
            Logger.debug(sb.toString())
            LogFiles.writeLog(sb.toString())
        } catch (e: Exception) {
            Logger.debug("$logTag EVENT_CONNECT_ERROR cause log failed : $e")
        }
        // Posted and scheduled whatever happened while logging above.
        EventBus.getDefault().post(ChatSocketErrorEvent(errMsg))
        scheduleReconnect("EVENT_CONNECT_ERROR")
    }

    private fun onNewMessage(os: Array<Any>?) {
        if (os.isNullOrEmpty()) {
            Logger.debug("$logTag chat_new_message received: empty")
            return
        }
        (os[0] as? JSONObject)?.let {
            Logger.debug("$logTag chat_new_message received: $it -> post ChatSocketNewMessageEvent")
            EventBus.getDefault().post(ChatSocketNewMessageEvent(it))
        }
    }

    private fun onChatPm(os: Array<Any>?) {
        if (os.isNullOrEmpty()) {
            Logger.debug("$logTag chat_pm received: empty")
            return
        }
        (os[0] as? JSONObject)?.let {
            Logger.debug("$logTag chat_pm received: $it -> post ChatSocketPmEvent")
            EventBus.getDefault().post(ChatSocketPmEvent(it))
        }
    }

    private fun onChatNotify(os: Array<Any>?) {
        if (os.isNullOrEmpty()) {
            Logger.debug("$logTag chat_notify received: empty")
            return
        }
        (os[0] as? JSONObject)?.let {
            Logger.debug("$logTag chat_notify received: $it -> post ChatSocketNotifyEvent")
            EventBus.getDefault().post(ChatSocketNotifyEvent(it))
        }
    }

    private fun onMessageRead(os: Array<Any>?) {
        if (os.isNullOrEmpty()) {
            Logger.debug("$logTag chat_message_read received: empty")
            return
        }
        (os[0] as? JSONObject)?.let {
            Logger.debug("$logTag chat_message_read received: $it -> post ChatSocketReadMessageEvent")
            EventBus.getDefault().post(ChatSocketReadMessageEvent(it))
        }
    }

    private fun onDeleteMessage(os: Array<Any>?) {
        if (os.isNullOrEmpty()) {
            Logger.debug("$logTag chat_delete_message received: empty")
            return
        }
        (os[0] as? JSONObject)?.let {
            Logger.debug("$logTag chat_delete_message received: $it -> post ChatSocketDeleteMessageEvent")
            EventBus.getDefault().post(ChatSocketDeleteMessageEvent(it))
        }
    }

    private fun onForceLogout(os: Array<Any>?) {
        if (os.isNullOrEmpty()) {
            Logger.debug("$logTag force_logout received: empty")
            return
        }
        (os[0] as? JSONObject)?.let {
            Logger.debug("$logTag force_logout received: $it -> post ChatSocketForceLogoutEvent")
            EventBus.getDefault().post(ChatSocketForceLogoutEvent(it))
        }
    }

    /**
     * Routes chat_system pushes by data.type. Each event carries the whole outer object, not the
     * parsed data, so subscribers must read data themselves, in either form.
     */
    private fun onChatSystem(os: Array<Any>?) {
        if (os.isNullOrEmpty()) {
            Logger.debug("$logTag chat_system received: empty")
            return
        }
        (os[0] as? JSONObject)?.let {
            Logger.debug("$logTag chat_system received: $it")
            // "data" may arrive either as an object or as a JSON string
            val data = it.optJSONObject("data") ?: try {
                JSONObject(it.optString("data", "{}"))
            } catch (e: Exception) {
                Logger.debug("$logTag chat_system data parse error $e")
                LogFiles.writeLog("$logTag chat_system data parse error >> $e")
                null
            }
            // call_join is only logged. Unknown or missing types fall to the empty else and are
            // ignored without a log.
            when (data?.optString("type")) {
                "call_join" -> Logger.debug("$logTag chat_system type=call_join -> ยังไม่ได้ทำ logic ฝั่งนี้")
                "call_request" -> {
                    Logger.debug("$logTag chat_system type=call_request -> post ChatSocketCallRequestEvent")
                    EventBus.getDefault().post(ChatSocketCallRequestEvent(it))
                }

                "call_accept" -> {
                    Logger.debug("$logTag chat_system type=call_accept -> post ChatSocketCallAcceptEvent")
                    EventBus.getDefault().post(ChatSocketCallAcceptEvent(it))
                }
                "call_reject" -> {
                    Logger.debug("$logTag chat_system type=call_reject -> post ChatSocketCallRejectEvent")
                    EventBus.getDefault().post(ChatSocketCallRejectEvent(it))
                }
                "end_call" -> {
                    Logger.debug("$logTag chat_system type=end_call -> post ChatSocketCallEndEvent")
                    EventBus.getDefault().post(ChatSocketCallEndEvent(it))
                }
                "call_gift" -> {
                    Logger.debug("$logTag chat_system type=call_gift -> post ChatSocketCallGiftEvent")
                    EventBus.getDefault().post(ChatSocketCallGiftEvent(it))
                }
                "call_invite" -> {
                    Logger.debug("$logTag chat_system type=call_invite -> post ChatSocketCallInviteEvent")
                    EventBus.getDefault().post(ChatSocketCallInviteEvent(it))
                }
                else -> {}
            }
        }
    }

    val isSocketConnected: Boolean
        get() = ::socket.isInitialized && socket.connected()

    /**
     * Cancels any pending retry even when no socket exists yet. off() removes every listener, so
     * this socket's events no longer reach the handlers. reconnectAttempts and roomId are left
     * unchanged.
     */
    fun disconnect() {
        mainHandler.removeCallbacks(reconnectTask)
        if (!::socket.isInitialized) return
        LogFiles.writeLog("$logTag disconnect()")
        loggedIn = false
        stopHeartbeat()
        socket.disconnect()
        socket.off()
        socket.close()
        tokenId = ""
        Logger.debug("$logTag Disconnect")
}

    /**
     * Only loggedIn is checked. loggedIn is true only after a login ack, which implies the socket
     * is assigned. The ack becomes a ChatSocketJoinRoomEvent.
     */
    fun emitChatJoinRoom() {
        if (!loggedIn) {
            Logger.debug("$logTag emitChatJoinRoom skip -> not logged in")
            return
        }
        val dat = buildPayload()
        socket.emit("chat_join_room", dat, Ack {
            onJoinRoomAck(it)
        })
    }

    /**
     * Unlike the other emits, this returns without a log when not connected, before checking the
     * login.
     */
    fun emitChatLeaveRoom() {
        if (!isSocketConnected) return
        if (!loggedIn) {
            Logger.debug("$logTag emitChatLeaveRoom skip -> not logged in")
            return
        }
        val data = buildPayload()
        socket.emit("chat_leave_room", data, Ack {
            onLeaveRoomAck(it)
        })
    }

    /**
     * Adds message_id on top of the auth and room fields.
     */
    fun emitChatReadMessage(msgId: String) {
        if (!loggedIn) {
            Logger.debug("$logTag emitChatReadMessage skip -> not logged in")
            return
        }
        val data = buildPayload()
        data.put("message_id", msgId)
        socket.emit("chat_read_message", data, Ack {
            onReadMessageAck(it)
        })
    }

    /**
     * Not gated, because onConnect calls it to produce the login state. The socket must already be
     * assigned. A tokenId left from an earlier login is sent along.
     */
    fun emitLogin() {
        val data = buildPayload()
        socket.emit("login", data, Ack {
            onLoginAck(it)
        })
    }

    /**
     * Keys of extraParams must be Strings, or the cast throws ClassCastException. They are put
     * last, so a key such as "channel" or "token_id" replaces the value set before it.
     */
    fun emitSendDataPm(channel: String, toUserId: String, extraParams: Map<*, *>) {
        if (!loggedIn) {
            Logger.debug("$logTag emitSendDataPm skip -> not logged in")
            return
        }

        val data = buildPayload().apply {
            put("channel", channel)
            put("to_user_id", toUserId)
            for ((key, value) in extraParams) {
                put(key as String, value)
            }
        }
        socket.emit("send_data_pm", data, Ack {
            onSendDataPmAck(channel, it)
        })
    }

    // Auth and session fields sent with every emit.
    private fun buildPayload(): JSONObject {
        val data = JSONObject()
        // A new tssid per call, with validatekey derived from it by AppConfig, so each emit
        // carries a fresh pair.
        val tssid = AppConfig.getCurrentTimestampGmt7()
        val validatekey =  AppConfig.computeHash(tssid)

        if (tokenId != "")
            data.put("token_id", tokenId)

        if (roomId != "")
            data.put("room_id", roomId)

        if (UserPreferences.getSessionId() != "")
            data.put("session_id", UserPreferences.getSessionId())

        data.put("tssid",tssid)
        data.put("user_uid", UserPreferences.getUserUid())
        data.put("validatekey", validatekey)

        return data
    }

    // Retries every 5 s, at most 10 times, only while a user id is stored.
    private fun scheduleReconnect(reason: String) {
        // Without a stored user id, retrying stops and the counter is zeroed, so a later session
        // starts with a full budget.
        if (UserPreferences.getUserId() == "") {
            reconnectAttempts = 0
            return
        }

        // After ten scheduled retries, about 50 s of failures, nothing more is tried until
        // onConnect or resetAndConnect resets the counter.
        if (reconnectAttempts >= 10) {
            Logger.debug("$logTag scheduleReconnect ยอมแพ้หลัง $reconnectAttempts ครั้ง ($reason)")
            LogFiles.writeLog("$logTag scheduleReconnect give up after $reconnectAttempts attempts ($reason)")
            return
        }
        // Removing before posting keeps at most one retry pending when several failure events
        // arrive close together.
        mainHandler.removeCallbacks(reconnectTask)
        reconnectAttempts++
        Logger.debug("$logTag scheduleReconnect #$reconnectAttempts in 5000ms ($reason)")
        LogFiles.writeLog("$logTag scheduleReconnect #$reconnectAttempts ($reason)")
        mainHandler.postDelayed(reconnectTask, 5000)
    }

    /**
     * Called on each new socket. The old socket's listeners were removed by disconnect's off().
     */
    private fun registerEvents() {
        socket.on("connect") { onConnect(it) }
        socket.on("disconnect") { onDisconnect(it) }
        socket.on("connect_error") { onConnectError(it) }
        socket.on("chat_new_message") { onNewMessage(it) }
        socket.on("chat_pm") { onChatPm(it) }
        socket.on("chat_notify") { onChatNotify(it) }
        socket.on("chat_message_read") { onMessageRead(it) }
        socket.on("chat_delete_message") { onDeleteMessage(it) }
        socket.on("force_logout") { onForceLogout(it) }
        socket.on("chat_system") { onChatSystem(it) }
        socket.on("call_help") { onCallHelp(it) }
        socket.on("call_watermark") { onCallWatermark(it) }
        socket.onAnyOutgoing { onAnyOutgoing(it) }
        socket.onAnyIncoming { onAnyIncoming(it) }

    }

    /**
     * The first beat is sent one full interval after login, not at once.
     */
    private fun startHeartbeat(intervalSec: Long) {
        stopHeartbeat()
        val intervalMs = intervalSec * 1000
        heartbeatTask = object : Runnable {
            private fun onHeartbeatAck(os: Array<Any?>?) {
                (os?.firstOrNull() as? JSONObject)?.let {
                    Logger.debug("$logTag heartbeat ack: $it")
                    // On ret "2001" the teardown is posted to the main looper rather than run
                    // inside the ack callback. disconnect() there also stops this heartbeat.
                    if (it.optString("ret", "") == "2001") {
                        Logger.debug("$logTag heartbeat ret=2001 -> reconnect")
                        heartbeatHandler.post { reconnectAfterHeartbeat() }
                    }
                }
            }

            // disconnect() clears login and heartbeat, then resetAndConnect builds a new socket
            // with a full retry budget.
            private fun reconnectAfterHeartbeat() {
                disconnect()
                resetAndConnect()
            }

            override fun run() {
                // While disconnected the beat is skipped, but the loop keeps rescheduling itself.
                if (isSocketConnected) {
                    val data = buildPayload()
                    socket.emit("heartbeat", data, Ack {
                        onHeartbeatAck(it)
                    })
                    Logger.debug("$logTag heartbeat sent interval=${intervalSec}s")
                }
                // Reschedules first, then cancels itself if a newer task or null replaced it while
                // it ran, so a stale runnable doesn't run a second loop.
                heartbeatHandler.postDelayed(this, intervalMs)
                if (heartbeatTask !== this) heartbeatHandler.removeCallbacks(this)
            }
        }
        heartbeatHandler.postDelayed(heartbeatTask!!, intervalMs)
        Logger.debug("$logTag startHeartbeat interval=${intervalSec}s")
    }

    /**
     * Also called on disconnect and before each new heartbeat, so at most one task is scheduled at
     * a time.
     */
    private fun stopHeartbeat() {
        heartbeatTask?.let { heartbeatHandler.removeCallbacks(it) }
        heartbeatTask = null
        Logger.debug("$logTag stopHeartbeat")
    }

    /**
     * A public entry point that restarts the connection with a full retry budget and no pending
     * retry.
     */
    fun resetAndConnect() {
        reconnectAttempts = 0
        mainHandler.removeCallbacks(reconnectTask)
        connect()
    }

    /**
     * Returns early, leaving any existing socket untouched, when no user id is stored or
     * getUseRcOrSocket returns "0".
     */
    fun connect() {
        try {
            Logger.debug("$logTag isInitialized ${::socket.isInitialized}")
            if (UserPreferences.getUserId() == "") return

            if (UserPreferences.getUseRcOrSocket() == "0") {
                Logger.debug("$logTag connect ข้าม — โหมด RC (getUseRcOrSocket=0)")
                return
            }

            // An existing socket is fully torn down, including its listeners and heartbeat, before
            // it is replaced.
            if (::socket.isInitialized) {
                Logger.debug("$logTag connected ${socket.connected()}")
                disconnect()
            }

            val tssid = AppConfig.getCurrentTimestampGmt7()
            val validatekey =AppConfig.computeHash(tssid)
            // tssid and validatekey are computed once here, so fresh auth values need another
            // connect() call, which is the path manualReconnect takes.
            val opts = IO.Options.builder()
                .setTransports(arrayOf("websocket"))
                .setForceNew(false)
                .setAuth(
                    mapOf(
                        "tssid" to tssid,
                        "validatekey" to validatekey,
                    )
                )
                .build()

            // If IO.socket throws for this URL, the catch below logs it and no retry is scheduled.
            // The field then keeps the old closed socket or stays unassigned.
            val url = Prefs.get( "url_socket", "").toString()
            Logger.debug("$logTag connect url: $url")
            LogFiles.writeLog("${logTag} connect url=$url")
            socket = IO.socket(url, opts)
            registerEvents()
            socket.connect()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("$logTag Connect Exception ${e.message}")
            LogFiles.writeLog("$logTag connect Exception >> ${e.message}")
        }
    }
}
