/*
 * Connects the app to a LiveKit voice room, turns the local microphone on or off according to the
 * token's publish permission, and can mix background music into the published microphone audio.
 * connectVoiceRoom builds a fresh Room, starts a coroutine that forwards its events to the single
 * VoiceRoomListener, then connects and sets the microphone. switchRole stores a pending token and
 * disconnects; the Disconnected handler sees that token, releases the old room and reconnects
 * through doReconnect. The microphone and music methods share micWanted, canPublish and the mixer,
 * and each of them ends in applyMicState so the track and the mixer stay in step.
 */
package com.telteto.vgame.utils.livekit

import android.content.Context
import android.net.Uri
import app.log.Logger
import io.livekit.android.LiveKit
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.Room
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.Track
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * LiveKit 语音房引擎（麦上主持、嘉宾上麦发言、观众只听）。
 *
 * 权限模型：
 * - publish==true（麦上人）：[canPublish] = true，可播放背景音乐。
 * - publish==false（听众/观众）：
 *   - [startBackgroundMusic]：不播放，通过 onError 回调返回原因。
 * - [setMicEnabled] 在 isBroadcaster=false 时静默忽略。
 *
 * @property appContext 应用 Context。
 */
class LiveKitEngine(private val appContext: Context) {

    companion object {
        const val ROLE_HOST = "host"
        const val ROLE_SPEAKER = "speaker"
        const val ROLE_LISTENER = "listener"
        /** 心跳间隔（30 秒），用于语音房会话保活。 */
        const val HEARTBEAT_INTERVAL_MS = 30_000L

        private const val TAG = "LiveKitEngine"
    }

    // ==================== 数据类型 ====================

    /**
     * 加入房间请求。
     * @property userId 用户 ID（必填）。
     * @property role 用户端指定的目标角色（ROLE_HOST/ROLE_SPEAKER/ROLE_LISTENER）。
     */
    data class JoinRoomRequest(
        val userId: Long,
        val role: String
    )

    data class TokenRequest(
        val userId: Long
    )

    /**
     * Connection data for one session: livekitUrl and token go straight to Room.connect,
     * canPublish decides microphone and music rights, and roomName is what the heartbeat reports.
     */
    data class LiveKitTokenResponse(
        val success: Boolean,
        val livekitUrl: String,
        val token: String,
        val roomName: String,
        val role: String,
        val canPublish: Boolean
    )

    // ==================== 状态字段 ====================

    var room: Room? = null
        /**
         * Assigned only inside engineScope coroutines; null before the first connect, after
         * disconnectVoiceRoom, and during a role switch between the old room's release and the new
         * room's creation.
         */
        private set
    /**
     * Created lazily by the first permitted startBackgroundMusic and dropped by
     * disconnectVoiceRoom.
     */
    private var bgMusicMixer: BackgroundMusicMixer? = null
    /**
     * Copied from the token on connect and reset to false on disconnect or role switch; gates
     * startBackgroundMusic and attachBackgroundMusicToMic.
     */
    var canPublish: Boolean = false
        private set
    /**
     * Room name handed to startHeartbeat, which does nothing while this is null.
     */
    private var currentRoomName: String? = null
    private var listener: VoiceRoomListener? = null

    // 用户期望的麦克风状态
    private var micWanted: Boolean = false

    /** 引擎协程作用域，随引擎生命周期。 */
    private val engineScope = CoroutineScope(Dispatchers.Main)

    /** 心跳 Job，可 cancel 以停止。 */
    private var heartbeatJob: Job? = null

    // 背景音乐状态（混音器重建时用于恢复设置）
    private var bgMusicVolume: Float = 0.5f
    /**
     * Volume and loop are kept here so that a newly created mixer is given the same settings.
     */
    private var bgMusicLoopCurrent: Boolean = false
    /**
     * Caller's end-of-track callback, read at run time by the endedWrapper runnable.
     */
    private var bgMusicOnTrackEnded: Runnable? = null

    /** 跟踪角色切换时延迟连接的 token（在断开当前房间后用于重连）。 */
    private var pendingSwitchToken: LiveKitTokenResponse? = null
    /**
     * Collector of the current room's events, cancelled before another room replaces it so that an
     * old room's events stop reaching the listener.
     */
    private var roomEventsJob: Job? = null

