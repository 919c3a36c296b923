// Stand-in for the RTMP ingest server the app pushes to (which can't be had here): listens on a
// local port, answers the handshake, connect, createStream and publish, and keeps every message
// of the published stream (metadata, audio and video) for whoever started it to read.
package librtmp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtmpPeer implements AutoCloseable {
    private final ServerSocket server;
    private final List<RtmpChunks.Message> received = new ArrayList<>();
    private final List<String> commands = new ArrayList<>();
    private final Thread thread;
    private volatile boolean closed;

    /** Listens on 127.0.0.1 at a free port. */
    public RtmpPeer() throws IOException {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "RtmpPeer");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void serve() {
        while (!closed) {
            try (Socket s = server.accept()) {
                session(s);
            } catch (IOException e) {
                // the session ended; wait for the next one
            }
        }
    }

    private void session(Socket s) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        OutputStream out = new BufferedOutputStream(s.getOutputStream());
        if (in.readUnsignedByte() != 3) return;
        byte[] c1 = new byte[RtmpChunks.HANDSHAKE_SIZE];
        in.readFully(c1);
        out.write(3);
        out.write(RtmpChunks.randomBlock());
        out.write(c1);
        out.flush();
        in.readFully(new byte[RtmpChunks.HANDSHAKE_SIZE]);
        RtmpChunks chunks = new RtmpChunks(in, out);
        while (true) {
            RtmpChunks.Message m = chunks.read();
            if (m.type == 20) {
                List<Object> cmd = Amf0.decode(m.payload);
                String name = (String) cmd.get(0);
                Object tx = cmd.get(1);
                synchronized (this) {
                    commands.add(name);
                    notifyAll();
                }
                if ("connect".equals(name)) {
                    chunks.write(new RtmpChunks.Message(2, 5, 0, 0, new byte[]{0, 0x26, 0x25, (byte) 0xa0}));
                    chunks.write(new RtmpChunks.Message(3, 20, 0, 0, Amf0.encode("_result", tx,
                            props("fmsVer", "FMS/3,0,1,123"), props("level", "status", "code", "NetConnection.Connect.Success"))));
                } else if ("createStream".equals(name)) {
                    chunks.write(new RtmpChunks.Message(3, 20, 0, 0, Amf0.encode("_result", tx, null, 1)));
                } else if ("publish".equals(name)) {
                    chunks.write(new RtmpChunks.Message(5, 20, m.streamId, 0, Amf0.encode("onStatus", 0, null,
                            props("level", "status", "code", "NetStream.Publish.Start"))));
                }
            } else if (m.type == 8 || m.type == 9 || m.type == 18) {
                synchronized (this) {
                    received.add(m);
                    notifyAll();
                }
            }
        }
    }

    private static Map<String, Object> props(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    /** Audio (8), video (9) and data (18) messages in the order they came. */
    public synchronized List<RtmpChunks.Message> getMessages() {
        return new ArrayList<>(received);
    }

    /** Waits until count messages of the type came, or the time is up; returns how many there are. */
    public synchronized int awaitMessages(int type, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        int n;
        while ((n = count(type)) < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return n;
    }

    private int count(int type) {
        int n = 0;
        for (RtmpChunks.Message m : received) if (m.type == type) n++;
        return n;
    }

    @Override
    public void close() throws IOException {
        closed = true;
        server.close();
    }
}
