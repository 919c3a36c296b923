/*
 * Keeps one Socket.IO connection for live rooms and drives it through a fixed order. connect()
 * builds the socket with timestamp-based auth and registers the lifecycle handlers. The "connect"
 * event sends login, and only a "1001" login ack sets loggedIn. emitLiveJoin then subscribes the
 * room events, and its ack starts the heartbeat and sets joined. Every emit and the heartbeat are
 * built by payload() from the shared room fields. Incoming events go to a single SocketListener. A
 * ret of "2001" in any incoming frame or heartbeat ack tears the socket down and connects again on
 * the main thread.
 */
package app.live

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.auth.AppConfig
import app.log.LogFiles
import app.log.Logger
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject

/**
 * Because this is a Kotlin object, every field below is process-wide. Every caller of connect,
 * setListener or an emit shares one socket, one listener slot and one set of room fields.
 */
object SocketManager {
    // One socket, one listener, and emits gated on login / room join.
    private const val TAG : String = "SocketManager : "

    /**
     * A new socket is created on each connect(). Apart from disconnect and isSocketConnected,
     * members read it without an isInitialized check, so emits before the first connect() throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var socket: Socket

    /**
     * There is only one slot, so setListener replaces any earlier listener. disconnect() also
     * nulls it, and connect() calls disconnect() when a socket already exists, so set the listener
     * after connect().
     */
    private var listener: SocketListener? = null
    /**
     * Cleared by disconnect() and onSocketDisconnect, and set only by a "1001" login ack.
     */
    private var loggedIn = false
    /**
     * Set only in the live_join ack, and cleared by emitLiveJoin, disconnect() and
     * onSocketDisconnect.
     */
    private var joined = false
    // Actions waiting for a successful login / live_join ack.
    private val pendingLoginActions = ArrayList<Runnable>()
    /**
     * The join queue is read and changed only inside synchronized(pendingJoinActions): in
     * runWhenJoined, flushPendingAfterJoin and disconnect. onSocketDisconnect leaves both queues
     * alone, so queued actions survive a dropped connection and run after the next successful ack.
     */
    private val pendingJoinActions = ArrayList<Runnable>()

    /**
     * Heartbeat ticks and 2001-triggered reconnects are posted here, so they run on the main
     * looper and not inside the socket's callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each HeartbeatTask compares itself by identity to this field. Once stopHeartbeat or a newer
     * startHeartbeat replaces it, the old task stops rescheduling itself.
     */
    @Volatile
    private var heartbeatTask: Runnable? = null
    /**
     * Overwritten by every successful login ack ("heartbeat_interval", default 30). It is read
     * only when a join ack starts the heartbeat, so a login after the join does not change a loop
     * already running.
     */
    private var heartbeatIntervalSec: Long = 30L

    /**
     * Set by the login ack and again by the join ack, with "" when data.token_id is absent.
     * payload() sends token_id only while it is non-empty, and disconnect() does not clear it.
     */
    var tokenId = ""
    /**
     * roomId, ownerUserId, viewId, orderNo and inRoom are copied into every payload() while
     * non-empty. streamName is not read anywhere in this object.
     */
    var roomId = ""
    var ownerUserId = ""
    var streamName = ""
    /**
     * Set by connect() only when it goes ahead, so it is true only for a forced connect while the
     * preference is "0". It limits which room events are subscribed and is passed back as force on
     * a reconnect.
     */
    private var useRc = false //getUseRcOrSocket
    /**
     * Sent only with the login emit, as "is_pop".
     */
    var isPop : String = "0"
    var viewId = ""
    var orderNo = ""
    var pkId = ""
    var inRoom = ""

