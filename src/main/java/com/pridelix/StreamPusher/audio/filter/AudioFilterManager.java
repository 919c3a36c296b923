/*
 * Builds and drives a fixed filter graph. Samples from pushSamples enter the reverb filter and
 * reach the gain filter's bgm input. An attached file parser feeds the mix filter, which reaches
 * the gain filter's mic input. The gain output goes to OutputSink, which hands packets to the
 * OutputListener, and the gain filter's mode listener feeds the loop filter. init must run before
 * pushSamples, and release undoes it so init can run again.
 */
package com.pridelix.StreamPusher.audio.filter;

import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.utils.ALog;

public class AudioFilterManager {

    private int bufferSize = 1024;
    private AudioFileParser parser = null;
    private OutputListener outputListener = null;
    private ReverbFilter reverb = null;
    private MixFilter mixer = null;
    private AudioBgmMixFilter gain = null;
    private AudioLoopFilter loopFilter = null;
    private boolean filterInited = false;
    private AudioFormat2 format;
    /**
     * Head of the pushSamples path; init sends the format and release sends the end signal through
     * it.
     */
    private AudioFilter currentFilter;
    private boolean mute = false;
    private AudioSinkBase<AudioFormat2, Packet> outputSink;

    public AudioFilterManager(AudioFormat2 format) {
        this.format = format;
        reverb = new ReverbFilter();
        mixer = new MixFilter(null);
        loopFilter = new AudioLoopFilter(null);
        gain = new AudioBgmMixFilter();
        outputSink = new OutputSink();
        currentFilter = reverb;
    }

    public void release() {
        ALog.i("AudioFilterManager", "releaseFilter , mIsFilterInited : " + filterInited);
        // Only acts after init. The parser itself is not stopped, only forgotten.
        if (!filterInited) return;
        //release pipes
        detachParser(parser);
        // Reverb's sink releases the reverb filter and passes the end on through its chain to the
        // gain filter's input.
        currentFilter.getSink().onEnd(true);
        filterInited = false;
    }


    public void init() {
        ALog.i("AudioFilterManager", "initFilter , mIsFilterInited : " + filterInited);
        if (filterInited) return;
        if (format != null) {
            mixer.setOutputFormat(format);
            // The gain filter's mode listener is also its AudioMixer2, so the loop filter can
            // switch the mix mode when headset or playback state changes.
            loopFilter.setMixer((AudioMixer2) gain.getModeListener());
            reverb.getChain().setSink(gain.getBgmInput());
            mixer.getChain().setSink(gain.getMicInput());
            gain.getOutputPipe().setSink(outputSink);
            gain.getModeListener().setSink(loopFilter.getSink());
            // Only the reverb path gets the format here; the mixer path gets its format from the
            // parser's startParsing.
            currentFilter.getSink().onFormat(format);
        } else {
            throw new IllegalArgumentException("mFormat must not be null");
        }
        filterInited = true;
    }

    public void setBgmVolume(float volume) {
        // The mic input is the one init wires to the mixer chain, which carries parser output.
        gain.setMicGain(volume);
    }

    public void setMicVolume(float volume) {
        // The bgm input is the one init wires to the reverb chain, which carries pushSamples data.
        gain.setBgmGain(volume);
    }

    public void setLoopActive(boolean active) {
        loopFilter.setLoopActive(active);
    }

    public void detachParser(AudioFileParser parser) {
        this.parser = null;
    }

    public void setReverbDelay(int delay) {
        reverb.setReverbLevel(delay);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void attachParser(AudioFileParser parser) {
        this.parser = parser;
        // Parser start, finish and error then switch the loop filter's bgm state.
        parser.setListener(loopFilter.getListener());
        this.parser.getOutput().setSink(mixer.getSink());
        if (parser instanceof AudioFileSwParser) {
            ((AudioFileSwParser) parser).notifyPrepared();
        } else if (parser instanceof HwAudioFilePlayer) {
            ((HwAudioFilePlayer) parser).markPrepared();
        }
    }

    public void setOutputListener(OutputListener listener) {
        outputListener = listener;
    }

    public void pushSamples(Packet packet) {
        if (packet != null && packet.getLength() > 0) {
            currentFilter.getSink().onData(packet);
        }
    }


    public interface OutputListener {
        void onBuffer(Packet packet);
    }

    public class OutputSink extends AudioSinkBase<AudioFormat2, Packet> {

        @Override
        public void onFormat(AudioFormat2 format) {
        }

        @Override
        public void onData(Packet packet) {
            if (packet != null && packet.getLength() > 0 && outputListener != null) {
                // muting overwrites the packet's bytes with zeros before handing it on
                if (mute) {
                    int offset = packet.getOffset();
                    int len = packet.getLength();
                    packet.setPosition(offset);
                    for (int i = 0; i < len; i++) {
                        packet.putByte(0);
                    }
                }
                outputListener.onBuffer(packet);
                // The packet is released as soon as onBuffer returns, so the listener must be done
                // with it before returning.
                packet.release();
            }
        }

        @Override
        public void onEnd(boolean close) {
        }
    }
}
