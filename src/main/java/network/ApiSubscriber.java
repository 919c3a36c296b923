/*
 * Turns RxJava Subscriber events into begin, success, failure and finish callbacks: onStart calls
 * onBegin, each item goes to onSuccess, and both completion and error end in onFinish. On error,
 * the failure is first reduced to one message string. Some HTTP codes and messages that mention
 * the host are replaced by fixed texts.
 */
package network;

import app.config.UrlConfig;

import rx.Subscriber;

import retrofit2.HttpException;

public abstract class ApiSubscriber<M> extends Subscriber<M> {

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
        String error;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int errorCode = httpException.code();
            error = httpException.getMessage();
            if (errorCode == 504) {
                error = "Network does not force";
            }
            if (errorCode == 502 || errorCode == 404) {
                error = "Server exception, please try again later";
            }
        } else {
            error = e.getMessage();
            // Messages that mention the server host are replaced by a generic text
            if (error != null && error.contains(UrlConfig.getBaseUrl().replace("https:", "").replace("/", ""))) {
                error = "No address associated with hostname";
            }
        }
        onFailure(error);
        onFinish();
    }

    @Override
    public void onNext(M m) {
        onSuccess(m);
    }

    public abstract void onSuccess(M m);

    public abstract void onFailure(String msg);

    public abstract void onFinish();
}
