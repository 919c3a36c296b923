package com.facebook;

/** Stand-in for the Facebook Android SDK (no Facebook app or network here): the outcome of a login. */
public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
