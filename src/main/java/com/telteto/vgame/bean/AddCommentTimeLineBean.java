/*
 * Holds the result of adding a comment as four plain string fields with getters and setters. Each
 * field starts as an empty string, so a new instance returns "" rather than null until a setter
 * stores another value.
 */
package com.telteto.vgame.bean;

public final class AddCommentTimeLineBean {
    private String code = "";
    private String id_img_comment = "";
    private String order_notification = "";
    private String ret = "";

    public final String getCode() {
        return this.code;
    }

    public final String getId_img_comment() {
        return this.id_img_comment;
    }

    public final String getOrder_notification() {
        return this.order_notification;
    }

    public final String getRet() {
        return this.ret;
    }

    /**
     * Setters store the argument as it is, including null.
     */
    public final void setCode(String code) {
        this.code = code;
    }

    public final void setId_img_comment(String id_img_comment) {
        this.id_img_comment = id_img_comment;
    }

    public final void setOrder_notification(String order_notification) {
        this.order_notification = order_notification;
    }

    public final void setRet(String ret) {
        this.ret = ret;
    }
}
