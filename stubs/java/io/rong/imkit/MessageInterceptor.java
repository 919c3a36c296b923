package io.rong.imkit;

import io.rong.imlib.model.Message;

/** Stand-in for RongCloud IMKit's MessageInterceptor: sees each message before and after it is sent, and on arrival. */
public interface MessageInterceptor {
    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);

    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);
}
