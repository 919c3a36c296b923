/*
 * Presenter base that sends form POSTs through a Retrofit ApiService and hands results to the
 * attached BaseView. attachView must be called first, since it stores the view and creates
 * apiStores. Every request goes through addSubscription, which runs it on an io thread, delivers
 * on the main thread and keeps it in a CompositeSubscription that detachView cancels. loadNetData
 * and loadNetDataAll check the JSON "ret" field, parse the body into a caller-given class and can
 * write and replay a file cache keyed by url plus params; loadNetData2 and loadNetData2All pass
 * the raw body string instead.
 */
package com.telteto.vgame.base;

import android.text.TextUtils;

import app.log.LogFiles;
import app.log.Logger;

import com.google.gson.Gson;
import com.telteto.vgame.app.App;
import com.telteto.vgame.data.UrlConfig;

import rx.Observable;
import rx.Subscriber;

import app.util.FileCache;
import app.util.NetUtil;
import app.util.ParamsBuilder;

import rx.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import rx.subscriptions.CompositeSubscription;

import app.api.ApiCallback;
import app.api.ApiService;
import app.api.RetrofitClient;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public class BasePresenter {

    /**
     * Shared by all requests to turn response JSON into the caller's class and to log params.
     */
    private Gson gson = new Gson();
    /**
     * Created lazily by addSubscription and set back to null by onUnsubscribe.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Null before attachView and after detachView; every callback checks it before calling the
     * view.
     */
    public BaseView mView;
    protected ApiService apiStores;

    /**
     * If creating the client throws, the exception is only printed and apiStores stays unset.
     */
    public void attachView(BaseView mvpView) {
        this.mView = mvpView;
        try {
            apiStores = RetrofitClient.getClient().create(ApiService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachView(BaseView mvpView, long readTimeOut) {
        this.mView = mvpView;
        try {
            // Same client, with its read timeout set to readTimeOut seconds.
            Retrofit client = RetrofitClient.getClient();
            // A ClassCastException from the callFactory cast is caught below, leaving apiStores as
            // it was.
            apiStores = client.newBuilder().client(((OkHttpClient) client.callFactory()).newBuilder()
                    .readTimeout(readTimeOut, TimeUnit.SECONDS).build()).build().create(ApiService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void detachView() {
        // Cancels pending requests before dropping the view, so their callbacks stop arriving.
        onUnsubscribe();
        mView = null;
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            // An unsubscribed CompositeSubscription unsubscribes anything added later, so it is
            // dropped and addSubscription builds a new one; when it holds no subscriptions it is
            // simply kept.
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // Request on the io scheduler, deliver on the main thread
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Posts params to url and reports the result: a "ret" of "1001" gives onSuccess with the body
     * parsed as clzs, any other ret gives onFailed with the body's "code" field and the parsed
     * object, and a read or JSON error gives onFailed with the exception message. With needCache
     * and non-null params, successful bodies are saved and replayed when offline.
     */
    public <T> void loadNetData( final String url,final HashMap<String, String> params,
                                 final Class<T> clzs, final boolean needCache) {
        final String httpUrl;
        // Common params are added before the map is logged, sent or used in a cache key.
        ParamsBuilder.addCommonParams(params);

        // Anything containing a scheme is sent as given; other urls go after the fallback base,
        // e.g. "/user/info" becomes getFallbackUrl() + "/user/info". The cache key and view
        // callbacks still use the unprefixed url.
        if (url.contains("https:") || url.contains("http:")){
            httpUrl = url;
        } else {
            httpUrl = UrlConfig.getFallbackUrl()+ url;
        }
        Logger.log("url : "+httpUrl+"\n params : "+ gson.toJson(params));
        // HashMap.toString joined with & for a query-like log, e.g. {a=1, b=2} is logged as {a=1&
        // b=2}.
        Logger.log("params : "+ params.toString().replace(",","&"));
        Observable observable = apiStores.postForm(httpUrl,params);
        addSubscription(observable, new ApiCallback<ResponseBody>() {
            @Override
            public void onFailure(String msg) {
                if (mView != null){
                    mView.onFailed(url, msg, null);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseBody model) {
                String code;
                try {
                    // string() consumes the body, so it is read once and the text reused for
                    // parsing and caching.
                    String json = model.string();
                    Logger.log("url : "+url+"\n body : "+ json);
                    org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                    // getString throws when "ret" is missing, which lands in the catch and reports
                    // onFailed with the exception message.
                    code = jsonObject.getString("ret");
                    // "1001" marks a successful response
                    if (TextUtils.equals(code, "1001")){
                        if (params != null && needCache) {
                            // Key is the unprefixed url plus params.toString(), e.g.
                            // "/user/info{uid=5}"; onBegin reads the same key.
                            FileCache.getDefault(App.getInstance()).writeString( url + params.toString(), json);
                        }
                        T t = gson.fromJson(json, clzs);
                        if (mView != null){
                            mView.onSuccess(url, t);
                        }
                    } else {
                        if (mView != null){
                            T t = gson.fromJson(json, clzs);
                            // optString gives an empty string when the body has no "code" field.
                            mView.onFailed(url, jsonObject.optString("code"), t);
                        }
                    }
                    model.close();
                } catch (IOException | org.json.JSONException e) {
                    if (mView != null) {
                        mView.onFailed(url, e.getMessage(), null);
                    }
                    e.printStackTrace();
                    // Returning here skips the log below, which needs code to have been assigned.
                    return;
                }
                try {
                    if (!TextUtils.equals("/live/check_room", url)) {
                        String[] urlS = url.split("/");
                        // Logs the last path segment: "/user/info" splits into "", "user", "info",
                        // so "info" is written with the ret code. A url of "/" splits to an empty
                        // array, and the index error is caught below.
                        String lastString = urlS[urlS.length - 1];
                        LogFiles.writeLog("ai : "+ lastString + " "+ code);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onBegin() {
                // Without a connection, answer from the cached response
                if (!NetUtil.isConnected()) {
                    if (params != null && needCache) {
                        String result = FileCache.getDefault(App.getInstance()).readString(url + params.toString());
                        // TextUtils.isEmpty covers both a null and an empty read; in either case
                        // no cached result is delivered.
                        if (!TextUtils.isEmpty(result)) {
                            T t = gson.fromJson(result, clzs);
                            if (mView != null){
                                mView.onSuccess(url, t);
                            }
                            onCompleted();
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts like loadNetData but hands the view the raw body string, with no "ret" check and no
     * offline replay; the body is cached under url plus params whenever params is non-null.
     */
    public void loadNetData2( final String url,final HashMap<String, String> params) {

        final String httpUrl;

        if (url.contains("https:") || url.contains("http:")){
            httpUrl = url;
        } else {
            httpUrl = UrlConfig.getFallbackUrl()+ url;
        }

        ParamsBuilder.addCommonParams(params);

        // Logs the unprefixed url, whereas loadNetData logs httpUrl.
        Logger.log("url : "+url+"\n params : "+ gson.toJson(params));
        Logger.log("params : "+ params.toString().replace(",","&"));
        Observable observable = apiStores.postForm(httpUrl,params);
        addSubscription(observable, new ApiCallback<ResponseBody>() {
            @Override
            public void onFailure(String msg) {
                // Exceptions thrown by the view are printed, not passed on to the subscriber.
                try {
                    if (mView != null){
                        mView.onFailed(url, msg, null);
                    } else {
                        Logger.log("loadNetData2 : mView == null ทิ้ง onFailure ของ url="+url+" msg="+msg);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseBody model) {
                try {
                    String body = model.string();
                    Logger.log("body : "+ body);
                    if (params != null) {
                        FileCache.getDefault(App.getInstance()).writeString(url + params.toString(), body);
                    }
                    // Catches exceptions from the view's onSuccess, which the outer IOException
                    // catch would not, and logs them; when that happens the log-file line below is
                    // skipped.
                    try {
                        if (mView != null){
                            mView.onSuccess(url, body);
                        } else {
                            Logger.log("loadNetData2 : mView == null ทิ้ง response ของ url="+url);
                        }
                        try {
                            String[] urlS = url.split("/");
                            String lastString = urlS[urlS.length - 1];
                            // Only the last path segment is written here, with no ret code.
                            LogFiles.writeLog("ai : "+ lastString + " ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        Logger.log("loadNetData2 : exception ใน mView.onSuccess url="+url+" : "+e);
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBegin() {

            }
        });
    }

    /**
     * Same flow as loadNetData2, but url goes to postForm unchanged, with no fallback prefix, and
     * the body is closed after the view has been called.
     */
    public void loadNetData2All( final String url,final HashMap<String, String> params) {

        ParamsBuilder.addCommonParams(params);

        Logger.log("url : "+url+"\n params : "+ gson.toJson(params));
        Observable observable = apiStores.postForm(url,params);
        addSubscription(observable, new ApiCallback<ResponseBody>() {
            @Override
            public void onFailure(String msg) {
                try {
                    if (mView != null){
                        mView.onFailed(url, msg, null);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseBody model) {
                try {
                    String body = model.string();
                    Logger.log("body : "+ body);
                    if (params != null) {
                        FileCache.getDefault(App.getInstance()).writeString(url + params.toString(), body);
                    }
                    try {
                        if (mView != null){
                            mView.onSuccess(url, body);
                        }
                        try {
                            String[] urlS = url.split("/");
                            String lastString = urlS[urlS.length - 1];
                            LogFiles.writeLog("ai : "+ lastString + " ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    model.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBegin() {

            }
        });
    }

    /**
     * Convenience overload with caching turned on.
     */
    public <T> void loadNetData( final String url,final HashMap<String, String> params, final Class<T> clzs) {
        loadNetData(url, params, clzs, true);
    }

    /**
     * Same parsing, caching and offline replay as loadNetData, except url goes to postForm
     * unchanged and no log-file line is written.
     */
    public <T> void loadNetDataAll( final String url,final HashMap<String, String> params, final Class<T> clzs,final boolean needCache) {
        ParamsBuilder.addCommonParams(params);

        Logger.log("url : "+url+"\n params : "+ gson.toJson(params));
        Logger.log("params : "+ params.toString().replace(",","&"));
        Observable observable = apiStores.postForm(url,params);
        addSubscription(observable, new ApiCallback<ResponseBody>() {
            @Override
            public void onFailure(String msg) {
                if (mView != null){
                    mView.onFailed(url, msg, null);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseBody model) {
                try {
                    String body = model.string();
                    Logger.log("body : "+ body);

                    org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                    String code = jsonObject.getString("ret");
                    // "1001" marks a successful response
                    if (TextUtils.equals(code, "1001")){

                        if (params != null && needCache) {
                            FileCache.getDefault(App.getInstance()).writeString( url + params.toString(), body);
                        }

                        T t = gson.fromJson(body, clzs);
                        if (mView != null){
                            Logger.log("onSuccess : onSuccess");
                            mView.onSuccess(url, t);
                        }
                    } else {
                        if (mView != null){
                            T t = gson.fromJson(body, clzs);
                            // As in loadNetData, a body whose ret is not "1001" is still parsed
                            // into clzs and passed along with its "code" field.
                            mView.onFailed(url, jsonObject.optString("code"), t);
                        }
                    }
                    model.close();
                } catch (IOException|org.json.JSONException e) {
                    if (mView != null) {
                        mView.onFailed(url, e.getMessage(), null);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onBegin() {
                // Without a connection, answer from the cached response
                if (!NetUtil.isConnected()) {
                    if (params != null && needCache) {
                        // Same key as the write above, so a replay only happens for an identical
                        // url and params string.
                        String result = FileCache.getDefault(App.getInstance()).readString(url + params.toString());


                        if (!TextUtils.isEmpty(result)) {
                            T t = gson.fromJson(result, clzs);
                            if (mView != null){
                                mView.onSuccess(url, t);
                            }
                            onCompleted();
                        }
                    }
                }
            }
        });
    }
}
