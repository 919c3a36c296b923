/*
 * Plays the first audio track of a media URI as background music inside the LiveKit audio mixer
 * callback. A daemon decode thread runs MediaExtractor and MediaCodec, turns each decoded buffer
 * into an interleaved 16-bit ShortArray and pushes it into a bounded queue, waiting while the
 * queue is full. The SDK calls onBufferRequest, which pulls source frames from that queue through
 * readFrame. It resamples them by linear interpolation to the requested rate and channel count,
 * applies volume, can mirror the result to a local AudioTrack, and returns it. The two threads
 * share volatile fields: generation retires old decode loops, seekRequestMs hands seeks to the
 * decoder, and resetRequested tells the callback to drop its interpolation state.
 */
package com.telteto.vgame.utils.livekit

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import io.livekit.android.audio.MixerAudioBufferCallback
import app.log.Logger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.function.Consumer

/**
 * 背景音乐混音器。
 *
 * 流水线: MediaExtractor -> MediaCodec 在解码线程解码为 ShortArray 块(队列) ->
 * onBufferRequest 里按线性插值重采样到 SDK 请求的 (outRate, outChannels) 并应用 [volume]，
 * 可选地把结果镜像播放到本地，返回的 BufferResponse 交给 SDK 混音。
 */
class BackgroundMusicMixer(private val appContext: Context) : MixerAudioBufferCallback() {

    companion object {
        private const val TAG = "BackgroundMusicMixer"
        /**
         * Microseconds to wait for a codec buffer, so the decode loop rechecks generation and
         * pending seeks about every 5 ms.
         */
        private const val TIMEOUT_US = 5_000L
        /**
         * Bounds decode-ahead: once 24 chunks are waiting, the decoder blocks in offer until the
         * callback consumes one.
         */
        private const val QUEUE_CAPACITY = 24
        /**
         * Sizes the interpolator frame arrays; applyFormat rejects sources with more channels than
         * this.
         */
        private const val MAX_SRC_CHANNELS = 8
    }

    /**
     * Posts onTrackEnded and onError to the main thread, because both are raised from the decode
     * or audio threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Producer is the decode thread and consumer is onBufferRequest; each element holds whole
     * interleaved source frames.
     */
    private val queue = LinkedBlockingQueue<ShortArray>(QUEUE_CAPACITY)
    /**
     * Current chunk being read by readFrame, with chunkPos as the index of its next unread sample;
     * only the callback thread touches these.
     */
    private var chunk: ShortArray? = null
    private var chunkPos = 0

    // 线性插值器状态
    private var prev = FloatArray(MAX_SRC_CHANNELS)
    /**
     * prev and next are the two source frames around the current output position; readFrame fills
     * them with raw sample values.
     */
    private var next = FloatArray(MAX_SRC_CHANNELS)
    /**
     * Scratch frame read before the window moves, so a failed read leaves prev and next untouched.
     */
    private val tmp = FloatArray(MAX_SRC_CHANNELS)
    /**
     * Position between prev (0.0) and next (1.0); it grows by srcRate/outRate for each output
     * frame.
     */
    private var srcFrac = 0.0
    /**
     * False until both prev and next have been loaded after a start, seek or reset.
     */
    private var primed = false

    /**
     * Output buffers reused across callbacks and reallocated only when the requested frame count
     * or channel count changes.
     */
    private var outShorts = ShortArray(0)
    private var outBuffer: ByteBuffer? = null

    @Volatile private var decodeThread: Thread? = null
    /**
     * stopDecoder increments this; each decodeLoop keeps the value it was started with and exits,
     * without reporting errors, once the two differ.
     */
    @Volatile private var generation: Int = 0
    @Volatile private var currentUri: Uri? = null

    /**
     * Stay 0 until applyFormat accepts a format, and onBufferRequest returns null while either is
     * 0.
     */
    @Volatile private var srcRate: Int = 0
    @Volatile private var srcChannels: Int = 0
    /**
     * Taken from the track's KEY_DURATION in microseconds divided by 1000; stays 0 when the
     * container gives no duration.
     */
    @Volatile var durationMs: Long = 0L
        private set
    /**
     * Set when the codec emits end of stream; together with an empty queue it lets
     * notifyEndIfFinished fire.
     */
    @Volatile private var decodeFinished = false
    @Volatile private var endNotified = false

