/*
 * Mixes two PCM streams. Packets given to the sink from getBgmInput() are mixed with equal-sized
 * chunks that the sink from getMicInput() has buffered, and the result is written to the output
 * pipe. Each packet goes through mix(), which applies micGain to the incoming packet and bgmGain
 * to the buffered chunk. Depending on the current MixMode, it also writes one extra copy to
 * modeListener: gained input only, buffered part only, or the full mix. bgmBuffer and bgmActive
 * are shared by the two inner sinks, and the buffering sink must get a non-null format before it
 * stores anything.
 */
package com.pridelix.StreamPusher.audio.filter;

import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.utils.ALog;

public class AudioBgmMixFilter {
    private static final String TAG = "AudioBgmMixFilter";

    /**
     * Filled only by MicInputListener and drained by mix() in chunks the size of each incoming
     * packet. It is emptied on every format or state change of that sink.
     */
    private BgmBuffer bgmBuffer = null;
    /**
     * Last distinct format reported to BgmInputListener. While it is null, mix() returns packets
     * unchanged and applies no gain.
     */
    private AudioFormat2 format;
    private AudioSinkBase<AudioFormat2, Packet> bgmInput;
    private AudioSinkBase<AudioFormat2, Packet> micInput;
    private AudioPipe<AudioFormat2, Packet> outputPipe;
    private AudioMixer mixer;
    private float bgmGain;
    private float micGain;
    /**
     * Set through modeListener.setMode. mix() reads it once per packet to choose which copy, if
     * any, goes to modeListener.
     */
    private AudioMixer2.MixMode mixMode;
    /**
     * Gates MicInputListener: true after a non-null format arrives, false again after any state
     * change.
     */
    private boolean bgmActive;
    private AudioMixer2 modeListener;

    public AudioBgmMixFilter() {
        this.bgmBuffer = new BgmBuffer();
        this.mixer = AudioMixer.create(AudioMixer.MixType.COMPRESS);
        this.bgmActive = false;
        // Equals 0.48, the value setBgmGain(0.8) would store.
        this.bgmGain = 0.8f * 0.6f;
        this.micGain = 1f;
        this.mixMode = AudioMixer2.MixMode.NONE;
        this.bgmInput = new BgmInputListener();
        this.micInput = new MicInputListener();
        this.outputPipe = new AudioPipe<>();
        // modeListener both receives setMode calls and acts as the second output pipe that gets
        // the per-mode copy from mix().
        this.modeListener = new AudioMixer2() {
            @Override
            public void setMode(MixMode dataType) {
                ALog.i(TAG, "requestChangeDataType dataType :" + dataType);
                mixMode = dataType;
            }
        };
    }

    public AudioPipe<AudioFormat2, Packet> getOutputPipe() {
        return this.outputPipe;
    }

    public AudioPipe<AudioFormat2, Packet> getModeListener() {
        return modeListener;
    }

    /**
     * Sink whose packets are mixed with the buffered audio and written to the output pipe
     */
    public AudioSinkBase<AudioFormat2, Packet> getBgmInput() {
        return this.bgmInput;
    }

    /**
     * Sink whose packets are buffered for mixing
     */
    public AudioSinkBase<AudioFormat2, Packet> getMicInput() {
        return this.micInput;
    }


    /**
     * set bgm gain. the final result will multiply by 0.6
     *
     * @param volume please set 0.0~1.0
     */
    public void setBgmGain(float volume) {
        // Clamp to 0..1, then scale. For example, 1.5 becomes 1 and is stored as 0.6, 0.5 is
        // stored as 0.3, and -2 is stored as 0.
        if (volume < 0) {
            this.bgmGain = 0f;
        } else if (volume > 1) {
            this.bgmGain = 1f;
        } else {
            this.bgmGain = volume;
        }
        this.bgmGain *= 0.6f;
    }

    /**
     * set the recording gain.the final result will multiply by 1.0
     *
     * @param volume please set 0.0~1.0
     */
    public void setMicGain(float volume) {
        if (volume < 0) {
            this.micGain = 0f;
        } else if (volume > 1) {
            this.micGain = 1f;
        } else {
            this.micGain = volume;
        }
    }

