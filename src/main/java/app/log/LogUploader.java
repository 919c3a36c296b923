/*
 * Uploads log files as multipart posts to the address given by UrlConfig. uploadPendingLogs lists
 * LogFiles.LOG_DIR in sorted order and calls uploadFile for each file. Each call starts its own
 * asynchronous Retrofit request on an IO thread and delivers the result on the main thread. A
 * request carries the file, its name, the text/plain content type and logType (both encoded by
 * strBase64_2), the platform and an MD5 checksum from md5. The UploadCallback passed to the
 * constructor hears once per file: onSuccess when the request completes, onFailed on any error.
 */
package app.log;

import android.net.Uri;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import com.telteto.vgame.bean.JsonResponse;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class LogUploader {

    public UploadCallback callback;
    public String logType = "log";

    public LogUploader(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the default charset, or null if MD5
     * is unavailable.
     */
    public String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Bytes below 0x10 are padded so each takes two digits: 0x0A becomes "0a", not "a".
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    // Base64-encodes the text, reverses the result and Base64-encodes it again.
    public final String strBase64_2(String strBase64_1_s1) {
        Logger.log("upload+strBase64_1_s1:" + strBase64_1_s1);
        String strBase64_1 = Base64Util.encode(strBase64_1_s1.getBytes());
        StringBuffer strBase64_1_s = new StringBuffer(strBase64_1);

        Logger.log("upload+strBase64_1:" + strBase64_1_s);
        strBase64_1_s = strBase64_1_s.reverse();
        Logger.log("upload+reverse:" + strBase64_1_s);
        String strBase64_2 = Base64Util.encode(strBase64_1_s.toString().getBytes());

        Logger.log("upload+strBase64_2:" + strBase64_2);
        return strBase64_2;
    }

    public String getFileExtension(String path) {
        // Takes the text after the last dot: "a.b.log" gives "log". With no dot, lastIndexOf is -1
        // and the whole name is returned.
        return path.substring(path.lastIndexOf(".") + 1, path.length());
    }

    public final void uploadFile(File file) {

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(1 * 60, TimeUnit.SECONDS)
                .readTimeout(1 * 60, TimeUnit.SECONDS)
                .writeTimeout(1 * 60, TimeUnit.SECONDS)
                .build();

        String urlUpLoad = UrlConfig.getUploadLogUrl();
        Uri uri = Uri.parse(urlUpLoad);
        String path = uri.getPath();
        // Strips the path to get a base URL ending in "/", as Retrofit requires; the path itself
        // is passed separately to uploadFileSimple.
        String url = urlUpLoad.replace(path, "/");


        Logger.log("urlUpLoad : " + urlUpLoad);
        Logger.log("urlUpLoad : send : " + url);
        Logger.log("path : " + path);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(client)
                .build();

        final String theName = file.getName();
        Logger.log("uploadtheName:" + theName);
        Logger.log("uploadsFile:" + getFileExtension(theName));

        Logger.log("uploadtype:" + logType);
        String contentType = "text/plain";

        String contentType_2 = strBase64_2(contentType);
        String type_2 = strBase64_2(logType);
        // The checksum covers the file name and logType joined by "|" with a fixed suffix, so
        // changing logType changes both the type field and the checksum.
        String md5_v3 = theName + "|" + logType + "|dbo-hk;dy[x]kditxJ,";
        String md5 = md5(md5_v3);

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("image_upload", file.getName(), requestFile);
        RequestBody file_name = RequestBody.create(MultipartBody.FORM, theName);
        RequestBody requestcontentType = RequestBody.create(MultipartBody.FORM, contentType_2);
        RequestBody requestType = RequestBody.create(MultipartBody.FORM, type_2);
        RequestBody requestPlatform = RequestBody.create(MultipartBody.FORM, "android");
        RequestBody checkSum = RequestBody.create(MultipartBody.FORM, md5);

        VideoUploadApi uploadApi = retrofit.create(VideoUploadApi.class);
        // subscribeOn runs the request on an IO thread, and observeOn delivers onNext, onCompleted
        // and onError on the main thread, where the callback is called.
        uploadApi.uploadFileSimple(path, file_name, requestcontentType, requestType, requestPlatform, checkSum, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    public void handleResponse(JsonResponse user) {
                    }

                    @Override
                    public void onCompleted() {

                        Logger.log("api onCompleted");
                        String dateFile = UiTextUtils.DATE_FORMAT_DAY.format(new Date());
                        String timeStamp = UiTextUtils.DATE_FORMAT_TIME.format(new Date());
                        // Today's log for the current user is kept and marked with a send line,
                        // and any other uploaded file is deleted. On error nothing is deleted, so
                        // the file is listed again by the next uploadPendingLogs.
                        if (theName.contains(dateFile) && theName.contains(UserPreferences.getUserId())) {
                            LogFiles.writeLog(" ----------------- Send file log to server  " + timeStamp + "-----------------------------------------");
                        } else {
                            LogFiles.deleteLog(theName);
                        }

                        callback.onSuccess("success");


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped; the callback only gets the fixed string
                        // "failed".
                        callback.onFailed("failed");
                    }

                    @Override
                    public void onNext(Object o) {
                        // handleResponse ignores the body, so only completion or error affects
                        // what happens next.
                        handleResponse((JsonResponse) o);
                    }
                });

    }


    public interface UploadCallback {
        void onSuccess(String string);

        void onFailed(String string);
    }

    public void uploadPendingLogs() {
        File filesDir = new File(LogFiles.LOG_DIR);

        // listFiles returns null when the directory is missing or unreadable, and that case is
        // treated like an empty directory.
        File[] files = filesDir.listFiles();
        if (files != null && files.length > 0) {
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                // The path is rebuilt by concatenation, so it names the listed file only if
                // LOG_DIR ends in a separator.
                File fileLog = new File(LogFiles.LOG_DIR + files[i].getName());
                fileLog.toString();
                // Uploads run concurrently and are not awaited; the loop finishes before any
                // result arrives.
                uploadFile(fileLog);
            }
        }
    }
}