    /**
     * Each callback gets the first argument of one server event, and only when that argument is a
     * JSONObject. The calls are not posted to the main looper here. onHeartbeat receives both
     * server "heartbeat" pushes and heartbeat acks.
     */
    interface SocketListener {
        fun onConnected()
        fun onWelcome(payload: JSONObject)
        fun onHeart(payload: JSONObject)
        fun onGachapon(payload: JSONObject)
        fun onGift(payload: JSONObject)
        fun onAnnounceGame(payload: JSONObject)
        fun onDisconnected()
        fun onError(message: String)
        fun onLogin(payload: JSONObject)
        fun onJoin(payload: JSONObject)
        fun onHeartbeat(payload: JSONObject)
        fun onLiveLeave(payload: JSONObject)
        fun onLiveClose(payload: JSONObject)
        fun onGiveResult(payload: JSONObject)
        fun onAngpaoResult(payload: JSONObject)
        fun onEndRoom(payload: JSONObject)
        fun onMessage(payload: JSONObject)
        fun onPinMessage(payload: JSONObject)
        fun onPinProduct(payload: JSONObject)
        fun onChangeLock(payload: JSONObject)
        fun onChangeUnlock(payload: JSONObject)
        fun onPauseRoom(payload: JSONObject)
        fun onLiveUnlockRoom(payload: JSONObject)
        fun onAnnounce230(payload: JSONObject)
        fun onAnnounce231(payload: JSONObject)
        fun onAnnounce511(payload: JSONObject)
        fun onPm(payload: JSONObject)
        fun onSeatRoom(payload: JSONObject)
        fun onPkRoom(payload: JSONObject)
        fun onGame(payload: JSONObject)
        fun onWatermark(payload: JSONObject)
        fun onSeatMode(payload: JSONObject)
        fun onSeatMax(payload: JSONObject)
        fun onBgVoice(payload: JSONObject)
        fun onPackRemove(payload: JSONObject)
        fun onSendGift(payload: JSONObject)
        fun onSocketError(message: String)
    }

    /**
     * Passing null stops all forwarding. Events keep arriving and are logged, but they reach no
     * listener.
     */
    fun setListener(l: SocketListener?) {
        listener = l
    }

    /**
     * The decision comes from the preference and force together. With preference "0" and force
     * false, connect returns without touching the current socket. With preference "0" and force
     * true, it connects with useRc = true. With any other preference, it connects with useRc =
     * false.
     */
    fun connect(url: String = UrlConfig.socketUrl, force: Boolean = false) {
        val isRc = UserPreferences.getUseRcOrSocket() == "0"
        if (isRc && !force) {
            Logger.log("SocketManager connect ข้าม — โหมด RC (getUseRcOrSocket=0)")
            return
        }
        useRc = isRc

        try {

            Logger.log("Socket isInitialized ${::socket.isInitialized}")
            // The old socket is torn down through disconnect(), which also resets the flags, drops
            // both queues and nulls the listener.
            if (::socket.isInitialized) {
                Logger.log("Socket connected ${socket.connected()}")
                disconnect()
            }

            // This tssid/validatekey pair goes into the handshake auth. payload() computes a fresh
            // pair for each emit.
            val tssid = AppConfig.getCurrentTimestampGmt7()
            Logger.log("Socket tssid $tssid")
            val validatekey =  AppConfig.computeHash(tssid)

            // Only the websocket transport is used. The library retries up to 10 times with both
            // minimum and maximum delay at 5 s, so the spacing is a fixed 5 s. The auth map is
            // built once per connect() call.
            val options = IO.Options.builder()
                .setTransports(arrayOf("websocket"))
                .setReconnection(true)
                .setReconnectionAttempts(10)
                .setReconnectionDelay(5_000L)
                .setReconnectionDelayMax(5_000L)
                .setAuth(mapOf( "tssid" to tssid,"validatekey" to validatekey
                ))
                .build()

            Logger.log("Socket : connect BaseUrl ${UrlConfig.socketUrl}")
            Logger.log("Socket : connect webSocketUrl ${UrlConfig.socketUrl}")
            Logger.log("Socket : connect socketUrl ${url}")

            LogFiles.writeLog("$TAG connect url=$url")

            // Handlers are registered before connect() so the first "connect" event, which
            // triggers login, is not missed.
            socket = IO.socket(url, options)
            registerSocketListeners()
            socket.connect()
        } catch (e: Exception) {
            e.printStackTrace()
            LogFiles.writeLog(TAG + " connect Exception >> ${e.message}")
            Logger.log("Socket Connect Exception ${e.message}")
        }
    }

    /**
     * Does nothing before the first connect(). The flags are reset here directly, so the local
     * state does not depend on whether a "disconnect" event still reaches onSocketDisconnect after
     * off().
     */
    fun disconnect() {

        Logger.log("Socket Disconnect check ${!::socket.isInitialized}")
        if (!::socket.isInitialized) return

        // Actions still queued at this point are discarded and never run. Only their counts are
        // logged.
        LogFiles.writeLog(TAG + " disconnect() droppedPending login=${pendingLoginActions.size} join=${pendingJoinActions.size}")

        loggedIn = false
        joined = false
        pendingLoginActions.clear()
        synchronized(pendingJoinActions) { pendingJoinActions.clear() }

        stopHeartbeat()
        socket.disconnect()
        socket.off()
        socket.close()
        // Clearing the listener stops callbacks to a screen that is going away. reconnect() and
        // the heartbeat's 2001 path put it back themselves.
        listener = null
        // Only pkId is cleared here. tokenId, roomId and the other room fields survive the
        // disconnect and go into the next session's payloads.
        pkId = ""
        Logger.log("Socket Disconnect")

    }

