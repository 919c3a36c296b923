/*
 * Declares the calls an implementer provides to create a live room, send chat text, and end the
 * stream.
 */
package com.telteto.vgame.base;

public interface BaseLiveStream {
    void live_chat_message_send(String content);

    void live_create_room();

    void live_end();
}