    // 播放进度：consumedFrames 为本次混音消费的源帧数；positionBaseMs 为 seek 基准
    @Volatile private var loopCurrent: Boolean = false
    /**
     * Position is positionBaseMs plus consumedFrames converted at srcRate; a seek moves the base
     * and the callback zeroes the frame count.
     */
    @Volatile private var positionBaseMs = 0L
    @Volatile private var consumedFrames = 0L
    /**
     * -1 means no seek is pending; the decode loop takes the request with getAndSet so each
     * request is applied once.
     */
    private val seekRequestMs = AtomicLong(-1L)

    /** 音乐音量，混音时夹到 0.0 ~ 1.0 */
    @Volatile
    private var volume: Float = 0.5f
    /** true = 静音麦克风，只发背景音乐。默认不静音 */
    @Volatile
    private var micMuted: Boolean = false

    /** 是否镜像播放背景音乐到本地。默认开启 */
    @Volatile
    var monitorLocally: Boolean = true
        set(value) {
            field = value
            // Turning mirroring off frees the AudioTrack at once, and writeMonitor will not
            // rebuild it while the flag is false.
            if (!value) releaseMonitor()
        }

    /**
     * Local mirror track and the format it was built for, guarded by monitorLock.
     */
    private var monitorTrack: AudioTrack? = null
    private var monitorRate = 0
    private var monitorChannels = 0

    /** 播放触达结尾(非循环)时回调，已切到主线程 */
    var onTrackEnded: Runnable? = null
    /** 播放出错时回调，已切到主线程 */
    var onError: Consumer<String>? = null

    /** 当前音乐音量 */
    fun getVolume(): Float = volume

    /** 设置背景音乐音量，混音时夹到 0.0 ~ 1.0 */
    fun setVolume(value: Float) {
        // Stored unclamped; onBufferRequest clamps it to 0..1 on each call.
        volume = value
    }

    /** 麦克风是否静音 */
    fun getMicMuted(): Boolean = micMuted

    /** 设置麦克风静音状态，true 时只发背景音乐不发麦 */
    fun setMicMuted(value: Boolean) {
        // Read on every callback: the capture buffer is zeroed even when no music is playing.
        micMuted = value
    }

    /** 是否循环 */
    fun getLoopCurrent(): Boolean = loopCurrent

    /** 设置是否循环 */
    fun setLoopCurrent(value: Boolean) {
        loopCurrent = value
    }

    @Volatile
    var isPlaying: Boolean = false
        private set

    /**
     * 播放进度(毫秒)。按实际消费的源帧数计算；时长已知时循环模式取模，否则封顶到时长。
     */
    fun getPositionMs(): Long {
        val rate = srcRate
        // Example: srcRate 44100, 88200 consumed frames, base 1000 ms gives 1000 + 2000 = 3000 ms;
        // with looping and a 2500 ms duration it returns 500.
        val fromFrames = if (rate > 0) consumedFrames * 1000L / rate else 0L
        val total = positionBaseMs + fromFrames
        val dur = durationMs
        return when {
            // With unknown duration the raw total is returned, neither wrapped nor capped.
            dur <= 0L -> total
            loopCurrent -> total % dur
            else -> minOf(total, dur)
        }
    }

    /** 非循环模式下是否已播完并触发过结束回调 */
    val isFinished: Boolean get() = endNotified

    /**
     * 从 uri 的 [positionBaseMs] 处开始播放。若已在播放则先停止。解码在单独线程进行。
     */
    @JvmOverloads
    @Synchronized
    fun start(uri: Uri, positionBaseMs: Long = 0L) {
        // The old loop is retired before shared fields are reset, so it cannot push stale chunks
        // after the queue is cleared.
        stopDecoder()
        queue.clear()
        srcRate = 0
        srcChannels = 0
        durationMs = 0L
        decodeFinished = false
        endNotified = false
        this.positionBaseMs = positionBaseMs
        consumedFrames = 0L
        currentUri = uri
        // A start position of 0 or less queues no seek, since the extractor already begins at the
        // start.
        seekRequestMs.set(if (positionBaseMs <= 0L) -1L else positionBaseMs)
        // The callback discards leftover chunk and interpolator state and pauses and flushes the
        // local mirror before mixing the new stream.
        resetRequested = true

        // Read after stopDecoder has incremented it, so only this new thread matches.
        val gen = generation
        isPlaying = true

        val t = Thread({ decodeLoop(uri, gen) }, "BgMusicDecoder")
        // Daemon so the decoder never keeps the process alive on its own.
        t.isDaemon = true
        decodeThread = t
        t.start()
    }

