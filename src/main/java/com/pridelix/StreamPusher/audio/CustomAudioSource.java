package com.pridelix.StreamPusher.audio;

import com.pridelix.StreamPusher.FrameSource;

/** The audio source when the app captures itself: samples pushed with pushPacket() go straight to the filters. */
public class CustomAudioSource extends FrameSource {
}
