/*
 * Carries one public content string, null until assigned directly.
 */
package com.telteto.vgame.bean;

public class VideoBusBean {
    public String content;
    public VideoBusBean(){

    }
}
