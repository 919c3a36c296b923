package com.telteto.vgame.rong.call;

/**
 * The watermark switch of a call, told to the peer: is_on is "1" or "0".
 */
public class ChatRcWaterMarkCall {

    private String is_on;

    public String getIs_on() {
        return is_on;
    }

    public void setIs_on(String is_on) {
        this.is_on = is_on;
    }
}