    /**
     * Checks isInitialized first so it can be called before any connect() without throwing.
     */
    fun isSocketConnected(): Boolean = ::socket.isInitialized && socket.connected()

    /* Start the heartbeat loop.
     */
    private fun startHeartbeat(intervalSec: Long) {
        stopHeartbeat()
        // Converts seconds to milliseconds for Handler: an interval of 30 gives 30000 ms, and an
        // interval of 15 gives 15000 ms.
        val intervalMs = 1_000L * intervalSec
        heartbeatTask = HeartbeatTask(intervalSec, intervalMs)
        mainHandler.postDelayed(heartbeatTask!!, intervalMs)
        Logger.log("Socket startHeartbeat interval=${intervalSec}s")
    }

    /**
     * Removes the pending post and nulls the field. A task that is already running then fails its
     * identity check and does not post itself again.
     */
    private fun stopHeartbeat() {
        heartbeatTask?.let { mainHandler.removeCallbacks(it) }
        heartbeatTask = null
        Logger.log("Socket stopHeartbeat")
    }

    /**
     * Called from onSocketConnect on every (re)connect, so it is not gated on loggedIn. An ack
     * without a JSONObject first argument is ignored and leaves loggedIn as it was.
     */
    fun emitLogin() {

        val payload = payload()
        payload.put("is_pop", isPop)

        socket.emit("login", payload, Ack { args ->
            val response = args?.firstOrNull() as? JSONObject ?: return@Ack
            Logger.log(TAG + " emitLogin ack: $response")
            val retLogin = response.optString("ret")

            // Any other ret, for example "1002" or a missing ret (""), clears loggedIn. Queued
            // login actions stay queued for a later ack with "1001".
            if (retLogin != "1001") {
                loggedIn = false
                Logger.log(TAG + " emitLogin ret != 1001 -> ignore, no emit will work until next successful login")
                LogFiles.writeLog(TAG + " emitLogin failed ret != 1001 >> $response")
                listener?.onLogin(response)
                return@Ack
            }

            val loginData = response.optJSONObject("data")
            tokenId = loginData?.optString("token_id", "") ?: ""
            // Example: data {"heartbeat_interval":15} gives a 15 s loop after the join. A missing
            // data object or key gives 30.
            heartbeatIntervalSec = loginData?.optLong("heartbeat_interval", 30L) ?: 30L
            loggedIn = true
            // The listener hears onLogin before the queued actions run, so it sees the login
            // first.
            listener?.onLogin(response)

            flushPendingAfterLogin()
        })
    }

    /**
     * The list is copied and cleared before anything runs, so it is already empty while the
     * actions execute. Actions that call runWhenLoggedIn again run at once, because loggedIn is
     * already true.
     */
    private fun flushPendingAfterLogin() {
        val drained = pendingLoginActions.toList()
        pendingLoginActions.clear()
        LogFiles.writeLog(TAG + " login success flush=${drained.size}")
        drained.forEach { action -> action.run() }
    }

    /**
     * Requires loggedIn only. Clearing joined makes runWhenJoined queue until this join's ack.
     * Room handlers are removed, then the emit is sent, then the handlers are added again, so
     * repeated joins do not stack duplicate handlers.
     */
    fun emitLiveJoin() {
        if (!loggedIn) {
            Logger.log(TAG + " emitLiveJoin skip -> not logged in")
            return
        }

        joined = false
        // Drop the previous room listeners before re-joining; a fresh set is registered right after the emit.
        unsubscribeLiveEvents()

        val payload = payload()
        socket.emit("live_join", payload, Ack { args ->
            val response = args?.firstOrNull() as? JSONObject ?: return@Ack
            // Any JSONObject ack is treated as joined, whatever its ret. If there is no
            // data.token_id, tokenId becomes "" and later payloads omit token_id.
            val joinData = response.optJSONObject("data")
            tokenId  = joinData?.optString("token_id", "") ?: ""

            listener?.onJoin(response)

            // The heartbeat starts only after the join, using the interval stored by the last
            // login ack.
            startHeartbeat(heartbeatIntervalSec)
            joined = true
            // joined is set before flushing, so actions that call runWhenJoined while the flush is
            // running execute directly.
            flushPendingAfterJoin()
        })

        registerLiveListeners()
    }

