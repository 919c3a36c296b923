/*
 * Uploads a photo or video file to a server path taken from UrlConfig and reports the outcome
 * through an UploadCallback. Calling start runs prepareAndUpload, which picks a local file and
 * hands it to uploadFile. That file is either the given path, when it already equals
 * StoragePaths.storageDir plus fileName, or a copy made from videoUri into that directory.
 * uploadFile checks the video size limit, builds a Retrofit client on the URL's host, encodes the
 * type fields and a name hash, and sends a multipart request on an IO thread. A successful
 * response deletes the local file unless setStopped(true) was called first.
 */
package app.log;

import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.telteto.vgame.app.App;
import com.telteto.vgame.bean.JsonResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import retrofit2.Retrofit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;

import app.config.StoragePaths;
import app.config.UrlConfig;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Klasă responsabilă pentru încărcarea
 * pozelor și video-urilor pe server
 */
public class FileUploader {

    /**
     * Prefix for every log line written by the upload steps.
     */
    String logTag = "UpLoadFTP ";
    private String fileName;
    private String filePath;
    private String type;
    /**
     * Only the Uri constructor sets this; copyUriToFile reads it as the copy source.
     */
    private Uri videoUri = null;
    /**
     * Read only when a success response arrives, to decide whether the uploaded local file is
     * kept.
     */
    private boolean stopped = false;
    /**
     * Limit in whole megabytes, applied to videos only.
     */
    private int maxSizeMb = 10;
    UploadCallback callback;

    /**
     * With this constructor filePath stays null, so prepareAndUpload never matches the storage
     * path and always copies from videoUri.
     */
    public FileUploader(String fileName, Uri videoUri, String type, UploadCallback callback) {
        this.fileName = fileName;
        this.videoUri = videoUri;
        this.type = type;
        this.callback = callback;
    }

