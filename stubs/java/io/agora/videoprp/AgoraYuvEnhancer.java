package io.agora.videoprp;

import android.content.Context;

/** Stand-in for Agora's video pre-processing plugin (native, not served): the enhancer is on between start and stop. */
public class AgoraYuvEnhancer {
    private boolean running;

    public AgoraYuvEnhancer(Context context) {
    }

    public void StartPreProcess() { running = true; }

    public void StopPreProcess() { running = false; }
}