    /** 暂停混音(不停止解码，返回 null 以静默)。*/
    fun pause() {
        // Decoding continues until the queue fills and then waits; the callback returns null and
        // pauses the mirror.
        isPlaying = false
    }

    /** 继续从当前位置混音。*/
    fun resume() {
        // Has no effect after stop, which clears decodeThread.
        if (decodeThread != null) {
            isPlaying = true
        }
    }

    /**
     * 跳转到 [targetMs]。解码线程仍存活且未解码完则交给解码线程 seek，
     * 否则用当前 uri 重新启动。
     */
    fun seekTo(targetMs: Long) {
        val target = targetMs.coerceAtLeast(0L)

        val thread = decodeThread
        // A live decoder that has not reached end of stream applies the seek itself; otherwise,
        // for example after playback ended, playback restarts from target.
        if (thread != null && thread.isAlive && !decodeFinished) {
            seekRequestMs.set(target)
            return
        }

        // After stop currentUri is null, so a seek does nothing.
        val uri = currentUri ?: return
        start(uri, target)
    }

    @Synchronized
    fun stop() {
        stopDecoder()
        isPlaying = false
        queue.clear()
        decodeFinished = false
        endNotified = false
        positionBaseMs = 0L
        consumedFrames = 0L
        // Clearing the URI makes later seekTo calls no-ops until start is called again.
        currentUri = null
        resetRequested = true
        releaseMonitor()
    }

    private fun stopDecoder() {
        // Incremented before the interrupt so the old loop's condition fails even if it is not
        // blocked in an interruptible call.
        generation++
        decodeThread?.interrupt()
        decodeThread = null
    }

