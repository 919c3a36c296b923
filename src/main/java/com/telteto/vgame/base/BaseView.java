/*
 * Callbacks a view implements to get success or failure results tagged with a url, and to show or
 * hide loading.
 */
package com.telteto.vgame.base;

public interface BaseView {

    <B> void onSuccess(String url, B data);

    <B> void onFailed(String url, String alert, B data);

    void showLoading();

    void hideLoading();

}
