/*
 * Manages the platform echo canceller, noise suppressor and gain control attached to one audio
 * session id. Each enable method creates and switches on its effect only when the device reports
 * it available and it does not already exist. Each release method disables, releases and clears
 * its effect so it can be enabled again. Every method returns this, so calls can be chained, as
 * AudioSource does when it opens and closes a call-mode recorder.
 */
package com.pridelix.StreamPusher.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import java.util.Objects;

public class AudioEffects
{
    /**
     * Session id of the recording the effects are attached to; fixed at construction.
     */
    private int audioSession = 0;
    private AcousticEchoCanceler aec = null;
    private NoiseSuppressor ns = null;
    private AutomaticGainControl agc = null;

    public AudioEffects(int sessionId)
    {
        this.audioSession = sessionId;
    }

    public AudioEffects releaseAec()
    {
        if (aec != null) {
            aec.setEnabled(false);
            aec.release();
            aec = null;
        }
        return this;
    }

    public AudioEffects releaseAgc()
    {
        if (agc != null) {
            agc.setEnabled(false);
            agc.release();
            agc = null;
        }

        return this;
    }

    public AudioEffects releaseNs()
    {
        if (ns != null) {
            ns.setEnabled(false);
            ns.release();
            ns = null;
        }

        return this;
    }

    public AudioEffects enableAec()
    {
        if (AcousticEchoCanceler.isAvailable() == false) {
            return this;
        }

        // Repeated enable calls do nothing while the effect exists.
        if (aec != null)
            return this;

        // create can return null, in which case the field stays null and the call still returns
        // this.
        aec = AcousticEchoCanceler.create(this.audioSession);
        if (aec != null) {
            aec.setEnabled(true);
            AudioEffect.Descriptor desc = aec.getDescriptor();
            String name = desc.name;
            String uuid = Objects.toString(desc.uuid);
        }
        return this;
    }

    public AudioEffects enableAgc()
    {
        if (AutomaticGainControl.isAvailable() == false) {
            return this;
        }

        if (agc != null)
            return this;

        agc = AutomaticGainControl.create(this.audioSession);
        if (agc != null) {
            agc.setEnabled(true);
            AudioEffect.Descriptor desc = agc.getDescriptor();
            String name = desc.name;
            String uuid = Objects.toString(desc.uuid);
        }

        return this;
    }

    public AudioEffects enableNs()
    {
        if (NoiseSuppressor.isAvailable() == false) {
            return this;
        }

        if (ns != null)
            return this;

        ns = NoiseSuppressor.create(this.audioSession);
        if (ns != null) {
            ns.setEnabled(true);
            AudioEffect.Descriptor desc = ns.getDescriptor();
            String name = desc.name;
            String uuid = Objects.toString(desc.uuid);
        }

        return this;
    }
}