    /**
     * The copy is taken and the queue cleared under the lock. The actions then run outside it, on
     * the thread that delivered the join ack.
     */
    private fun flushPendingAfterJoin() {
        val drained = synchronized(pendingJoinActions) {
            val copy = pendingJoinActions.toList()
            pendingJoinActions.clear()
            copy
        }
        LogFiles.writeLog(TAG + " live_join success flush=${drained.size}")
        drained.forEach { action -> action.run() }
    }

    /**
     * Gated on loggedIn only, not on joined. The ack is received but not used.
     */
    fun emitLiveSendWelcome() {
        if (!loggedIn)
        {
            Logger.log(TAG + " emitLiveSendWelcome skip -> not logged in")
            return
        }

        val payload = payload()

        socket.emit("live_send_welcome", payload, Ack { args ->
            val response = args?.firstOrNull()
        })
    }

    /**
     * heart_qty is sent as the caller's string, unchanged. Like the welcome emit, it needs only
     * loggedIn and ignores the ack.
     */
    fun emitLiveSendHeart(heartQty: String) {
        if (!loggedIn)
        {
            Logger.log(TAG + " emitLiveSendHeart skip -> not logged in")
            return
        }

        val payload = payload()
        payload.put("heart_qty", heartQty)

        socket.emit("live_send_heart", payload, Ack { args ->
            val response = args?.firstOrNull()
        })
    }

    /**
     * An ack with no arguments is logged to the file. A non-JSONObject ack is logged as null. The
     * listener hears nothing either way.
     */
    fun emitLiveMessage(message: String) {
        if (!loggedIn)
        {
            Logger.log(TAG +" emitLiveMessage skip -> not logged in")
            return
        }

        val payload = payload()
        payload.put("message", message)
        Logger.log(TAG +" emitLiveMessage >> $payload")

        socket.emit("live_message", payload, Ack { args ->
            if (args.isNullOrEmpty()) {
                Logger.log(TAG + " live_message ack: no response")
                LogFiles.writeLog(TAG + " live_message ack >> no response")
                return@Ack
            }
            val response = args[0] as? JSONObject
            Logger.log(TAG +" live_message ack response: $response")
        })
    }

    /**
     * Room handlers are removed right after the emit, without waiting for the ack. joined, the
     * heartbeat and the room fields are left as they were.
     */
    fun emitLiveExitRoom() {
        if (!loggedIn) {
            Logger.log(TAG + " emitLiveExitRoom skip -> not logged in")
            return
        }
        val payload = payload()

        socket.emit("live_exit", payload, Ack { args ->
            val response = args?.firstOrNull()
        })
        unsubscribeLiveEvents()
    }

    /**
     * Like emitLiveExitRoom, but sends "live_end" and logs a JSONObject ack.
     */
    fun emitLiveEndRoom() {
        if (!loggedIn) {
            Logger.log(TAG + " emitLiveEndRoom skip -> not logged in")
            return
        }
        val payload = payload()

        socket.emit("live_end", payload, Ack { args ->
            val response = args?.firstOrNull() as? JSONObject ?: return@Ack
            Logger.log(TAG + " emitLiveEndRoom response : $response")
        })
        unsubscribeLiveEvents()
    }

    /**
     * Only the ack is logged here. Server-side "live_change_unlock" events arrive separately
     * through onLiveChangeUnlock.
     */
    fun emitLiveChangeUnlock() {
        if (!loggedIn)
        {
            Logger.log(TAG + " emitLiveChangeUnlock skip -> not logged in")
            return
        }
        val payload = payload()
        Logger.log(TAG +" emitLiveChangeUnlock >> $payload")
        socket.emit("live_change_unlock", payload, Ack { args ->
            if (args.isNullOrEmpty()) {
                Logger.log(TAG + " live_change_unlock ack: no response")
                LogFiles.writeLog(TAG + " live_change_unlock ack >> no response")
                return@Ack
            }
            val response = args[0] as? JSONObject
            Logger.log(TAG + " live_change_unlock ack response: $response")
        })
    }

    /**
     * Runs [action] now if already joined; otherwise queues it until the next
     * successful live_join ack.
     */
    fun runWhenJoined(action: Runnable) {
        // The check and the enqueue happen under one lock with flushPendingAfterJoin. An action
        // therefore either joins the queue before a flush copies it, or sees joined true
        // afterwards.
        synchronized(pendingJoinActions) {
            if (!joined) {
                pendingJoinActions.add(action)
                LogFiles.writeLog(TAG + " runWhenJoined queued (not joined) pending=${pendingJoinActions.size}")
                return
            }
        }
        // Runs synchronously on the caller's thread, outside the lock.
        action.run()
    }