    // ==================== 回调接口 ====================

    interface VoiceRoomListener {

        /**
         * Called only by doReconnect's wrapper, right after onConnected, for the first successful
         * connect after a role switch.
         */
        fun onRoleSwitched(canPublish: Boolean)

        /** 房间连接成功，[canPublish] 为当前 token 的发布权限。 */
        fun onConnected(canPublish: Boolean)

        /**
         * The identity is an empty string when the participant has none, as in the other identity
         * callbacks.
         */
        fun onTrackPublished(identity:String)

        /** 房间断开。 */
        fun onDisconnected()

        /**
         * Receives the exception message, or "connect failed" when the exception has no message.
         */
        fun onConnectError(message: String)

        /** 活跃发言者：[identity] 参与者 identity, [audioLevel] 音量, [sid] 参与者 sid。 */
        fun onSpeaking(identity: String, audioLevel: String, sid: String)

        /** 某参与者断开（[identity]）。 */
        fun onParticipantDisconnected(identity: String)

        fun onParticipantConnectionQualityChanged(identity: String, quality: ConnectionQuality)

        /** 重连中（网络波动时由 SDK 触发）。 */
        fun onReconnecting()

        /** 重连成功。 */
        fun onReconnected()

        /**
         * 角色切换开始：当前房间正在断开，即将用新 token 重连。
         */
        fun onRoleSwitching()
    }

    /**
     * Replaces any earlier listener. disconnectVoiceRoom clears it, so it has to be set again
     * before the next connect.
     */
    fun setVoiceRoomListener(listener: VoiceRoomListener?) {
        this.listener = listener
    }

    // ==================== 麦克风权限控制 ====================

    /**
     * 设置麦克风期望状态，会同时影响 LiveKit 麦克风轨道和背景音乐混音。
     *
     * @param wantMicEnabled 用户意图：true=开麦, false=关麦
     * @param isBroadcaster 为 false 时忽略本次调用
     */
    fun setMicEnabled(wantMicEnabled: Boolean, isBroadcaster: Boolean) {
        if (!isBroadcaster) return  // 静默忽略，不调用 LiveKit
        // The intent is stored so that later music start or stop calls can recompute the track
        // state from it.
        micWanted = wantMicEnabled
        applyMicState()
    }

    /**
     * Runs the caller's callback first and then recomputes the microphone, because the end of the
     * music can change whether a muted track still has to stay on.
     */
    private fun endedWrapper(): Runnable {
        return Runnable {
            bgMusicOnTrackEnded?.run()
            applyMicState()
        }
    }

    /**
     * Worked cases: micWanted=false with music playing gives micMuted=true and trackEnabled=true,
     * so the track stays on and publishes only music; micWanted=false with no music gives both
     * false and the track turns off; micWanted=true always leaves the track on and unmuted.
     */
    private fun applyMicState() {
        // 关麦但背景音乐播放中：静音麦克风输入，只混入音乐
        val micMuted = !micWanted && bgMusicMixer?.isPlaying == true

        bgMusicMixer?.setMicMuted(micMuted)

        // 开麦或音乐播放中时保持麦克风轨道开启，以便发布音乐
        val trackEnabled = micWanted || micMuted
        engineScope.launch {
            val lp = room?.localParticipant
            lp?.setMicrophoneEnabled(trackEnabled)
            // Runs after the track is enabled, because the microphone publication the mixer hooks
            // into may only exist once setMicrophoneEnabled has run.
            attachBackgroundMusicToMic()
        }
    }

    // ==================== 连接管理 ====================


