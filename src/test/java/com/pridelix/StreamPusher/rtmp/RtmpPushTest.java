/*
 * Drives the push pipeline end to end under Robolectric. Fake MediaCodec encoders registered in
 * setUp replace device codecs, ShadowRtmpPusher routes the native send calls to a publisher, and
 * an RtmpPeer on loopback records the commands and messages it receives. The main test feeds
 * camera frames through a FrameSource and PCM through an AudioFilterManager, then parses the
 * resulting RTMP tags. The other tests cover a video encoder with no parameter sets, an
 * unreachable port, a muted mic, HEVC key frames, a rejected audio format and the choice of colour
 * format.
 */
package com.pridelix.StreamPusher.rtmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.ShadowManager;
import com.pridelix.StreamPusher.audio.AudioConfig;
import com.pridelix.StreamPusher.audio.AudioHwEncoder;
import com.pridelix.StreamPusher.audio.filter.AudioFilterManager;
import com.pridelix.StreamPusher.audio.filter.AudioFormat2;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.event.Event;
import com.pridelix.StreamPusher.event.EventBus;
import com.pridelix.StreamPusher.event.Subscriber;
import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.video.VideoConfig;
import com.pridelix.StreamPusher.video.VideoHwEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import librtmp.Amf0;
import librtmp.RtmpChunks.Message;
import librtmp.RtmpPeer;