    /* If not logged in: queue [action]; flushed after a successful login.
     */
    fun runWhenLoggedIn(action: Runnable) {
        // There is no lock here, unlike the join queue. When logged in, the action runs on the
        // caller's thread.
        if (loggedIn) {
            action.run()
            return
        }
        // The action stays queued across library-level disconnects and is dropped only by
        // disconnect().
        pendingLoginActions.add(action)
        LogFiles.writeLog(TAG + " runWhenLoggedIn queued (not logged in) pending=${pendingLoginActions.size}")
    }

    /** Removes the room event listeners added by [registerLiveListeners].
     * Connection-lifecycle listeners are untouched.
     */
    private fun unsubscribeLiveEvents() {
        // This list must match every event registered in registerLiveListeners. An event left out
        // here gets one more handler on each emitLiveJoin, because socket.on adds handlers instead
        // of replacing them.
        val s = socket
        s.off("live_welcome"); s.off("live_heart")
        s.off("announce_gachapon"); s.off("announce_game"); s.off("announce_gift")

        s.off("live_message"); s.off("live_pin_message"); s.off("live_pin_product")
        s.off("live_change_lock"); s.off("live_change_unlock"); s.off("live_end_room")
        s.off("live_watermark"); s.off("live_pause_room"); s.off("live_un_lock_room")
        s.off("live_give_result"); s.off("live_give_angpao_result")
        s.off("announce_230"); s.off("announce_231"); s.off("announce_511")
        s.off("live_pm"); s.off("live_seat_room"); s.off("live_pk_room")
        s.off("live_game"); s.off("live_seat_mode"); s.off("live_seat_max")
        s.off("live_bg_voice"); s.off("pack_remove_warp"); s.off("send_gift")
    }

    /** Disconnects and connects again with the default URL, keeping the current listener. */
    private fun reconnect() {
        // disconnect() sets listener to null, so the current listener is captured first and put
        // back afterwards. It is restored only if nothing else set a listener during connect().
        val currentListener = listener
        // Passing useRc as force keeps an RC-mode connection alive.
        val force = useRc

        // disconnect() nulls the listener, resets pkId and drops queued actions, which is why the
        // listener is captured above.
        disconnect()

        // If the preference has changed to "0" while useRc was false, connect returns early. No
        // new socket is created and the closed one stays in place.
        connect(force = force)

        if (listener == null) {
            listener = currentListener
        }
    }

    /**
     * These handlers cover the whole connection and are not removed by unsubscribeLiveEvents. They
     * keep working across joins and exits.
     */
    private fun registerSocketListeners() {
        socket.on("connect") { args -> onSocketConnect(args) }
        socket.on("disconnect") { args -> onSocketDisconnect(args) }
        socket.on("connect_error") { args -> onSocketConnectError(args) }
        socket.on("error_socket") { args -> onSocketError(args) }

        // live_leave, live_end, heartbeat and live_close are handled even before any join, and in
        // RC mode too.
        socket.on("live_leave") { args -> onLiveLeave(args) }
        socket.on("live_end") { args -> onSocketLiveEnd(args) }
        socket.on("heartbeat") { args -> onHeartbeat(args) }
        socket.on("live_close") { args -> onLiveClose(args) }

        // Catch-alls: incoming frames carrying ret 2001 trigger a reconnect.
        socket.onAnyOutgoing { args -> onAnyEvent(args) }
        socket.onAnyIncoming { args -> onAnyIncoming(args) }

    }