    public FileUploader(String fileName, String filePath, String type, UploadCallback callback) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.type = type;
        this.callback = callback;
    }

    /**
     * Encodes a string to base64, reverses it, then encodes the result to base64 again.
     *
     * @param raw the raw string to encode
     * @return the doubly base64-encoded string
     */
    private String encodeReversedBase64(String raw) {
        Logger.requireMessage("upload+strBase64_1_s1:" + raw);
        String base64 = Base64Util.encode(raw.getBytes());
        StringBuffer sb = new StringBuffer(base64);
        Logger.requireMessage("upload+strBase64_1:" + sb);
        sb.reverse();
        Logger.requireMessage("upload+reverse:" + sb);
        String result = Base64Util.encode(sb.toString().getBytes());
        Logger.requireMessage("upload+strBase64_2:" + result);
        return result;
    }

    private void uploadFile(File file, String type) {
        String value = file.getName();
        Logger.requireMessage(logTag + "uploadtheName:" + value);
        Logger.requireMessage(logTag + "uploadstrName:" + fileName);

        String sFile = getExtension(value);
        Logger.requireMessage(logTag + "uploadsFile:" + sFile);

        Logger.requireMessage(logTag + "uploadtype:" + type);

        // Integer division truncates, so sizes are rounded down at both steps.
        String sFileKBStr = String.valueOf(file.length() / 1024);     // size in KB
        int sFileKB = Integer.parseInt(sFileKBStr);
        Logger.requireMessage(logTag + "uploadsize:" + sFileKB);
        String sFileMBStr = sFileKB / 1024 + "";
        Logger.requireMessage(logTag + "uploadsize:" + sFileMBStr);

        int sFileMB = sFileKB / 1024;     // size in MB

        // Example: a 10.9 MB file is 11161 KB, which gives 11161 / 1024 = 10 and passes; 11 MB is
        // 11264 KB, which gives 11 and fails with "max". Photos skip this check.
        if (sFileMB > maxSizeMb && type.equals("video")) {
            callback.onFailure("max");
            return;
        }

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        String strUrl = UrlConfig.getCurrentUrl();
        Logger.requireMessage(logTag + "uploadurlUpLoad:" + strUrl);
        // The URL's path is split off so the base URL is just scheme and host plus "/", while the
        // path itself is passed to uploadFile as the endpoint.
        String path = Uri.parse(strUrl).getPath();
        Logger.requireMessage(logTag + "path : " + path);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(strUrl.replace(path, "/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(okHttpClient)
                .build();


        UploadApi api = retrofit.create(UploadApi.class);
        String fileType;
        String typeSec = "";
        String fileName;
        MultipartBody.Part image_upload;
        // The two branches differ only in the MIME prefix put before the extension; both send the
        // bytes under the form field "image_upload" and hash the file name joined with the type.
        // Any type other than "photo" is treated as video.
        if (type.equals("photo")) {
            fileType = encodeReversedBase64("image/" + sFile);
            typeSec = encodeReversedBase64(type);
            fileName = digestHex(value + "" + type + "");
            RequestBody filea = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            image_upload = MultipartBody.Part.createFormData("image_upload", file.getName(), filea);
        } else {
            fileType = encodeReversedBase64("video/" + sFile);
            typeSec = encodeReversedBase64(type);
            fileName = digestHex(value + "" + type + "");
            RequestBody filea = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            image_upload = MultipartBody.Part.createFormData("image_upload", value, filea);
        }

        // The plain file name, the encoded MIME type, the encoded type, a fixed platform value and
        // the name hash go as separate form fields next to the file part.
        RequestBody videoName = RequestBody.create(MultipartBody.FORM, value);
        RequestBody videoFileType = RequestBody.create(MultipartBody.FORM, fileType);
        RequestBody videoType = RequestBody.create(MultipartBody.FORM, typeSec);
        RequestBody videoPlatform = RequestBody.create(MultipartBody.FORM, "android");
        RequestBody videoHash = RequestBody.create(MultipartBody.FORM, fileName);

        // Network work runs on an IO thread, and the callbacks below run on the Android main
        // thread.
        api.uploadFile(path, videoName, videoFileType, videoType, videoPlatform, videoHash, image_upload).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                        Logger.requireMessage(logTag + "Upload : onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.requireMessage(logTag + "Upload : onError : " + e.getLocalizedMessage() + " " + e.getMessage());
                        e.printStackTrace();
                        callback.onFailure("failed");
                    }

                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        Logger.requireMessage(logTag + "Upload : onNext = code:" + jsonResponse.code + "message:" + jsonResponse.message);
                        // Either response code counts as success; any other code passes the
                        // server's message to onFailure.
                        if (TextUtils.equals(jsonResponse.code, "1001") || TextUtils.equals(jsonResponse.code, "101")) {
                            callback.onSuccess(jsonResponse.full_url_name, jsonResponse.full_url_name_original);
                            // The local file is removed after success; setStopped(true) keeps it
                            // on disk.
                            if (!stopped) {
                                deleteRecursive(file);
                            }
                        } else {
                            callback.onFailure(jsonResponse.message);
                        }
                    }
                });
    }

    private File copyUriToFile(String strPath, String targetLocation, String imageFileName) {
        // The copy always lands in targetLocation under imageFileName, overwriting any file
        // already there.
        File targetLocationFile = new File(targetLocation + "/" + imageFileName);
        Logger.requireMessage("setNameFilesourceLocation2 VideoUri: " + videoUri);
        Logger.requireMessage("setNameFiletargetLocation: " + targetLocationFile);
        Logger.requireMessage("setNameFileimageFileName: " + imageFileName);

        ParcelFileDescriptor parcelFileDescriptor;
        try {
            parcelFileDescriptor = App.getInstance().getContentResolver().openFileDescriptor(videoUri, "");
            FileInputStream in = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            FileOutputStream out = new FileOutputStream(targetLocationFile);

            // Copies in 1 KB chunks until read returns a count of zero or less.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            Log.e("setNameFile", "Copy file successful.");
        } catch (NullPointerException e) {
            callback.onFailure("failed");
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            callback.onFailure("failed");
            e.printStackTrace();
            return null;
        }

        return targetLocationFile;
    }


    /**
     * Returns the digest bytes as lowercase hex, or null if MessageDigest rejects the algorithm
     * name.
     */
    public String digestHex(String s) {
        try {
            // Hash the input
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i] | 0x100).substring(1, 3));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }


    public void deleteRecursive(File fileOrDirectory) {
        File[] contents = fileOrDirectory.listFiles();
        if (contents != null) {
            for (File f : contents) {
                // Children are recursed into only on API level 26 and above, and symbolic links
                // are skipped so that what they point to is left alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Files.isSymbolicLink(f.toPath())) {
                    deleteRecursive(f);
                }
            }
        }

        // A directory is deleted after its children, since delete only succeeds on an empty
        // directory.
        fileOrDirectory.delete();
    }

    public String getExtension(String val) {
        // Returns the text after the last dot. "a.b.jpg" gives "jpg", and a name with no dot comes
        // back whole because lastIndexOf returns -1.
        return val.substring(val.lastIndexOf(".") + 1, val.length());
    }

    public interface UploadCallback {
        /**
         * Receives the response's full_url_name and full_url_name_original fields.
         */
        void onSuccess(String path, String thumb);

        /**
         * Called with "max", "failed", "failed not file", or the server's message.
         */
        void onFailure(String successCall);
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Runs the file check and any copy synchronously on the caller's thread; only the request
     * itself is moved to an IO thread.
     */
    public void prepareAndUpload() {
        File currentFile;
        if (TextUtils.equals(filePath, StoragePaths.storageDir + fileName)) {
            Logger.requireMessage(logTag + "strPath if " + filePath);
            currentFile = new File(this.filePath);
        } else {
            currentFile = copyUriToFile(filePath, StoragePaths.storageDir, fileName);
            Logger.requireMessage(logTag + "strPath else " + filePath);

            // A null copy result ends the attempt with a failure callback, before any network
            // work.
            if (currentFile == null) {
                Logger.requireMessage("Fail");
                callback.onFailure("failed not file");
                return;
            }
        }
        uploadFile(currentFile, type);
    }

    public void start() {
        prepareAndUpload();
    }
}