    private fun decodeLoop(uri: Uri, gen: Int) {
        var extractor: MediaExtractor? = null
        var codec: MediaCodec? = null
        try {
            extractor = MediaExtractor()
            extractor.setDataSource(appContext, uri, null)
            var trackIndex = -1
            var trackFormat: MediaFormat? = null
            // Only the first track whose MIME starts with "audio/" is used.
            for (i in 0 until extractor.trackCount) {
                val f = extractor.getTrackFormat(i)
                val mime = f.getString(MediaFormat.KEY_MIME)
                if (mime != null && mime.startsWith("audio/")) {
                    trackIndex = i
                    trackFormat = f
                    break
                }
            }
            val fmt = trackFormat
            if (fmt == null) {
                reportError("audio track not found")
                return
            }
            extractor.selectTrack(trackIndex)

            val mime = fmt.getString(MediaFormat.KEY_MIME)!!
            val c = MediaCodec.createDecoderByType(mime)
            codec = c
            c.configure(fmt, null, null, 0)
            c.start()

            // Rate and channels come first from the input format; a later
            // INFO_OUTPUT_FORMAT_CHANGED may replace them.
            if (!applyFormat(fmt)) return
            if (fmt.containsKey(MediaFormat.KEY_DURATION)) {
                durationMs = fmt.getLong(MediaFormat.KEY_DURATION) / 1000L
            }

            // Output is treated as 16-bit PCM until the codec's output format reports float
            // encoding.
            var isFloatPcm = false
            val info = MediaCodec.BufferInfo()
            var sawInputEos = false // 输入已读到结尾
            var queuedInputEos = false // 已向解码器写入流结束标志
            while (gen == generation && !Thread.currentThread().isInterrupted) {
                // Seek: e.g. 30000 ms moves the extractor to the sync sample at or before
                // 30,000,000 µs. flush drops codec buffers, the queue is emptied, and the base is
                // moved, while resetRequested makes the callback zero its frame count.
                val seekTo = seekRequestMs.getAndSet(-1L)
                if (seekTo >= 0L) {
                    extractor.seekTo(seekTo * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                    c.flush()
                    queue.clear()
                    decodeFinished = false
                    endNotified = false
                    positionBaseMs = seekTo
                    resetRequested = true
                    sawInputEos = false
                    queuedInputEos = false
                }

                // In loop mode the end of input rewinds to the start without sending end of
                // stream, so the codec decodes the next pass seamlessly.
                if (sawInputEos && loopCurrent && !queuedInputEos) {
                    extractor.seekTo(0L, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                    sawInputEos = false
                }

                if (!queuedInputEos) {
                    val inIndex = c.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        if (!sawInputEos) {
                            val inBuf = c.getInputBuffer(inIndex)!!
                            val sampleSize = extractor.readSampleData(inBuf, 0)
                            if (sampleSize < 0) {
                                // 文件结束
                                if (!loopCurrent) {
                                    // Without looping the codec gets end of stream, and its final
                                    // output buffer ends the loop.
                                    c.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                    queuedInputEos = true
                                } else {
                                    // An empty buffer without flags returns the dequeued input
                                    // slot; the rewind happens on the next iteration.
                                    c.queueInputBuffer(inIndex, 0, 0, 0, 0)
                                    sawInputEos = true
                                }
                            } else {
                                // 送入一帧压缩数据
                                c.queueInputBuffer(inIndex, 0, sampleSize, extractor.sampleTime, 0)
                                // When advance finds no more samples, the next iteration either
                                // rewinds (loop) or queues end of stream via the branch below.
                                if (!extractor.advance()) sawInputEos = true
                            }
                        } else {
                            // Reached when input ran out but looping was off by then.
                            c.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            queuedInputEos = true
                        }
                    }
                }

                val outIndex = c.dequeueOutputBuffer(info, TIMEOUT_US)
                when {
                    outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        val of = c.outputFormat
                        if (!applyFormat(of)) return
                        // Float detection follows the codec's reported PCM encoding; a missing key
                        // means 16-bit.
                        isFloatPcm = of.containsKey(MediaFormat.KEY_PCM_ENCODING) &&
                                of.getInteger(MediaFormat.KEY_PCM_ENCODING) ==
                                AudioFormat.ENCODING_PCM_FLOAT
                    }
                    outIndex >= 0 -> {
                        val eos = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                        if (info.size > 0) {
                            val outBuf = c.getOutputBuffer(outIndex)!!
                            outBuf.position(info.offset)
                            outBuf.limit(info.offset + info.size)
                            // Data is copied out before releaseOutputBuffer, which hands the
                            // buffer back to the codec.
                            val shorts = toShorts(outBuf, isFloatPcm, srcChannels)
                            c.releaseOutputBuffer(outIndex, false)
                            // 上游背压：等队列有空位
                            while (gen == generation && seekRequestMs.get() < 0L) {
                                if (queue.offer(shorts, 50, TimeUnit.MILLISECONDS)) break
                            }
                        } else {
                            c.releaseOutputBuffer(outIndex, false)
                        }
                        if (eos) {
                            decodeFinished = true
                            // The thread ends here; a later seek restarts it through start.
                            break
                        }
                    }
                }
            }
        } catch (e: InterruptedException) {
            // ignored, we were stopped
        } catch (e: Exception) {
            // Errors from a retired generation are dropped so they cannot reach callers of the
            // newer playback.
            if (gen == generation) reportError(e.message ?: "decode failed")
        } finally {
            // Each release runs in its own try so one failure does not skip the others.
            try { codec?.stop() } catch (e: Exception) {}
            try { codec?.release() } catch (e: Exception) {}
            try { extractor?.release() } catch (e: Exception) {}
        }
    }

