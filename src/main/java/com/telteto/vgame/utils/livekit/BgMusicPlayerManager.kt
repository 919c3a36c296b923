/*
 * Keeps an ordered playlist of local audio URIs and drives LiveKitEngine's background-music calls
 * from it. The playlist is stored as JSON in SharedPreferences, and the repeat mode and volume sit
 * beside it under their own keys. Imports read metadata on one worker thread and then post to the
 * main looper to append tracks. Every track change goes through playInternal, which updates
 * history and the shuffle bag, reapplies loop and volume, starts the engine and notifies
 * listeners. The track-ended callback installed in init advances playback through onTrackEnded.
 * release detaches that callback, stops music and shuts the executor down, so addTracks cannot
 * schedule work after it.
 */
package com.telteto.vgame.utils.livekit

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.random.Random

/**
 * BgMusicPlayerManager manages a persisted playlist of local background music tracks
 * played through [LiveKitEngine].
 */
class BgMusicPlayerManager(
    private val context: Context,
    private val engine: LiveKitEngine
) {

    /** Repeat strategy applied when the current track ends. */
    enum class RepeatMode {
        /** Continue with the next track, wrapping around to the first one. */
        ALL,
        /** Restart the current track. */
        ONE,
        /** Continue in a shuffled order. */
        SHUFFLE
    }

    /**
     * Listener for playlist state changes (track changes, pause, seeking, ...)
     * and playback errors.
     */
    interface Listener {
        /**
         * No payload is passed, so a listener re-reads tracks, currentIndex, isPlaying, positionMs
         * and so on from the manager.
         */
        fun onStateChanged()
        fun onError(message: String)
    }

    private val gson = Gson()
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single thread runs imports one after another, so the main-thread appends of separate
     * addTracks calls happen in the order the calls were made.
     */
    private val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Copy-on-write iteration lets a listener add or remove listeners from inside a callback
     * without disturbing the notify loop.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    /** Playlist tracks in the order the user imported them. */
    val tracks: ArrayList<BgMusicTrack> = ArrayList()

    /** Index of the currently loaded track or -1 when no track is loaded. */
    var currentIndex: Int = -1
        private set

    var repeatMode: RepeatMode = RepeatMode.ALL
        private set

    /**
     * setVolume keeps this within 0..1. The value restored from prefs is used exactly as stored.
     */
    private var volumeValue: Float = 0.5f

    val volume: Float
        get() = volumeValue

    /** Pool of candidate indices used when [RepeatMode.SHUFFLE] is active. */
    private val shuffleBag = mutableListOf<Int>()
    /** History of recently played indices, used to support "previous" in shuffle mode. */
    private val playHistory = mutableListOf<Int>()

    /**
     * loadFromPrefs must run before the engine calls, so the engine gets the restored volume and
     * loop flag rather than the defaults.
     */
    init {
        loadFromPrefs()
        engine.setBackgroundMusicVolume(volume)
        engine.setBackgroundMusicLoopCurrent(repeatMode == RepeatMode.ONE)
        // From here on, the end of each track advances playback until release clears this
        // callback.
        engine.setBackgroundMusicOnTrackEnded { onTrackEnded() }
    }

    /** Restores the persisted playlist, volume and repeat mode. */
    private fun loadFromPrefs() {
        try {
            val raw = prefs.getString(KEY_TRACKS, null)
            // A missing or empty key leaves the playlist empty. Malformed JSON throws before
            // addAll, is logged, and also leaves it empty.
            if (!raw.isNullOrEmpty()) {
                val type = object : TypeToken<List<BgMusicTrack>>() {}.type
                val list: List<BgMusicTrack>? = gson.fromJson(raw, type)
                if (list != null) {
                    tracks.addAll(list)
                }
            }
        } catch (t: Exception) {
            app.log.Logger.log("${TAG} loadFromPrefs fail: ${t.message}")
        }
        repeatMode = try {
            // An unknown stored name makes valueOf throw, and the mode falls back to ALL.
            RepeatMode.valueOf(prefs.getString(KEY_REPEAT, RepeatMode.ALL.name) ?: RepeatMode.ALL.name)
        } catch (t: Exception) {
            RepeatMode.ALL
        }
        volumeValue = prefs.getFloat(KEY_VOLUME, 0.5f)
        // currentIndex is still -1 at this point, so in SHUFFLE every restored index goes into the
        // bag.
        rebuildShuffleBag()
    }

    /** Persists the playlist to SharedPreferences. */
    private fun saveToPrefs() {
        // Only the tracks are written here. Repeat mode and volume are saved by cycleRepeatMode
        // and setVolume.
        prefs.edit().putString(KEY_TRACKS, gson.toJson(tracks)).apply()
    }

    /** Notifies all listeners of a state change. */
    private fun notifyChanged() {
        for (listener in listeners) listener.onStateChanged()
    }

    /** Notifies every listener of an error to surface it to the user. */
    private fun notifyError(message: String) {
        for (listener in listeners) listener.onError(message)
    }

    /** True when shuffle ordering should be used when advancing playback */
    val shuffle: Boolean get() = (repeatMode == RepeatMode.SHUFFLE)

    /** Registers a [Listener] for state changes. */
    fun addListener(listener: Listener) {
        // A duplicate registration is ignored, so each listener gets one call per event.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Imports the given [uris], skipping any that are already in the playlist.
     * Metadata is extracted off the main thread, then the tracks are appended on the main thread.
     */
    fun addTracks(uris: List<Uri>) {
        val existingUris = tracks.map { it.uri }.toSet()
        ioExecutor.execute {
            val added = mutableListOf<BgMusicTrack>()
            outer@ for (raw in uris) {
                // A duplicate is detected by its URI string, both in the playlist and among
                // earlier URIs of this same call. For example, [a, b, a] with a already present
                // adds only b.
                if (raw.toString() in existingUris) continue@outer
                for (a in added) if (a.uri == raw.toString()) continue@outer
                try {
                    // Permission failures are only logged, and the track is added anyway with
                    // whatever metadata can be read.
                    context.contentResolver.takePersistableUriPermission(
                        raw, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (t: Exception) {
                    app.log.Logger.log("${TAG} takePersistableUriPermission fail: ${t.message}")
                }
                added.add(readTrack(raw))
            }
            mainHandler.post {
                added.removeAll { a -> tracks.any { it.uri == a.uri } }
                if (added.isEmpty()) return@post
                // New tracks take indices from startSize upward. In shuffle mode those indices
                // join the bag, so they can be picked in the current round. For example, with 3
                // tracks and 2 added, indices 3 and 4 enter the bag.
                val startSize = tracks.size
                tracks.addAll(added)
                if (shuffle) {
                    for (i in startSize until tracks.size) shuffleBag.add(i)
                }
                saveToPrefs()
                notifyChanged()
            }
        }
    }

    /**
     * Starts playback of the track at [index]. When [record] is set, the previously loaded
     * index is added to the play history. Start errors are forwarded to the listeners.
     */
    private fun playInternal(index: Int, record: Boolean) {
        val track = tracks.getOrNull(index) ?: return
        // History stores the track being left, not the new one, and ignores replays of the same
        // index. Past 50 entries the oldest is dropped.
        if (record && currentIndex >= 0 && currentIndex != index) {
            playHistory.add(currentIndex)
            if (playHistory.size > MAX_HISTORY) playHistory.removeAt(0)
        }
        // On a MutableList<Int>, this removes the value index, not the element at that position,
        // so the chosen track leaves the current shuffle round.
        shuffleBag.remove(index)
        currentIndex = index
        engine.setBackgroundMusicLoopCurrent(repeatMode == RepeatMode.ONE)
        engine.setBackgroundMusicVolume(volume)
        // A start error first reaches listeners as a message and then as a state change. The
        // notifyChanged below fires at once either way.
        engine.startBackgroundMusic(Uri.parse(track.uri)) {
            notifyError(it); notifyChanged()
        }
        notifyChanged()
    }

    private fun queryDisplayName(uri: Uri): String {
        try {
            // Only the first row is read. A null DISPLAY_NAME cell yields an empty string, which
            // is returned as is.
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0) return cursor.getString(idx) ?: ""
                }
            }
        } catch (t: Exception) {
            app.log.Logger.log("${TAG} queryDisplayName fail: ${t.message}")
        }
        // When the provider gives no usable row or the query throws, the last path segment is
        // used, or "-" if the URI has none.
        return uri.lastPathSegment ?: "-"
    }

    private fun readTrack(uri: Uri): BgMusicTrack {
        var title = ""
        // The title stays empty and the duration stays 0 when the metadata is absent, cannot be
        // parsed as a number, or cannot be read at all.
        var duration = 0L
        try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: ""
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: 0L
            } finally {
                retriever.release()
            }
        } catch (t: Exception) {
            app.log.Logger.log("${TAG} readTrack metadata fail: ${t.message}")
        }
        // A blank metadata title falls back to the content provider's display name.
        if (title.isBlank()) title = queryDisplayName(uri)
        return BgMusicTrack(uri.toString(), title, duration)
    }

    private fun rebuildShuffleBag() {
        shuffleBag.clear()
        if (shuffle) {
            // The current track is left out so a refilled bag never repeats it straight away. For
            // example, 4 tracks with index 2 playing gives [0, 1, 3]. Outside SHUFFLE the bag
            // stays empty.
            for (i in tracks.indices) if (i != currentIndex) shuffleBag.add(i)
        }
    }

    private fun onTrackEnded() {
        app.log.Logger.log("${TAG} onTrackEnded index=$currentIndex repeat=$repeatMode")
        // With nothing loaded, or with an emptied playlist, playback stays stopped and listeners
        // only get a state change.
        if (tracks.isEmpty() || currentIndex < 0) {
            notifyChanged()
            return
        }
        if (repeatMode == RepeatMode.SHUFFLE) {
            playIndex(pickShuffleIndex())
        } else {
            // Any mode other than SHUFFLE that reaches this point, ONE included, moves to the next
            // index with wrap-around. For example, index 4 of 5 goes to 0.
            playIndex((currentIndex + 1) % tracks.size)
        }
    }

    /** Picks a random unplayed track; rebuilds the shuffle bag when all tracks have played. */
    private fun pickShuffleIndex(): Int {
        // An empty bag is refilled with every index except the current one. If it is still empty,
        // because there is a single track or the mode is not SHUFFLE, the current index is
        // replayed, or 0 when nothing is loaded.
        if (shuffleBag.isEmpty()) rebuildShuffleBag()
        if (shuffleBag.isEmpty()) return currentIndex.coerceAtLeast(0)
        return shuffleBag[Random.nextInt(shuffleBag.size)]
    }

    /** Cycles between ALL -> ONE -> SHUFFLE -> ALL repeat strategies. */
    fun cycleRepeatMode() {
        repeatMode = when (repeatMode) {
            RepeatMode.ALL -> RepeatMode.ONE
            RepeatMode.ONE -> RepeatMode.SHUFFLE
            RepeatMode.SHUFFLE -> RepeatMode.ALL
        }
        // History and bag belong to the mode just left, so they are reset. The bag is filled again
        // only when switching into SHUFFLE.
        playHistory.clear()
        rebuildShuffleBag()
        engine.setBackgroundMusicLoopCurrent(repeatMode == RepeatMode.ONE)
        prefs.edit().putString(KEY_REPEAT, repeatMode.name).apply()
        notifyChanged()
    }

    /** Sets the background music volume (0f..1f) and persists it. */
    fun setVolume(value: Float) {
        // Out-of-range input is clamped. For example, 1.4 becomes 1 and -0.2 becomes 0.
        volumeValue = value.coerceIn(0f, 1f)
        engine.setBackgroundMusicVolume(volume)
        prefs.edit().putFloat(KEY_VOLUME, volume).apply()
    }

    /**
     * Toggles play/pause. When no track is loaded yet, starts from the first song.
     */
    fun togglePlayPause() {
        if (tracks.isEmpty()) return
        // With nothing loaded yet, the first track starts, and its start is not recorded in
        // history.
        if (currentIndex < 0) {
            playIndex(0)
            return
        }
        if (engine.isBackgroundMusicPlaying()) {
            engine.pauseBackgroundMusic()
            notifyChanged()
            return
        }
        // A finished track is reloaded through playIndex and starts from the beginning instead of
        // being resumed.
        if (engine.isBackgroundMusicFinished()) {
            playIndex(currentIndex)
            return
        }
        engine.resumeBackgroundMusic()
        notifyChanged()
    }

    /** Skips to the next track, respecting the shuffle ordering when [RepeatMode.SHUFFLE] is active. */
    fun next() {
        if (tracks.isEmpty()) return
        if (shuffle) playIndex(pickShuffleIndex())
        else playIndex(if (currentIndex < 0) 0 else (currentIndex + 1) % tracks.size)
    }

    /** Skips to the previous track; in shuffle mode this reverses the random history. */
    fun previous() {
        if (tracks.isEmpty()) return
        if (shuffle) {
            // History is popped newest first. Entries that are out of range after removals, or
            // equal to the current track, are discarded. With record=false this step back is not
            // pushed again, so repeated presses walk further back.
            while (playHistory.isNotEmpty()) {
                val prev = playHistory.removeAt(playHistory.size - 1)
                if (prev in tracks.indices && prev != currentIndex) {
                    playInternal(prev, record = false)
                    return
                }
            }
            // When history runs out, a random pick from the bag is played instead.
            playIndex(pickShuffleIndex())
        } else {
            // Linear mode wraps backwards: from index 0, or with nothing loaded, it goes to the
            // last track. For example, with 3 tracks, from 0 it plays 2.
            val start = if (currentIndex <= 0) tracks.size else currentIndex
            playIndex(start - 1)
        }
    }

    /** Plays the track at [index] regardless of shuffle ordering. */
    fun playIndex(index: Int) {
        // Out-of-range indices are ignored, because playInternal returns when getOrNull finds no
        // track.
        playInternal(index, record = true)
    }

    /** Removes the track at [index]. Stops playback if the removed track was playing. */
    fun removeTrack(index: Int) {
        if (index !in tracks.indices) return
        tracks.removeAt(index)
        // Removing the playing track stops the engine and leaves nothing loaded. Removing an
        // earlier one shifts currentIndex down by one so it still points at the same track.
        if (index == currentIndex) {
            engine.stopBackgroundMusic()
            currentIndex = -1
        } else if (index < currentIndex) {
            currentIndex -= 1
        }
        // Stored indices are no longer valid after the shift, so history is dropped and the bag is
        // rebuilt from the new positions.
        playHistory.clear()
        rebuildShuffleBag()
        saveToPrefs()
        notifyChanged()
    }

    /** Total duration of the current track in milliseconds, or 0 when nothing is loaded. */
    fun durationMs(): Long {
        // The engine's figure is preferred. If it is 0 or less, the duration read at import is
        // used instead.
        val d = engine.backgroundMusicDurationMs
        if (d > 0) return d
        return currentTrack()?.durationMs ?: 0L
    }

    /** Current playback position in milliseconds. */
    fun positionMs(): Long = engine.backgroundMusicPositionMs

    /** Seeks the current track to [ms] and notifies listeners. */
    fun seekTo(ms: Long) {
        // When nothing is loaded, the seek is ignored and listeners are not notified.
        if (currentIndex < 0) return
        engine.seekBackgroundMusic(ms)
        notifyChanged()
    }

    /** True while the background music is playing. */
    fun isPlaying(): Boolean = engine.isBackgroundMusicPlaying()

    /** The track currently loaded into the engine, or null if idle. */
    fun currentTrack(): BgMusicTrack? = tracks.getOrNull(currentIndex)

    fun release() {
        // The track-ended callback is cleared before the stop, so stopping cannot trigger a move
        // to the next track.
        engine.setBackgroundMusicOnTrackEnded(null)
        engine.stopBackgroundMusic()
        listeners.clear()
        ioExecutor.shutdown()
    }

    companion object {
        private const val TAG = "BgMusicPlayerManager"
        private const val PREFS = "bg_music_prefs"
        private const val KEY_TRACKS = "tracks"
        private const val KEY_REPEAT = "repeat"
        private const val KEY_VOLUME = "volume"
        private const val MAX_HISTORY = 50
    }
}
