package com.telteto.vgame.stub;

import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.telteto.vgame.stub.Api.User;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshakerFactory;
import io.netty.util.ReferenceCountUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import static com.telteto.vgame.stub.Api.*;
import static com.telteto.vgame.stub.StubServer.m;

/**
 * The plain WebSocket the app's ChatWebSocket opens at the chat socket URL (a path outside /socket.io on the socket
 * port): the server sends {"type":"ping"} on connect and every 30 s, the app answers with a signed online_time report
 * (user_uid, session_id, validatekey_v2), which keeps the user online and adds up the online seconds. A report with a
 * wrong key gets end_chksum; a session that is no longer the user's (signed out, or signed in elsewhere) gets
 * socket_end and the socket is closed.
 */
final class OnlineSocket extends SocketIOChannelInitializer {
    static final int PING_SECONDS = 30;
    /** Each open plain socket and the user id and session its last report named. */
    static final Map<Channel, String[]> OPEN = new ConcurrentHashMap<>();

    @Override
    protected void addSocketioHandlers(ChannelPipeline pipeline) {
        super.addSocketioHandlers(pipeline);
        pipeline.addAfter(HTTP_ENCODER, "plainWebSocket", new Handler());
    }

    private static final class Handler extends ChannelInboundHandlerAdapter {
        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (msg instanceof FullHttpRequest req && !req.uri().startsWith("/socket.io") && "websocket".equalsIgnoreCase(req.headers().get("Upgrade"))) {
                try {
                    WebSocketServerHandshaker hs = new WebSocketServerHandshakerFactory("ws://" + req.headers().get("Host") + req.uri(), null, false).newHandshaker(req);
                    ChannelPipeline p = ctx.pipeline();
                    while (p.last() != this) p.removeLast();
                    hs.handshake(ctx.channel(), req).addListener(f -> { if (f.isSuccess()) ping(ctx.channel()); });
                } finally {
                    ReferenceCountUtil.release(msg);
                }
            } else if (msg instanceof TextWebSocketFrame frame) {
                String text = frame.text();
                frame.release();
                report(ctx.channel(), text);
            } else if (msg instanceof CloseWebSocketFrame close) {
                close.release();
                ctx.channel().close();
            } else if (msg instanceof FullHttpRequest) {
                ctx.pipeline().remove(this);
                ctx.fireChannelRead(msg);
            } else {
                ctx.fireChannelRead(msg);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            OPEN.remove(ctx.channel());
            super.channelInactive(ctx);
        }
    }

    private static void ping(Channel c) {
        if (!c.isActive()) return;
        OPEN.putIfAbsent(c, new String[]{"", ""});
        send(c, m("type", "ping"));
        c.eventLoop().schedule(() -> ping(c), PING_SECONDS, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    private static void report(Channel c, String text) {
        Map<String, String> p = new HashMap<>();
        try {
            ((Map<String, Object>) StubServer.JSON.readValue(text, Map.class)).forEach((k, v) -> p.put(k, String.valueOf(v)));
        } catch (Exception e) { return; }
        if (!"online_time".equals(p.get("type"))) return;
        if (!StubServer.signed(p)) { send(c, m("type", "end_chksum", "message", "PERMISSION_TO_ERR")); return; }
        synchronized (Api.class) {
            User u = byUid.get(p.getOrDefault("user_uid", ""));
            if (u == null || u.session.isEmpty() || !u.session.equals(p.get("session_id"))) { end(c, "SESSION_ENDED"); return; }
            String[] last = OPEN.put(c, new String[]{u.id, u.session});
            if (last != null && u.id.equals(last[0])) u.fields.merge("online_time", String.valueOf(PING_SECONDS), (a, b) -> String.valueOf(Long.parseLong(a) + Long.parseLong(b)));
            u.fields.put("state", "1");
            u.fields.put("last_online", now());
        }
    }

    /** Ends every plain socket whose last report named this user under another session than {@code keep} ("" ends all). */
    static void endUser(String userId, String keep) {
        OPEN.forEach((c, who) -> { if (who[0].equals(userId) && !who[1].equals(keep)) end(c, "SESSION_ENDED"); });
    }

    private static void end(Channel c, String message) {
        OPEN.remove(c);
        try {
            c.writeAndFlush(new TextWebSocketFrame(StubServer.JSON.writeValueAsString(m("type", "socket_end", "message", message)))).addListener(io.netty.channel.ChannelFutureListener.CLOSE);
        } catch (Exception e) { c.close(); }
    }

    private static void send(Channel c, Object payload) {
        try {
            c.writeAndFlush(new TextWebSocketFrame(StubServer.JSON.writeValueAsString(payload)));
        } catch (Exception e) { c.close(); }
    }
}