    /**
     * The five handlers before the useRc check are always added. The rest are added only on a
     * non-RC connection, so in RC mode callbacks such as onMessage or onPkRoom are never called.
     */
    private fun registerLiveListeners() {
        socket.on("live_welcome") { args -> onWelcome(args) }
        socket.on("live_heart") { args -> onHeart(args) }
        socket.on("announce_gachapon") { args -> onGachapon(args) }
        socket.on("announce_gift") { args -> onGift(args) }
        socket.on("announce_game") { args -> onAnnounceGame(args) }

        // In RC mode the room events below are not subscribed.
        if (useRc) {
            return
        }

        socket.on("live_message") { args -> onLiveMessage(args) }
        socket.on("live_pin_message") { args -> onLivePinMessage(args) }
        socket.on("live_pin_product") { args -> onLivePinProduct(args) }
        socket.on("live_change_lock") { args -> onLiveChangeLock(args) }
        socket.on("live_change_unlock") { args -> onLiveChangeUnlock(args) }
        socket.on("live_end_room") { args -> onLiveEndRoom(args) }
        socket.on("live_watermark") { args -> onLiveWatermark(args) }
        socket.on("live_pause_room") { args -> onPause(args) }
        socket.on("live_un_lock_room") { args -> onUnLock(args) }
        socket.on("live_give_result") { args -> onLiveGiveResult(args) }
        socket.on("live_give_angpao_result") { args -> onLiveGiveAngpaoResult(args) }
        socket.on("announce_230") { args -> onAnnounce230(args) }
        socket.on("announce_231") { args -> onAnnounce231(args) }
        socket.on("announce_511") { args -> onAnnounce511(args) }
        socket.on("live_pm") { args -> onLivePm(args) }
        socket.on("live_seat_room") { args -> onLiveSeatRoom(args) }
        socket.on("live_pk_room") { args -> onLivePkRoom(args) }
        socket.on("live_game") { args -> onLiveGame(args) }
        socket.on("live_seat_mode") { args -> onLiveSeatMode(args) }
        socket.on("live_seat_max") { args -> onLiveSeatMax(args) }
        socket.on("live_bg_voice") { args -> onLiveBgVoice(args) }
        socket.on("pack_remove_warp") { args -> onPackRemoveWarp(args) }
        socket.on("send_gift") { args -> onSendGift(args) }
    }

    private fun onAnyEvent(args: Array<Any>) {
        val event   = args[0].toString()
        val payload = (if (args.size > 1) args[1] else null).toString()
    }

    /**
     * args[0] is the event name and args[1] its first payload. Only JSONObject payloads are
     * checked for ret. The event's own handler still runs as well.
     */
    private fun onAnyIncoming(args: Array<Any>) {
        val event = args[0].toString()
        val second = args.getOrNull(1)
        val payload = second.toString()

        if (second is JSONObject) {
            // optString turns a numeric ret into text, so both {"ret":2001} and {"ret":"2001"}
            // start a reconnect.
            val ret = second.optString("ret", "")
            Logger.log("Socket incoming ret=$ret event=$event")
            if (ret == "2001") {
                Logger.log("Socket ret=2001 → reconnect")
                LogFiles.writeLog(TAG + " onAnyIncoming ret 2001 >> ${args[0]}")
                // The reconnect is deferred to the main looper, so the socket is not closed from
                // inside its own incoming-frame callback.
                mainHandler.post { reconnect() }
            }
        }

    }

    /**
     * This also fires after each library-driven reconnect, so login is sent again automatically.
     * live_join is not, and callers must rejoin after onLogin.
     */
    private fun onSocketConnect(args: Array<Any?>?) {
        listener?.onConnected()
        val socketId = socket.id()
        Logger.log("Socket connected id: $socketId")
        LogFiles.writeLog(TAG + " EVENT_CONNECT id=$socketId")
        emitLogin()
    }

    /**
     * Stops the heartbeat and clears both flags. The listener, the room fields and both pending
     * queues stay, so queued actions can still run after the next login or join ack. args!!
     * assumes the library always passes an argument array.
     */
    private fun onSocketDisconnect(args: Array<Any?>?) {
        LogFiles.writeLog(TAG + " EVENT_DISCONNECT reason=${args!!.firstOrNull()}")
        stopHeartbeat()
        loggedIn = false
        joined = false
        listener?.onDisconnected()
    }

    /**
     * The first error argument reaches the listener as its toString() text. No flags are changed,
     * and the library's own retries continue.
     */
    private fun onSocketConnectError(args: Array<Any>) {
        LogFiles.writeLog("$TAG EVENT_CONNECT_ERROR >> ${args[0]}")
        listener?.onError(args[0].toString())
    }

    /**
     * "error_socket" is a server-defined event. Its first argument is forwarded as text and
     * nothing else is reset.
     */
    private fun onSocketError(args: Array<Any>) {

        LogFiles.writeLog("$TAG error_socket >> ${args[0]}")
        listener?.onSocketError(args[0].toString())
    }

    /**
     * A server-pushed "heartbeat" uses the same listener callback as the heartbeat ack in
     * HeartbeatTask. A non-JSONObject payload is dropped without a log.
     */
    private fun onHeartbeat(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject
        if (payload != null) {
            Logger.log("Socket heartbeat received")
            listener?.onHeartbeat(payload)
        }
    }

