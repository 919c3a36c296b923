/*
 * Carries an int type and action, plus either a String or a DataVjRandom payload depending on
 * which constructor is used.
 */
package com.telteto.vgame.bean;

public class MessageEvent {

    private int type;
    private int action;
    private String data;
    private AnnounceBean.DataVjRandom dataRandom;

    /**
     * type and action have no setters, so they are fixed at construction. The payload not passed
     * to a constructor stays null until setData or setDataRandom runs.
     */
    public MessageEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }

    public MessageEvent(int type, int action, String data) {
        this.type = type;
        this.action = action;
        this.data = data;
    }

    public MessageEvent(int type, int action, AnnounceBean.DataVjRandom dataRandom) {
        this.type = type;
        this.action = action;
        this.dataRandom = dataRandom;
    }

    public int getAction() {
        return action;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public AnnounceBean.DataVjRandom getDataRandom() {
        return dataRandom;
    }

    public void setDataRandom(AnnounceBean.DataVjRandom dataRandom) {
        this.dataRandom = dataRandom;
    }
}
