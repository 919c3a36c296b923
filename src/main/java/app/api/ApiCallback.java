/*
 * Adapts an RxJava Subscriber to four callbacks: onStart calls onBegin, each onNext calls
 * onSuccess, and onCompleted calls onFinish. Errors are logged and turned into a user-facing
 * message for onFailure, followed by onFinish, so onFinish runs on either way the stream ends.
 */
package app.api;

import android.util.Log;

import app.log.Logger;

import retrofit2.HttpException;

import rx.Subscriber;

import com.telteto.vgame.data.UrlConfig;

public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    public abstract void onBegin();

    @Override
    public void onStart() {
        onBegin();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Logger.log("ApiCallback onError : " + Log.getStackTraceString(e));
        if (e instanceof HttpException) {
            HttpException httpError = (HttpException) e;
            int errCode = httpError.code();
            String errorMsg = httpError.getMessage();
            // Status 502 and 404 share one message and 504 gets another; every other code passes
            // the exception's own message through.
            if (errCode == 502 || errCode == 404) {
                onFailure("Server exception, please try again later");
            } else if (errCode == 504) {
                onFailure("Network does not force");
            } else {
                onFailure(errorMsg);
            }
        } else {
            // The host looked for is the fallback URL with "https:" and every "/" removed; a null
            // message skips the match and reaches onFailure as null.
            String errorMsg = e.getMessage();
            // A message naming the API host means its address could not be resolved
            if (errorMsg != null && errorMsg.contains(UrlConfig.getFallbackUrl().replace("https:", "").replace("/", ""))) {
                onFailure("No address associated with hostname");
            } else
                onFailure(errorMsg);
        }
        onFinish();
    }

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }
}