/**
 * Camera frames and microphone samples go through the app's own encoder wrappers, audio filters
 * and RtmpPusher to an RTMP peer on this machine. The device encoders are fakes: H.264 gives an
 * IDR slice then P slices of size/16 bytes, AAC a frame of size/8 bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowRtmpPusher.class, ShadowManager.class},
        instrumentedPackages = {"com.pridelix.StreamPusher"})
public class RtmpPushTest {
    // Parameter sets the fake AVC encoder hands out. Three of the SPS bytes later turn up at
    // offset 6 of the video header tag, which shows the SPS is copied into it.
    private static final byte[] SPS = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1e, (byte) 0xab};
    private static final byte[] PPS = {0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};
    // A 64×48 frame. In YUV 4:2:0 one frame is W*H*3/2 = 4608 bytes, the size of every camera
    // packet and of the AVC encoder's input buffer.
    private static final int W = 64;
    private static final int H = 48;
    // A new peer for each test, opened in setUp and closed in tearDown.
    private RtmpPeer peer;

    @Before
    public void setUp() throws Exception {
        // Each test starts with the Robolectric application as Manager's context.
        Manager.appContext = RuntimeEnvironment.getApplication();
        peer = new RtmpPeer();
        // Input buffers hold one 4608-byte frame and output buffers W*H = 3072 bytes, which is
        // enough for the 5-byte start code and header plus a 288-byte slice.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(W * H * 3 / 2, W * H,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    int frames;

                    @Override
                    public void onConfigured(MediaFormat format, android.view.Surface s, android.media.MediaCrypto c, int flags) {
                        // Reset on every configure, so each encoding session begins with an IDR
                        // slice.
                        frames = 0;
                        // The parameter sets are passed on as codec-specific data under csd-0 and
                        // csd-1.
                        format.setByteBuffer("csd-0", ByteBuffer.wrap(SPS));
                        format.setByteBuffer("csd-1", ByteBuffer.wrap(PPS));
                    }

                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        // Start code, then NAL header 0x65 for the first frame and 0x41 for later
                        // ones; the test asserts these as the key payload and the non-key
                        // payloads.
                        out.put(new byte[]{0, 0, 0, 1, (byte) (frames++ == 0 ? 0x65 : 0x41)});
                        // Copies one sixteenth of the input: 4608 / 16 = 288 bytes, so each output
                        // is 5 + 288 = 293 bytes.
                        byte[] slice = new byte[in.remaining() / 16];
                        in.get(slice);
                        out.put(slice);
                    }
                }));
        // Fake AAC encoder: each 2048-byte PCM buffer becomes a frame of 2048 / 8 = 256 bytes.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(2048, 2048,
                (in, out) -> {
                    byte[] frame = new byte[in.remaining() / 8];
                    in.get(frame);
                    out.put(frame);
                }));
    }

    @After
    public void tearDown() throws Exception {
        peer.close();
        // Without this, encoders registered here or in individual tests, such as the HEVC and
        // probe ones, would remain for later tests.
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void framesAndSamplesArriveAsRtmpTags() throws Exception {
        VideoConfig video = new VideoConfig();
        video.width = W;
        video.height = H;
        video.frameRate = 25;
        AudioConfig audio = new AudioConfig();
        FrameSource camera = new FrameSource();
        VideoHwEncoder videoEncoder = new VideoHwEncoder(video);
        videoEncoder.setFrameSource(camera);
        // The fake AVC encoder registered in setUp is what lets probe succeed.
        assertTrue(videoEncoder.probe());
        AudioHwEncoder audioEncoder = new AudioHwEncoder(audio);
        // The filter format takes its sample rate and channel count from the audio config, with 2
        // bytes per sample; filter output goes straight to the AAC encoder.
        AudioFilterManager filters = new AudioFilterManager(new AudioFormat2(audio.sampleRate, audio.channels, 2));
        filters.init();
        filters.setOutputListener(audioEncoder);

        // startPush runs before either encoder starts.
        RtmpPusher pusher = new RtmpPusher().bindFrameListener()
                .setUrl("rtmp://127.0.0.1:" + peer.getPort() + "/live/room1")
                .setVideoSource(videoEncoder, video).setAudioSource(audioEncoder, audio);
        pusher.startPush();
        videoEncoder.start();
        audioEncoder.start();
        // Eight rounds of one grey frame (every byte 0x80) and one 2048-byte PCM buffer filled
        // with the round number, 50 ms apart.
        for (int i = 0; i < 8; i++) {
            Packet frame = Packet.obtain(W * H * 3 / 2);
            frame.setSize(W * H * 3 / 2);
            Arrays.fill(frame.getData(), 0, W * H * 3 / 2, (byte) 0x80);
            camera.pushFrame(frame);
            DataPacket pcm = DataPacket.obtain(2048);
            pcm.setSize(2048);
            Arrays.fill(pcm.getData(), 0, 2048, (byte) i);
            filters.pushSamples(pcm);
            Thread.sleep(50);
        }
        // Waits on video (type 9) and then audio (type 8) messages, with each result required to
        // reach five before the tags are checked.
        assertTrue(peer.awaitMessages(9, 5, 5000) >= 5);
        assertTrue(peer.awaitMessages(8, 5, 5000) >= 5);
        pusher.stopPush();
        videoEncoder.stop();
        audioEncoder.stop();

        // The publish handshake is exactly these three commands, in this order.
        assertEquals(Arrays.asList("connect", "createStream", "publish"), peer.getCommands());
        List<Message> tags = peer.getMessages();
        // Message type 18 is AMF0 data. Its second value is the name onMetaData, and the third is
        // a map whose width is the 64 from VideoConfig, as an AMF0 number.
        List<Object> meta = Amf0.decode(tags.get(0).payload);
        assertEquals(18, tags.get(0).type);
        assertEquals("onMetaData", meta.get(1));
        assertEquals(64.0, ((java.util.Map<?, ?>) meta.get(2)).get("width"));
        // The second message is the AVC sequence header: FLV video byte 0x17 (key frame, AVC) and
        // packet type 0.
        assertEquals(9, tags.get(1).type);
        assertEquals(List.of(0x17, 0), bytes(tags.get(1).payload, 0, 2));
        assertEquals(List.of(0x42, 0, 0x1e), bytes(tags.get(1).payload, 6, 3));
        // The third message is the AAC sequence header: 0xaf and packet type 0, then two bytes of
        // audio config.
        assertEquals(8, tags.get(2).type);
        assertEquals(List.of(0xaf, 0, 0x12, 0x08), bytes(tags.get(2).payload, 0, 4));

        List<Message> videoTags = new ArrayList<>();
        int aacBytes = 0;
        // After the three headers every tag has packet type 1, meaning coded data. Video tags are
        // kept, and AAC payload bytes are summed without the 2-byte tag header.
        for (Message m : tags.subList(3, tags.size())) {
            assertEquals(1, m.payload[1]);
            if (m.type == 9) videoTags.add(m);
            else aacBytes += m.payload.length - 2;
        }
        // The first video tag is the key frame: a 4-byte length, then the IDR slice of 1 + 288 bytes.
        assertEquals(List.of(0x17, 1, 0, 0, 0, 0, 0, 1, 33, 0x65), bytes(videoTags.get(0).payload, 0, 10));
        // Later tags start with 0x27, a non-key AVC frame. 0,0,1,33 is the big-endian length 256 +
        // 33 = 289: the 0x41 header plus 288 slice bytes.
        for (Message m : videoTags.subList(1, videoTags.size())) {
            assertEquals(List.of(0x27, 1, 0, 0, 0, 0, 0, 1, 33, 0x41), bytes(m.payload, 0, 10));
            // 5 bytes of tag header, 4 of length and 289 of NAL unit make 298 in all, so the start
            // code was replaced by the length, not kept.
            assertEquals(5 + 4 + 289, m.payload.length);
        }
        // Each AAC frame is 256 bytes, so the total must be whole frames, at least five of them.
        assertEquals(0, aacBytes % 256);
        assertTrue(aacBytes >= 5 * 256);
    }

    @Test
    public void videoWithoutParameterSetsFallsBackToAudioOnly() throws Exception {
        VideoConfig video = new VideoConfig();
        video.width = W;
        video.height = H;
        video.frameRate = 25;
        AudioConfig audio = new AudioConfig();
        AudioHwEncoder audioEncoder = new AudioHwEncoder(audio);
        AudioFilterManager filters = new AudioFilterManager(new AudioFormat2(audio.sampleRate, audio.channels, 2));
        filters.init();
        filters.setOutputListener(audioEncoder);

        // The VideoHwEncoder here is never probed, never given a frame source and never started,
        // so it produces no parameter sets; the pusher must carry on with audio alone.
        RtmpPusher pusher = new RtmpPusher().bindFrameListener()
                .setUrl("rtmp://127.0.0.1:" + peer.getPort() + "/live/room1")
                .setVideoSource(new VideoHwEncoder(video), video).setAudioSource(audioEncoder, audio);
        pusher.startPush();
        audioEncoder.start();
        for (int i = 0; i < 8; i++) {
            DataPacket pcm = DataPacket.obtain(2048);
            pcm.setSize(2048);
            Arrays.fill(pcm.getData(), 0, 2048, (byte) i);
            filters.pushSamples(pcm);
            Thread.sleep(50);
        }
        // Only audio messages are awaited, since no video is expected.
        assertTrue(peer.awaitMessages(8, 5, 5000) >= 5);
        pusher.stopPush();
        audioEncoder.stop();

        int aacHeaders = 0;
        for (Message m : peer.getMessages()) {
            // No video message of any kind may reach the peer, and exactly one AAC sequence header
            // (packet type 0) must.
            assertTrue(m.type != 9);
            if (m.type == 8 && m.payload[1] == 0) aacHeaders++;
        }
        assertEquals(1, aacHeaders);
    }

    @Test
    public void unreachablePeerIsReportedAsSendFailure() throws Exception {
        // Binding a server socket to port 0 and closing it yields a loopback port with nothing
        // listening on it.
        int port;
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // A copy-on-write list, since events may be added on another thread while the test thread
        // polls it.
        List<Event> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
        EventBus.getInstance().register(new Subscriber() {
            @Override
            public void onEvent(Event event) {
                reports.add(event);
            }
        }.setTag(ErrorReport.class.getSimpleName()).setThreadMode(Subscriber.ThreadMode2.POSTING));
        AudioConfig audio = new AudioConfig();
        // An audio-only pusher whose encoder is never started, so the first failure has to come
        // from the connection.
        RtmpPusher pusher = new RtmpPusher().bindFrameListener().setUrl("rtmp://127.0.0.1:" + port + "/live/room1")
                .setAudioSource(new AudioHwEncoder(audio), audio);
        pusher.startPush();
        // Polls for up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && reports.isEmpty(); i++) Thread.sleep(50);
        pusher.stopPush();
        // The first report is code 3305 with the meta data message, so the dead connection
        // surfaces at the meta data send.
        assertEquals(3305, (int) reports.get(0).what);
        assertEquals("Pushstream send meta data failed", reports.get(0).info);
    }

    @Test
    public void mutedMicSendsSilenceOfTheSameLength() {
        // 44100 Hz mono, with 2 bytes per sample.
        AudioFilterManager filters = new AudioFilterManager(new AudioFormat2(44100, 1, 2));
        filters.init();
        List<byte[]> out = new ArrayList<>();
        // The size check straight after pushSamples shows that output is delivered before the call
        // returns.
        filters.setOutputListener(packet -> out.add(packet.getBytes()));
        filters.setMute(true);
        DataPacket pcm = DataPacket.obtain(2048);
        pcm.setSize(2048);
        Arrays.fill(pcm.getData(), 0, 2048, (byte) 7);
        // With mute on, 2048 bytes of value 7 must come out as 2048 zero bytes, one output packet
        // for one input packet.
        filters.pushSamples(pcm);
        assertEquals(1, out.size());
        assertTrue(Arrays.equals(new byte[2048], out.get(0)));
    }

    @Test
    public void hevcVideoStartsAtItsIdrFrame() throws Exception {
        // Fake HEVC encoder that ignores its input and emits a fixed 7-byte unit. The HEVC NAL
        // type is bits 1 to 6 of the first header byte, so 0x28 gives 20 and 0x02 gives 1.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_HEVC, new ShadowMediaCodec.CodecConfig(W * H * 3 / 2, W * H,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    int frames;

                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                        // IDR_N_LP first, then TRAIL_R slices.
                        out.put(new byte[]{0, 0, 0, 1, (byte) (frames++ == 0 ? 0x28 : 0x02), 1, 0x55});
                    }
                }));
        VideoConfig video = new VideoConfig();
        video.width = W;
        video.height = H;
        video.frameRate = 25;
        // codecType 1 is the value that has this encoder use the HEVC fake registered above.
        video.codecType = 1;
        FrameSource camera = new FrameSource();
        VideoHwEncoder encoder = new VideoHwEncoder(video);
        encoder.setFrameSource(camera);
        List<Integer> keyFlags = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records each encoded packet's keyFrame flag, which must be 1 for the IDR unit and 0 for
        // the one after it.
        encoder.setEncodedListener(packet -> keyFlags.add(packet.keyFrame));
        encoder.start();
        for (int i = 0; i < 4; i++) {
            Packet frame = Packet.obtain(W * H * 3 / 2);
            frame.setSize(W * H * 3 / 2);
            camera.pushFrame(frame);
            Thread.sleep(50);
        }
        encoder.stop();
        // At least two frames must be encoded within the four 50 ms rounds.
        assertTrue(keyFlags.size() >= 2);
        assertEquals(1, (int) keyFlags.get(0));
        assertEquals(0, (int) keyFlags.get(1));
    }

    @Test
    public void audioProbeFailsWhenTheEncoderRejectsItsFormat() {
        // This AAC fake throws while being configured, and probe must report that as false rather
        // than let the exception escape.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(2048, 2048,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void onConfigured(MediaFormat format, android.view.Surface s, android.media.MediaCrypto c, int flags) {
                        throw new IllegalArgumentException("unsupported format");
                    }

                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                    }
                }));
        assertFalse(new AudioHwEncoder(new AudioConfig()).probe());
    }

    @Test
    public void hevcEncoderGetsAColorFormatItLists() throws Exception {
        // Two codec list entries: the AVC one lists only the semi-planar colour format and the
        // HEVC one only the planar format.
        ShadowMediaCodecList.addCodec(encoderInfo("avc.encoder", MediaFormat.MIMETYPE_VIDEO_AVC,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar));
        ShadowMediaCodecList.addCodec(encoderInfo("hevc.encoder", MediaFormat.MIMETYPE_VIDEO_HEVC,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar));
        List<Integer> colorFormats = new ArrayList<>();
        // Records the colour format given to each configure.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_HEVC, new ShadowMediaCodec.CodecConfig(W * H * 3 / 2, W * H,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void onConfigured(MediaFormat format, android.view.Surface s, android.media.MediaCrypto c, int flags) {
                        colorFormats.add(format.getInteger(MediaFormat.KEY_COLOR_FORMAT));
                    }

                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                    }
                }));
        VideoConfig video = new VideoConfig();
        video.width = W;
        video.height = H;
        video.frameRate = 25;
        video.codecType = 1;
        VideoHwEncoder encoder = new VideoHwEncoder(video);
        encoder.setFrameSource(new FrameSource());
        // Starting and stopping is enough to configure the encoder once.
        encoder.start();
        encoder.stop();
        // One configure, using the planar format from the HEVC entry rather than the AVC entry's
        // semi-planar one.
        assertEquals(List.of(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar), colorFormats);
    }

    // Builds a codec list entry for an encoder with one MIME type and a single supported colour
    // format.
    private static MediaCodecInfo encoderInfo(String name, String mime, int colorFormat) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setIsEncoder(true).setColorFormats(new int[]{colorFormat}).build()).build();
    }

    // Reads n bytes from the given offset as unsigned values from 0 to 255, so they compare equal
    // to int literals such as 0xaf.
    private static List<Integer> bytes(byte[] b, int from, int n) {
        List<Integer> out = new ArrayList<>();
        for (int i = from; i < from + n; i++) out.add(b[i] & 0xff);
        return out;
    }
}