    private fun applyFormat(format: MediaFormat): Boolean {
        val rate = if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
            format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        } else 0
        val ch = if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
            format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        } else 0
        // Missing or zero rate or channels, or more than 8 channels, are reported and stop the
        // decoder.
        if (rate <= 0 || ch <= 0 || ch > MAX_SRC_CHANNELS) {
            reportError("unsupported audio format rate=$rate channels=$ch")
            return false
        }
        srcRate = rate
        srcChannels = ch
        Logger.log("BackgroundMusicMixer src format rate=$rate channels=$ch")
        return true
    }

    /** 解码输出缓冲 -> 本机字节序 16 位 ShortArray(输出缓冲随后被释放，必须在此拷贝数据)。 */
    private fun toShorts(buf: ByteBuffer, isFloat: Boolean, channels: Int): ShortArray {
        buf.order(ByteOrder.nativeOrder())
        if (isFloat) {
            val fb = buf.asFloatBuffer()
            // Trims to whole frames: 1025 floats with 2 channels keep 1024, so readFrame never
            // sees a partial frame.
            val count = fb.remaining() - fb.remaining() % channels
            val result = ShortArray(count)
            for (i in 0 until count) {
                // Float samples in -1..1 are scaled by 32767 and clamped, so out-of-range values
                // saturate.
                val v = fb.get() * 32767f
                result[i] = v.coerceIn(-32768f, 32767f).toInt().toShort()
            }
            return result
        }
        val sb = buf.asShortBuffer()
        val count = sb.remaining() - sb.remaining() % channels
        val result = ShortArray(count)
        sb.get(result, 0, count)
        return result
    }

    /** true 表示下一次 onBufferRequest 需先丢弃当前 chunk、重置插值器并把已消费帧数归零。*/
    @Volatile
    private var resetRequested = false

    override fun onBufferRequest(
        originalBuffer: ByteBuffer,
        kind: Int,
        channels: Int,
        outDataRate: Int,
        sizeBytes: Int,
        timestampNs: Long,
    ): MixerAudioBufferCallback.BufferResponse? {
        // Zeroes by absolute index, leaving the buffer's position and limit as they were.
        if (micMuted) {
            // 静音麦克风：清零原始采集数据，不超过缓冲容量
            val n = minOf(sizeBytes, originalBuffer.capacity())
            for (i in 0 until n) {
                originalBuffer.put(i, 0)
            }
        }
        if (!isPlaying) {
            pauseMonitor()
            return null
        }
        // Only kinds 1 and 2 get music; any other kind returns null.
        if (kind != 2 && kind != 1) return null
        if (channels <= 0 || outDataRate <= 0) return null

        if (resetRequested) {
            resetRequested = false
            chunk = null
            chunkPos = 0
            primed = false
            srcFrac = 0.0
            consumedFrames = 0L
            resetMonitor()
        }

        val srcCh = srcChannels
        val srcRate = this.srcRate
        if (srcCh <= 0 || srcRate <= 0) return null

        // Output is 16-bit: 1920 bytes of stereo gives 480 frames and 960 samples, which is 10 ms
        // at 48 kHz.
        val frames = sizeBytes / (channels * 2)
        if (frames <= 0) return null
        val outLen = frames * channels
        // On reuse the array is zeroed, so frames after the source runs dry stay silent.
        if (outShorts.size != outLen) {
            outShorts = ShortArray(outLen)
            outBuffer = ByteBuffer.allocate(outLen * 2).order(ByteOrder.nativeOrder())
        } else {
            Arrays.fill(outShorts, 0)
        }

        // E.g. 44100 / 48000 = 0.91875 source frames per output frame; ratios above 1 skip source
        // frames.
        val ratio = srcRate.toDouble() / outDataRate.toDouble()
        val vol = volume.coerceIn(0f, 1f)
        var produced = false

        outer@ for (i in 0 until frames) {
            if (!primed) {
                if (!readFrame(prev, srcCh)) { notifyEndIfFinished(); break@outer }
                if (!readFrame(next, srcCh)) { notifyEndIfFinished(); break@outer }
                primed = true
                srcFrac = 0.0
            }
            // 源位置越过 next 时前移插值窗口
            while (srcFrac >= 1.0) {
                // When the queue runs dry the rest of the output stays zero; frames already
                // written are still returned.
                if (!readFrame(tmp, srcCh)) { notifyEndIfFinished(); break@outer }
                val old = prev; prev = next; next = old
                tmp.copyInto(next, 0, 0, srcCh)
                srcFrac -= 1.0
            }
            val f = srcFrac.toFloat()
            for (c in 0 until channels) {
                // A mono output averages all source channels. Otherwise output channel c takes
                // source channel c and extra channels repeat the last one, so a mono source fills
                // both sides of stereo.
                val v = if (channels == 1) {
                    var s = 0f
                    for (k in 0 until srcCh) s += prev[k] + (next[k] - prev[k]) * f
                    s / srcCh
                } else {
                    val k = if (c < srcCh) c else srcCh - 1
                    prev[k] + (next[k] - prev[k]) * f
                }
                outShorts[i * channels + c] =
                    (v * vol).coerceIn(-32768f, 32767f).toInt().toShort()
            }
            srcFrac += ratio
            produced = true
        }

        // Returns null when not one frame could be made, e.g. the queue was empty at the start of
        // this request.
        if (!produced) return null
        // The mirror receives exactly the samples sent to the mixer.
        writeMonitor(outShorts, outLen, outDataRate, channels)

        val buf = outBuffer!!
        buf.clear()
        // The short view inherits the native byte order set on outBuffer.
        buf.asShortBuffer().put(outShorts, 0, outLen)
        buf.position(0)
        buf.limit(outLen * 2)
        return MixerAudioBufferCallback.BufferResponse(buf)
    }

    /** 读取一帧(srcCh 个样本)到 [out]。若数据耗尽则返回 false。全程不分配对象。*/
    private fun readFrame(out: FloatArray, srcCh: Int): Boolean {
        var c = chunk
        // Moves to the next queued chunk when the current one is missing or has fewer than srcCh
        // samples left.
        while (c == null || chunkPos + srcCh > c.size) {
            c = queue.poll() ?: return false
            chunk = c
            chunkPos = 0
        }
        for (k in 0 until srcCh) out[k] = c[chunkPos + k].toFloat()
        chunkPos += srcCh
        // Counts source frames, not output frames, so position stays correct at any output rate.
        consumedFrames++
        return true
    }

    private fun notifyEndIfFinished() {
        // Fires once, only after the decoder reached end of stream and the queue is drained; it
        // also stops further mixing.
        if (decodeFinished && queue.isEmpty() && !endNotified) {
            endNotified = true
            isPlaying = false
            mainHandler.post { onTrackEnded?.run() }
        }
    }

    private fun reportError(msg: String) {
        Logger.log("BackgroundMusicMixer error: $msg")
        // Logged immediately on the calling thread; the listener runs later on the main thread.
        mainHandler.post { onError?.accept(msg) }
    }

    // ---- 本地镜像播放 ----

    private val monitorLock = Any()

    /** 把输出镜像写到本地 AudioTrack；采样率或声道变化时重建。仅支持 1~2 声道。*/
    private fun writeMonitor(ss: ShortArray, len: Int, rate: Int, channels: Int) {
        // Output with more than two channels is not mirrored.
        if (!monitorLocally || channels !in 1..2) return
        synchronized(monitorLock) {
            try {
                var track = monitorTrack
                // Rebuilt whenever the SDK's rate or channel count differs from the current track.
                if (track == null || monitorRate != rate || monitorChannels != channels) {
                    track?.release()
                    val mask = if (channels == 1) AudioFormat.CHANNEL_OUT_MONO
                    else AudioFormat.CHANNEL_OUT_STEREO
                    val minBuf = AudioTrack.getMinBufferSize(rate, mask, AudioFormat.ENCODING_PCM_16BIT)
                    // Negative values are AudioTrack error codes; the frame is then not mirrored.
                    if (minBuf <= 0) return
                    // Buffer is four times the minimum, in streaming mode for incremental writes.
                    track = AudioTrack.Builder()
                        .setAudioAttributes(
                            AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                        )
                        .setAudioFormat(
                            AudioFormat.Builder()
                                .setSampleRate(rate)
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setChannelMask(mask)
                                .build()
                        )
                        .setBufferSizeInBytes(minBuf * 4)
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .build()
                    monitorTrack = track
                    monitorRate = rate
                    monitorChannels = channels
                }
                // Non-blocking, so a full track drops samples instead of stalling the audio
                // callback.
                track.write(ss, 0, len, AudioTrack.WRITE_NON_BLOCKING)
                // Playback starts on the first write and again after a pause.
                if (track.playState != AudioTrack.PLAYSTATE_PLAYING) track.play()
            } catch (e: Exception) {
                Logger.log("BackgroundMusicMixer writeMonitor error: " + e.message)
            }
        }
    }

    private fun pauseMonitor() {
        synchronized(monitorLock) {
            try {
                monitorTrack?.let {
                    // Flushing discards buffered audio so resuming does not replay stale samples.
                    if (it.playState == AudioTrack.PLAYSTATE_PLAYING) {
                        it.pause()
                        it.flush()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun resetMonitor() {
        synchronized(monitorLock) {
            try {
                monitorTrack?.let {
                    // Runs unconditionally so buffered audio from before a start or seek is not
                    // heard.
                    it.pause()
                    it.flush()
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun releaseMonitor() {
        synchronized(monitorLock) {
            try { monitorTrack?.release() } catch (e: Exception) {}
            // Clearing rate and channels with the track forces writeMonitor to build a new track
            // next time.
            monitorTrack = null
            monitorRate = 0
            monitorChannels = 0
        }
    }


}