    /**
     * The handlers in this style log a null or empty argument array and return. A first argument
     * that is not a JSONObject is dropped silently without a callback.
     */
    private fun onLiveMessage(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_message received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_message received: $payload")
            listener?.onMessage(payload)
        }
    }

    private fun onLivePinMessage(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_pin_message received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_pin_message received: $payload")
            listener?.onPinMessage(payload)
        }
    }

    private fun onLivePinProduct(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_pin_product received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_pin_product received: $payload")
            listener?.onPinProduct(payload)
        }
    }

    private fun onLiveChangeLock(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_change_lock received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_change_lock received: $payload")
            listener?.onChangeLock(payload)
        }
    }

    private fun onLiveChangeUnlock(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_change_unlock received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_change_unlock received: $payload")
            listener?.onChangeUnlock(payload)
        }
    }

    private fun onLiveEndRoom(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_end_room received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_end_room received: $payload")
            listener?.onEndRoom(payload)
        }
    }

    private fun onLiveWatermark(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_watermark received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_watermark received: $payload")
            listener?.onWatermark(payload)
        }
    }

    private fun onPause(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_pause_room received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_pause_room received: $payload")
            listener?.onPauseRoom(payload)
        }
    }

    private fun onUnLock(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_un_lock_room received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_un_lock_room received: $payload")
            listener?.onLiveUnlockRoom(payload)
        }
    }

    /**
     * Handlers in this shorter style drop null, empty and non-JSONObject arguments without
     * logging.
     */
    private fun onWelcome(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject
        if (payload != null) {
            listener?.onWelcome(payload)
        }
    }

    private fun onHeart(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject
        if (payload != null) {
            listener?.onHeart(payload)
        }
    }

    private fun onLiveLeave(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject

        if (payload != null) {
            listener?.onLiveLeave(payload)
        }

    }

    /**
     * The server's "live_end" event is only logged and never reaches the listener.
     */
    private fun onSocketLiveEnd(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject ?: return

        Logger.log("Socket live_end received $payload")
    }

    /**
     * Registered for the whole connection, so live_close is delivered whether or not a join is
     * active.
     */
    private fun onLiveClose(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject
        if (payload != null) {
            Logger.log("Socket live_close received $payload")
            listener?.onLiveClose(payload)
        }
    }

    private fun onLiveGiveResult(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_give_result received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG +" live_give_result received: $payload")
            listener?.onGiveResult(payload)
        }
    }

    private fun onLiveGiveAngpaoResult(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_give_angpao_result received: empty")
            return
        }
        val payload = args[0] as? JSONObject

        if (payload != null) {
            Logger.log(TAG + " live_give_angpao_result received: $payload")
            listener?.onAngpaoResult(payload)
        }

    }

    private fun onAnnounce230(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " announce_230 received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " announce_230 received: $payload")
            listener?.onAnnounce230(payload)
        }
    }

    private fun onAnnounce231(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " announce_231 received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " announce_231 received: $payload")
            listener?.onAnnounce231(payload)
        }
    }

    private fun onAnnounce511(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " announce_511 received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " announce_511 received: $payload")
            listener?.onAnnounce511(payload)
        }
    }

    private fun onLivePm(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_pm received: empty")
            return
        }
        val payload = args[0] as? JSONObject

        if (payload != null) {
            Logger.log(TAG + " live_pm received: $payload")
            listener?.onPm(payload)
        }
    }

    private fun onLiveSeatRoom(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_seat_room received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_seat_room received: $payload")
            listener?.onSeatRoom(payload)
        }
    }

    private fun onLivePkRoom(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_pk_room received: empty")
            return
        }
        val payload = args[0] as? JSONObject

        if (payload != null) {
            Logger.log(TAG + " live_pk_room received: $payload")

            try {
                // optString("data") turns a nested object into its JSON text, so both
                // {"data":{"pk_id":"77"}} and a JSON string parse here. Either one sets pkId to
                // "77". With {"data":""}, JSONObject("") throws, the error is logged and pkId
                // stays unchanged.
                val data = JSONObject(payload.optString("data"))

                val id = (data.optString("pk_id"))

                // An empty pk_id leaves the previous pkId in place. Only disconnect() clears it.
                if(id.isNotEmpty())
                {
                    pkId = id
                    Logger.log(TAG + " live_pk_room pk_id = $pkId")
                }

            } catch (e: Exception) {
                Logger.log(TAG +" live_pk_room parse pk_id Exception : ${Log.getStackTraceString(e)}")
            }

            // The listener is called whether or not pk_id could be parsed. The new pkId is then
            // sent with every payload() until disconnect().
            listener?.onPkRoom(payload)
        }

    }

    private fun onLiveGame(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " live_game received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_game received: $payload")
            listener?.onGame(payload)
        }
    }

    /**
     * Unlike most room handlers, empty arguments are dropped here without a log line.
     */
    private fun onLiveSeatMode(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject

        if (payload != null) {
            Logger.log(TAG + " live_seat_mode received: $payload")
            listener?.onSeatMode(payload)
        }
    }

    private fun onLiveSeatMax(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_seat_max received: $payload")
            listener?.onSeatMax(payload)
        }

    }

    private fun onLiveBgVoice(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " live_bg_voice received: $payload")
            listener?.onBgVoice(payload)
        }
    }

    private fun onPackRemoveWarp(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " pack_remove_warp received: empty")
            return
        }
        val payload = args[0] as? JSONObject
        if (payload != null) {
            Logger.log(TAG + " pack_remove_warp received: $payload")
            listener?.onPackRemove(payload)
        }

    }

    /**
     * send_gift is forwarded without logging its payload.
     */
    private fun onSendGift(args: Array<Any?>?) {
        if (args.isNullOrEmpty()) {
            Logger.log(TAG + " send_gift received: empty")
            return
        }
        val payload = args[0] as? JSONObject

        if (payload != null) {
            listener?.onSendGift(payload)
        }

    }

    private fun onGachapon(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject
        if (payload != null) {
            listener?.onGachapon(payload)
        }
    }

    private fun onGift(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject
        if (payload != null) {
            listener?.onGift(payload)
        }
    }

    private fun onAnnounceGame(args: Array<Any?>?) {
        val payload = args?.firstOrNull() as? JSONObject
        if (payload != null) {
            listener?.onAnnounceGame(payload)
        }
    }

    /**
     * Each call makes a fresh tssid/validatekey pair. Example: roomId "12" with every other field
     * empty gives {"room_id":"12","tssid":…,"user_uid":…,"validatekey":…}. Callers then add their
     * own keys, such as heart_qty or message.
     */
    private fun payload(): JSONObject {
        val payload = JSONObject()
        val tssid= AppConfig.getCurrentTimestampGmt7()
        val validatekey = AppConfig.computeHash(tssid)

        // Empty fields are left out rather than sent as "", so clearing a field removes its key
        // from later emits.
        if (roomId != "") {
            payload.put("room_id", roomId)
        }

        if (ownerUserId != "") {
            payload.put("owner_user_id", ownerUserId)
        }

        if (tokenId != "") {
            payload.put("token_id", tokenId)
        }

        if (pkId != "") {
            payload.put("pk_id", pkId)
        }
        if (viewId != "") {
            payload.put("view_id", viewId)
        }
        if (inRoom != "") {
            payload.put("in_room", inRoom)
        }
        if (orderNo != "") {
            payload.put("order_no", orderNo)
        }

        payload.put("tssid", tssid)
        payload.put("user_uid", UserPreferences.getUserUid())
        payload.put("validatekey", validatekey)

        return payload
    }

    /**
     * A nested class, but it reaches the object's socket, listener and handler directly because
     * SocketManager is a singleton.
     */
    class HeartbeatTask(private val intervalSec: Long, private val intervalMs: Long) : Runnable {
        override fun run() {
            // Example: startHeartbeat runs again while an old task is already executing. The old
            // task fails this check and returns without rescheduling, so only one loop survives.
            if (heartbeatTask !== this) return
            // If the socket is not connected, the beat is skipped but the task still reschedules
            // below.
            if (isSocketConnected()) {
                val payload = payload()
                socket.emit("heartbeat", payload, Ack { args ->
                    val response = args?.firstOrNull() as? JSONObject
                    if (response != null) {
                        Logger.log("Socket heartbeat ack: $response")
                        // ret 2001 in the ack: reconnect, keeping the current connect mode and listener.
                        if (response.optString("ret", "") == "2001") {
                            Logger.log("Socket heartbeat ret=2001 → reconnect")
                            LogFiles.writeLog(TAG + " heartbeat ret 2001 >> $response")
                            // Repeats reconnect()'s steps. The disconnect inside calls
                            // stopHeartbeat, which also removes this task's delayed repost, so the
                            // old loop ends.
                            mainHandler.post {
                                // Captured before disconnect(), which nulls the listener.
                                val currentListener = listener
                                val force = useRc
                                disconnect()
                                connect(force = force)
                                if (listener == null) {
                                    setListener(currentListener)
                                }
                            }
                            // A 2001 ack is not passed to onHeartbeat.
                            return@Ack
                        }
                        listener?.onHeartbeat(response)
                    }
                })
                Logger.log("Socket heartbeat sent interval=${intervalSec}s")
            }
            // The repost happens right after the emit, without waiting for the ack. A slow ack
            // does not delay the next beat, which always comes intervalMs later.
            mainHandler.postDelayed(this, intervalMs)
        }
    }
}