    /**
     * 连接 LiveKit 语音房。
     *
     * 麦克风期望状态重置为 token 的 canPublish：有发布权限时连接后立即开麦。
     */
    fun connectVoiceRoom(tokenResponse: LiveKitTokenResponse) {

        canPublish = tokenResponse.canPublish
        // Each connect resets the intent, so a publisher starts with the mic on and earlier
        // setMicEnabled choices are not carried over.
        micWanted = if (tokenResponse.canPublish) true else false
        currentRoomName = tokenResponse.roomName

        engineScope.launch {
            val newRoom: Room = LiveKit.create(appContext)
            // The old collector is cancelled and the old room released before the swap, so only
            // one room's events are forwarded.
            roomEventsJob?.cancel()
            room?.release()
            room = newRoom
            // Child of this coroutine; it keeps forwarding until roomEventsJob is cancelled.
            roomEventsJob = launch  {
                newRoom.events.collect { event ->

                    Logger.log(" LiveKitEngine newRoom event : $event")
                    when (event) {
                        is RoomEvent.Reconnecting -> {
                            listener?.onReconnecting()
                        }
                        is RoomEvent.Reconnected -> {
                            listener?.onReconnected()
                        }
                        is RoomEvent.Connected ->  {
                            // Reports the engine's canPublish field as it stands when the event
                            // arrives.
                            listener?.onConnected(canPublish)
                        }
                        is RoomEvent.ParticipantDisconnected -> {
                            val identity = event.participant.identity?.value ?: ""
                            Logger.log("LiveKitEngine ParticipantDisconnected identity='$identity'")
                            listener?.onParticipantDisconnected(identity)
                        }
                        is RoomEvent.TrackPublished -> {
                            val identity = event.participant.identity?.value ?: ""
                            Logger.log("LiveKitEngine TrackPublished identity='$identity'")
                            listener?.onTrackPublished(identity)
                        }

                        is RoomEvent.Disconnected -> {
                            // A pending token marks this disconnect as part of switchRole.
                            // Example: switchRole(B) stores B and disconnects room A; here B is
                            // cleared before reconnecting, so B's own later Disconnected is
                            // treated as an ordinary disconnect.
                            val pending = pendingSwitchToken
                            Logger.log("LiveKitEngine Disconnected switchToken=${pending != null}")
                            if (pending != null) {
                                // 角色切换：断开旧房间完成，连接新角色房间
                                pendingSwitchToken = null
                                // connectVoiceRoom creates a fresh Room for the new token, so the
                                // old room is released and its reference dropped.
                                newRoom.release()
                                room = null
                                canPublish = false
                                currentRoomName = null
                                doReconnect(pending)
                            } else {
                                // 非角色切换的断开，通知监听器，不尝试重连
                                listener?.onDisconnected()
                            }
                        }
                        is RoomEvent.ActiveSpeakersChanged -> {
                            // Each active speaker gets its own callback, with audioLevel passed as
                            // its string form.
                            event.speakers.forEach { participant ->
                                val identity = participant.identity?.value ?: ""
                                val sid = participant.sid.value

                                listener?.onSpeaking(identity ,participant.audioLevel.toString(), sid)
                            }
                        }
                        is RoomEvent.ConnectionQualityChanged -> {
                            val identity = event.participant.identity?.value ?: ""
                            listener?.onParticipantConnectionQualityChanged(identity, event.quality)
                        }
                        else -> {
                            // 其他事件暂不处理
                        }
                    }
                }
            }
            try {
                // Suspends until the room connects or throws; on failure the microphone is left
                // untouched and only onConnectError is called.
                newRoom.connect(tokenResponse.livekitUrl, tokenResponse.token)

                // 有发布权限且用户期望开麦 → 开麦
                val enableMic = tokenResponse.canPublish && micWanted
                newRoom.localParticipant.setMicrophoneEnabled(enableMic)
                // Re-hooks an existing mixer to the new room's microphone track so that music
                // continues across reconnects.
                attachBackgroundMusicToMic()

            } catch (e: Exception) {
                listener?.onConnectError(e.message ?: "connect failed")
            }
        }
    }



    /** 用新 token 重连，连接结果回调后恢复原监听器（内部调用）。 */
    private fun doReconnect(tokenResponse: LiveKitTokenResponse) {
        // With no listener set, the token is connected directly and no onRoleSwitched is reported.
        val savedListener = listener ?: return connectVoiceRoom(tokenResponse)
        // Wraps the current listener so that the first connect result after a role switch also
        // reports onRoleSwitched and then restores the wrapped listener. With no listener set, the
        // new token is connected without wrapping.
        listener = object : VoiceRoomListener by savedListener {
            // Order matters here: connect is reported first, then the role switch, and then the
            // plain listener is restored so that later connects report only onConnected.
            override fun onConnected(canPublish: Boolean) {
                savedListener?.onConnected(canPublish)
                savedListener?.onRoleSwitched(canPublish)
                listener = savedListener
            }
            // A failed reconnect restores the plain listener without reporting onRoleSwitched.
            override fun onConnectError(message: String) {
                savedListener?.onConnectError(message)
                listener = savedListener
            }
        }
        connectVoiceRoom(tokenResponse)
    }

