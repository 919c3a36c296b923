/*
 * Passes packets through unchanged while also playing them locally on an AudioTrack, and chooses
 * the mix mode of the attached AudioMixer2. Three flags decide both: loopActive from
 * setLoopActive, headsetConnected from a device receiver started after a format change, and
 * bgmPlaying from the parser listener. The track exists only while bgmPlaying is set or loop and
 * headset are both on. lock guards the track between the writing thread and those callbacks.
 * setMixer must be called before any flag changes, because updateMixMode uses the mixer.
 */
package com.pridelix.StreamPusher.audio.filter;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.event.BasicEvent;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.utils.ALog;

public class AudioLoopFilter extends AudioFilter {

    private AudioTrack track = null;
    private Object lock = new Object();
    private AudioDevicesStateReceiver headsetMonitor = null;
    private ParserListener parserListener = null;
    private AudioMixer2 mixer = null;
    private boolean headsetConnected = false;
    private int encoding = AudioFormat.ENCODING_PCM_16BIT;
    private AudioFormat2 format;
    private boolean loopActive = false;
    private boolean bgmPlaying = false;

    public AudioLoopFilter(AudioFormat2 format) {
        this.format = format;
        parserListener = new ParserListener();
    }

    private void createTrack() {
        synchronized (lock) {
            // Returns early if a track already exists, if no flag combination needs playback, or
            // if no format is known.
            if (track != null
                    || !((loopActive && headsetConnected) || bgmPlaying)
                    || format == null) {
                return;
            }
            // A channelNum of 1 selects mono output; any other count, such as 2, selects stereo.
            boolean isMono = (format.channelNum == 1);
            int bufferSize = AudioTrack.getMinBufferSize(format.sampleRate,
                    (isMono ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO), encoding);
            ALog.i("AudioLoopFilter", "createPcmPlayer mAudioLoopActive : " + loopActive + ",mHeadsetConnected : " + headsetConnected + ", mBgmPlaying : " + bgmPlaying);
            ALog.i("AudioLoopFilter", "bufferSize:" + bufferSize + ", mSampleRate:" + format.sampleRate + ", channelConfig:" + (isMono ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO) + ", mAudioFormat:" + encoding);
            track = new AudioTrack(AudioManager.STREAM_MUSIC,
                    format.sampleRate,
                    (isMono ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO),
                    encoding,
                    bufferSize,
                    AudioTrack.MODE_STREAM);
            track.play();
        }
    }

    private void reconfigure() {
        // Checks the loop flag in SPManager's push state rather than loopActive; createTrack then
        // rechecks the local flags.
        if (SPManager.getPushState().audioLoopActive && headsetConnected) {
            createTrack();
        }
        startHeadsetMonitor();
    }

    private void startHeadsetMonitor() {
        if (headsetMonitor == null) {
            headsetMonitor = new AudioDevicesStateReceiver();
            headsetMonitor.setListener(new AudioDevicesStateReceiver.ConnectionListener() {
                @Override
                public void onConnectionChanged(boolean connected) {
                    // Repeated reports of the same state are ignored.
                    if (headsetConnected == connected) return;
                    headsetConnected = connected;
                    updateMixMode();
                    if (headsetConnected) {
                        createTrack();
                    } else {
                        // A non-forced release keeps the track while background music is still
                        // playing.
                        releaseTrack(false);
                    }
                }
            });
            headsetMonitor.register(Manager.appContext);
        }
    }

    private void teardown() {
        stopHeadsetMonitor();
        // Forced, so the track is released even if the flags still ask for playback, because the
        // track was built for the old format.
        releaseTrack(true);
    }

    private void stopHeadsetMonitor() {
        if (headsetMonitor != null) {
            headsetMonitor.unregister();
            headsetMonitor.setListener(null);
            headsetMonitor = null;
        }
    }

    private void updateMixMode() {
        // bgm with loop and headset gives MIXED, bgm alone gives BGM_ONLY, loop and headset
        // without bgm give MIC_ONLY, and anything else gives NONE.
        AudioMixer2.MixMode env = AudioMixer2.MixMode.NONE;
        if (bgmPlaying) {
            env = (loopActive && headsetConnected) ? AudioMixer2.MixMode.MIXED : AudioMixer2.MixMode.BGM_ONLY;
        } else {
            if (loopActive && headsetConnected) {
                env = AudioMixer2.MixMode.MIC_ONLY;
            }
        }
        mixer.setMode(env);
    }

    @Override
    public AudioFormat2 transformFormat(AudioFormat2 format) {
        // A differing format rebuilds the track and the headset receiver; the format itself passes
        // on unchanged.
        if (format != null && !format.matches(this.format)) {
            ALog.i("AudioLoopFilter", "doFormatChanged sampleRate : " + format.sampleRate + ", channelNum : " + format.channelNum + ", byteWidth: " + format.byteWidth);
            teardown();
            this.format = format;
            reconfigure();
        }
        return format;
    }

    @Override
    public Packet processData(Packet packet) {
        if (packet != null && packet.getLength() > 0) {
            // The lock stops releaseTrack from freeing the track during a write; in stream mode
            // this write waits until the bytes are queued.
            synchronized (lock) {
                if (track != null) {
                    track.write(packet.getData(), packet.getOffset(), packet.getLength());
                }
            }
        }
        return packet;
    }

    @Override
    public void release() {
        ALog.i("AudioLoopFilter", "Disconnect releaseFilter ... ");
        teardown();
        // With format cleared, createTrack does nothing until a new format arrives.
        format = null;
    }

    public AudioFileParser.ParseStateListener getListener() {
        return parserListener;
    }

    public void setMixer(AudioMixer2 mixer) {
        this.mixer = mixer;
    }

    public synchronized void setLoopActive(boolean active) {
        // Only logged: the flag is still applied, the track updated and the event posted.
        if (this.loopActive == active) {
            ALog.i("AudioLoopFilter", "the state same as previous state, ignore");
        }
        this.loopActive = active;
        updateMixMode();
        if (active) {
            if (headsetConnected) {
                createTrack();
            }
        } else {
            releaseTrack(false);
        }
        BasicEvent.create(5005).setPayload(Boolean.valueOf(active)).post();
    }

    private void releaseTrack(boolean force) {
        synchronized (lock) {
            if (!force && ((loopActive && headsetConnected) || bgmPlaying)) {
                return;
            }
            if (track != null) {
                // Playback is paused and flushed first so queued audio is dropped instead of
                // played out before stop.
                track.pause();
                track.flush();
                track.stop();
                track.release();
                track = null;
                ALog.i("AudioLoopFilter", "releasePcmPlayer force : " + force + ", mAudioLoopActive : " + loopActive + ",mHeadsetConnected : " + headsetConnected + ", mBgmPlaying : " + bgmPlaying);
            }
        }
    }

    /**
     * attachParser installs this on a parser; the shown parser calls it from its parse thread.
     */
    public class ParserListener implements AudioFileParser.ParseStateListener {

        private ParserListener() {
        }

        @Override
        public void onStart() {
            // Duplicate start and end calls are ignored, so the mix mode and track change only on
            // real transitions.
            if (bgmPlaying) return;
            bgmPlaying = true;
            updateMixMode();
            createTrack();
        }

        @Override
        public void onError() {
            if (!bgmPlaying) return;
            bgmPlaying = false;
            updateMixMode();
            releaseTrack(false);
        }

        @Override
        public void onFinish() {
            if (!bgmPlaying) return;
            bgmPlaying = false;
            updateMixMode();
            releaseTrack(false);
        }
    }
}
