/*
 * Declares joining a live room by its id and ending it, with the same live_end signature as
 * BaseLiveStream.
 */
package com.telteto.vgame.base;

public interface BeseLivePlayStream {

    void live_join_room(String room_id);

    void live_end();
}