    /**
     * Returns the packet to forward downstream. This is a new packet holding the mix when a
     * buffered chunk exists and bgmGain is non-zero; otherwise it is the input packet with micGain
     * applied in place.
     */
    private Packet mix(Packet audio) {
        if (null == format)
            return audio;

        // Copied once so that a concurrent setMode cannot switch modes halfway through one packet.
        AudioMixer2.MixMode mode = mixMode;
        // In MIC_ONLY the gained input is emitted before any buffered data is read. This lets the
        // else-branch below skip applying the gain a second time.
        if (mode == AudioMixer2.MixMode.MIC_ONLY) {
            AudioVolume.applyGain(audio.getData(), audio.getOffset(), micGain, audio.getSize());
            modeListener.write(audio);
        }

        // Requests exactly as much buffered data as the incoming packet holds, so both inputs to
        // the native mix cover the same span.
        Packet bgmAudio = bgmBuffer.read(audio.getSize());
        if (null != bgmAudio && bgmGain != 0.f) {
            DataPacket mixPacket = DataPacket.allocate(audio.getSize());
            mixer.nativeMixShortAudio(audio.getData(), audio.getLength(), micGain, bgmAudio.getData(), bgmAudio.getLength(), bgmGain,
                    mixPacket.getData(), mixPacket.getLength(), audio.getSize());
            mixPacket.setLength(audio.getSize());
            if (mode == AudioMixer2.MixMode.BGM_ONLY) {
                DataPacket bgmOnlyPacket = DataPacket.allocate(audio.getSize());
                // Passing 0 as the first gain leaves only the buffered part in the result, which
                // is what BGM_ONLY emits.
                mixer.nativeMixShortAudio(audio.getData(), audio.getLength(), 0.f, bgmAudio.getData(), bgmAudio.getLength(), bgmGain,
                        bgmOnlyPacket.getData(), bgmOnlyPacket.getLength(), audio.getSize());
                bgmOnlyPacket.setLength(audio.getSize());
                modeListener.write(bgmOnlyPacket);
                bgmOnlyPacket.release();
            } else if (mode == AudioMixer2.MixMode.MIXED) {
                modeListener.write(mixPacket);
            }

            // Both source packets are released here because the caller receives the freshly
            // allocated mixPacket instead.
            audio.release();
            bgmAudio.release();
            return mixPacket;
        } else {
            // Reached when bgmGain is 0 but a chunk was still read. The chunk is released so it is
            // consumed and not mixed later.
            if (null != bgmAudio)
                bgmAudio.release();
            // MIC_ONLY already applied micGain at the top of mix().
            if (mode != AudioMixer2.MixMode.MIC_ONLY) {
                AudioVolume.applyGain(audio.getData(), audio.getOffset(), micGain, audio.getSize());
            }
            if (mode == AudioMixer2.MixMode.MIXED) {
                modeListener.write(audio);
            }
        }

        return audio;
    }


    public class BgmInputListener extends AudioSinkBase<AudioFormat2, Packet> {
        private BgmInputListener() {
        }

        @Override
        public void onFormatChanged(AudioFormat2 format) {
            // Null and matching formats are ignored, so both downstream pipes are notified only on
            // a real change.
            if (null != format && !format.matches(AudioBgmMixFilter.this.format)) {
                AudioBgmMixFilter.this.format = format;
                getOutputPipe().onFormatChanged(AudioBgmMixFilter.this.format);
                getModeListener().onFormatChanged(AudioBgmMixFilter.this.format);
            }
        }

        @Override
        public void onStateChanged(boolean prepared) {
            // State changes are forwarded unchanged to both the main output and the mode pipe.
            getOutputPipe().onStateChanged(prepared);
            getModeListener().onStateChanged(prepared);
        }

        @Override
        public void onPacket(Packet audio) {
            // The do/while(false) block lets each check break straight to the end of the method.
            do {
                if (null == audio) break;

                // Empty packets are released here and never reach mix().
                if (audio.getSize() <= 0) {
                    audio.release();
                    break;
                }

                Packet mixedAudio = mix(audio);

                if (null != mixedAudio) {
                    getOutputPipe().write(mixedAudio);
                }
            } while (false);

        }
    }

    public class MicInputListener extends AudioSinkBase<AudioFormat2, Packet> {
        private MicInputListener() {
        }

        @Override
        public void onFormatChanged(AudioFormat2 format) {//实际音频格式变化
            // A new format drops any buffered audio from the old format and enables buffering.
            if (null != format) {
                bgmBuffer.clear();
                bgmActive = true;
            }
        }

        @Override
        public void onPacket(Packet audio) {
            do {
                if (null == audio) break;

                // Packets arriving before the first non-null format are ignored.
                if (!bgmActive) break;

                if (audio.getSize() <= 0) break;

                bgmBuffer.write(audio, false);

                // Checked again because onStateChanged may have cleared the flag during the write.
                // In that case the data just written is dropped as well.
                if (!bgmActive) {
                    bgmBuffer.clear();
                }
            } while (false);
        }

        @Override
        public void onStateChanged(boolean idle) {
            // Any state change, whatever its argument, stops buffering until the next non-null
            // format.
            bgmActive = false;
            bgmBuffer.clear();
        }
    }
}