    /**
     * 断开房间连接并停止心跳。
     */
    fun disconnectVoiceRoom() {
        // 停止心跳
        stopHeartbeat()

        // 停止并释放背景音乐混音器
        bgMusicMixer?.stop()
        // The next startBackgroundMusic builds a new mixer and gives it the saved volume and loop
        // settings.
        bgMusicMixer = null

        // Cancelled synchronously, before the disconnect coroutine below runs, so events from the
        // room being closed are no longer forwarded.
        roomEventsJob?.cancel()
        roomEventsJob = null

        // Disconnect and release run later on the main dispatcher, while the fields below are
        // cleared at once.
        engineScope.launch {
            room?.disconnect()
            room?.release()
            room = null
        }
        canPublish = false
        currentRoomName = null
        // Clearing it abandons any role switch still waiting for its Disconnected event.
        pendingSwitchToken = null
        listener = null
    }

    // ==================== 心跳保活 ====================

    /**
     * 启动语音房会话心跳，定期调用 [onTick]。
     *
     * @param intervalMs 心跳间隔（毫秒），默认 30 秒。
     * @param onTick 每次心跳时的回调，传入当前房间名。
     */
    fun startHeartbeat(intervalMs: Long = HEARTBEAT_INTERVAL_MS, onTick: (String) -> Unit) {
        // roomName is captured once, so a later room change does not alter what the ticks report.
        val roomName = currentRoomName ?: return
        // Cancels any earlier loop so that only one heartbeat runs at a time.
        heartbeatJob?.cancel()
        heartbeatJob = engineScope.launch {
            while (isActive) {
                // The first tick fires at once, then one tick per interval: with the default, at 0
                // s, 30 s, 60 s and so on.
                onTick(roomName)
                delay(intervalMs)
            }
        }
    }

