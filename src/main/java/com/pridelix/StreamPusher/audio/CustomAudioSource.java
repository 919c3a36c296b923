package com.pridelix.StreamPusher.audio;

import com.pridelix.StreamPusher.FrameSource;

public class CustomAudioSource extends FrameSource {
}