    /** 停止心跳。 */
    fun stopHeartbeat() {
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    // ==================== 角色切换 ====================

    /**
     * 切换角色：断开当前房间，断开完成后用新 token 重连。
     *
     * @param newTokenResponse 新角色的 LiveKit token 响应（[LiveKitTokenResponse.role] 含角色标识）
     */
    fun switchRole(newTokenResponse: LiveKitTokenResponse) {
        Logger.log("LiveKitEngine switchRole: ${newTokenResponse.role}, canPublish=${newTokenResponse.canPublish}")
        // The listener hears about the switch before the old room is asked to disconnect.
        listener?.onRoleSwitching()
        // Set before the disconnect is launched, so the Disconnected handler finds it.
        pendingSwitchToken = newTokenResponse
        engineScope.launch {
            // When no room exists nothing disconnects, and the token stays pending until a later
            // Disconnected event or disconnectVoiceRoom.
            room?.disconnect()
        }
    }

    // ==================== 背景音乐 ====================

    /**
     * 开始播放背景音乐（混入麦克风轨道）。
     *
     * 无发布权限时：直接忽略，不播放，不影响麦克风。
     *
     * @param uri 音乐文件 URI（本地文件由调用方提供）
     * @param onError 错误回调（可 null）
     */
    @JvmOverloads
    fun startBackgroundMusic(uri: Uri, onError: Consumer<String>? = null) {
        if (!canPublish) {
            Logger.log("LiveKitEngine startBackgroundMusic ignored: canPublish=false")
            onError?.accept("no publish permission")
            return
        }

        // An existing mixer is reused, so a new uri replaces what is currently playing in it.
        val mixer = bgMusicMixer ?: BackgroundMusicMixer(appContext).also { bgMusicMixer = it }

        // Saved settings are applied every time because the mixer may have just been created.
        mixer.setVolume(bgMusicVolume)
        mixer.setLoopCurrent(bgMusicLoopCurrent)
        mixer.onTrackEnded = endedWrapper()
        mixer.onError = onError

        // 开始播放：麦克风静音状态和 setAudioBufferCallback 由 applyMicState 统一管理
        mixer.start(uri)
        // Called after start so that isPlaying already reflects the new playback when the mute
        // state is computed.
        applyMicState()
    }

    /** 暂停背景音乐。 */
    fun pauseBackgroundMusic() {
        // Each playback change here and below is followed by applyMicState, because whether the
        // mixer is playing decides whether mic input is muted and the track kept on.
        bgMusicMixer?.pause()
        applyMicState()
    }

    /** 恢复背景音乐。 */
    fun resumeBackgroundMusic() {
        bgMusicMixer?.resume()
        applyMicState()
    }

    /** 跳转背景音乐播放位置（毫秒）。 */
    fun seekBackgroundMusic(positionMs: Long) {
        bgMusicMixer?.seekTo(positionMs)
        applyMicState()
    }

    /** 停止背景音乐。 */
    fun stopBackgroundMusic() {
        bgMusicMixer?.stop()
        applyMicState()
    }

    /**
     * 设置背景音乐音量（0.0~1.0），立即生效。
     */
    fun setBackgroundMusicVolume(volume: Float) {
        // Example: 1.5 becomes 1.0 and -0.2 becomes 0.0; the clamped value is also saved for any
        // future mixer.
        bgMusicVolume = volume.coerceIn(0f, 1f)
        bgMusicMixer?.setVolume(bgMusicVolume)
    }

    /**
     * 设置当前背景音乐是否循环。
     * @param loopCurrent true=单曲循环。
     */
    fun setBackgroundMusicLoopCurrent(loopCurrent: Boolean) {
        // Kept so that a mixer created later starts with the same loop setting.
        bgMusicLoopCurrent = loopCurrent
        bgMusicMixer?.setLoopCurrent(loopCurrent)
    }

    /**
     * 设置自动完曲回调。播放自然结束时触发。
     * @param runnable 完曲回调。
     */
    fun setBackgroundMusicOnTrackEnded(runnable: Runnable?) {
        bgMusicOnTrackEnded = runnable
        // Without a mixer the callback is only stored; startBackgroundMusic installs the wrapper
        // when it creates one.
        bgMusicMixer?.onTrackEnded = endedWrapper()
    }

    // ---- 进度查询（供 UI 滑块拖动使用）----

    /**
     * 获取当前背景音乐播放进度（毫秒）。
     * 混音器不存在时返回 0。
     */
    val backgroundMusicPositionMs: Long
        get() = bgMusicMixer?.getPositionMs() ?: 0L

    /**
     * 获取当前背景音乐总时长（毫秒）。
     * 混音器不存在时返回 0。
     */
    val backgroundMusicDurationMs: Long
        get() = bgMusicMixer?.durationMs ?: 0L

    /** 判断背景音乐是否已完曲（自然播放结束）。 */
    fun isBackgroundMusicFinished(): Boolean = bgMusicMixer?.isFinished == true

    /** 判断背景音乐是否正在播放。 */
    fun isBackgroundMusicPlaying(): Boolean = bgMusicMixer?.isPlaying == true


    /**
     * 检查指定 identity 的参与者是否在当前房间。
     * @param identity  参与者 identity
     * @return true 表示已在房间内。
     */
    fun isParticipantInRoom(identity: String): Boolean {
        Logger.log("LiveKitEngine isParticipantInRoom $identity" )
        Logger.log("LiveKitEngine getParticipantByIdentity ${room?.getParticipantByIdentity(identity)}" )

        // Returns false when there is no room.
        return room?.getParticipantByIdentity(identity) != null
    }

    // ==================== 辅助 ====================

    private fun attachBackgroundMusicToMic() {
        // Nothing is hooked without a mixer or without publish permission.
        val mixer = bgMusicMixer ?: return
        if (!canPublish) return
        val localAudioTrack = room?.localParticipant
            ?.getTrackPublication(Track.Source.MICROPHONE)
            ?.track as? LocalAudioTrack
        // The mixer becomes the microphone track's audio buffer callback, which is how music
        // reaches the published audio; if there is no microphone publication yet, the cast yields
        // null and nothing is attached.
        localAudioTrack?.setAudioBufferCallback(mixer)
    }
}
