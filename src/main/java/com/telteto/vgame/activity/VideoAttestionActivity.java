/*
 * Drives a video identity-verification screen: the user picks a video, sees a thumbnail, and on
 * submit the video is uploaded and the returned URLs are posted to the server. pickVideo opens the
 * picker either directly or after a one-time policy dialog, and the choice comes back in
 * onActivityResult under request code 100. Photo results (codes 10001 and 10002) feed the same
 * uploadMedia, which branches on mediaType. Upload callbacks are posted to the UI thread with
 * runOnUiThread, and the server's answer arrives in onSuccess, which closes the screen.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.View;

import app.auth.AppConfig;
import app.binding.ActivityVideoAuthBinding;
import app.log.FileUploader;
import app.log.Logger;
import app.util.BitmapSaver;
import app.util.BitmapUtils;
import app.util.DeviceInfo;
import app.util.GlideImageLoader;
import app.util.ImagePicker;
import app.util.Prefs;
import app.util.ParamsBuilder;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.data.StoragePaths;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.WebDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class VideoAttestionActivity extends MvpActivity<ActivityVideoAuthBinding> {
    public String photoName;
    /**
     * Only "photo" or "video" make uploadMedia start an upload; pickVideo sets it to "video".
     */
    public String mediaType = "";
    /**
     * Set to the uploaded image URL when a photo upload succeeds.
     */
    public String imageUrl;
    public ImagePicker resolver;
    /**
     * Local path of the photo to upload, read from the media store (code 10001) or from the saved,
     * scaled bitmap (code 10002).
     */
    public String filePath;
    /**
     * Content URI of the last picked photo; the 10002 branch runs only when it is non-null.
     */
    public Uri pickedUri;
    /**
     * Upload file name; null or empty means no video has been chosen, which onSubmitClick checks.
     */
    public String videoName;
    public String videoPath;
    public String pendingPath = "";
    /**
     * initVideoFiles first points this at a file URI in app storage; a successful pick replaces it
     * with the picked content URI, which is what gets uploaded.
     */
    public  Uri videoUri;
    /**
     * Shows a progress dialog and starts a FileUploader for the current mediaType. The photo
     * branch uploads filePath and shows the image. The video branch uploads videoUri and, when it
     * gets a URL back, posts both URLs to the verification endpoint, whose reply lands in
     * onSuccess.
     */
    private void uploadMedia() {
        showLoading();
        // Made non-cancellable so the dialog stays up until a callback hides it.
        mProgressDialog.setCancelable(false);
        if (TextUtils.equals(mediaType, "photo")) {
            new FileUploader(photoName, filePath, mediaType,  new FileUploader.UploadCallback() {
                @Override
                public void onSuccess(final String url, final String originalUrl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageUrl = url;
                            hideLoading();
                            GlideImageLoader.loadCenterCropUrl(mContext, url,binding.photo);
                            toastShow(getString(R.string.text_successful));

                        }
                    });
                }

                @Override
                public void onFailure(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // The uploader's "failed" message maps to the generic network text;
                            // any other message is shown as given.
                            if (!TextUtils.equals(message, "failed")) {
                                toastShow(message);
                            } else {
                                toastShow(getString(R.string.text_network_please_try_again_later));
                            }
                        }
                    });
                }
            }).start();
        } else if (TextUtils.equals(mediaType, "video")) {
            new FileUploader(videoName, videoUri, mediaType, new FileUploader.UploadCallback() {
                @Override
                public void onSuccess(final String url, final String originalUrl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            toastShow(getString(R.string.text_successful));
                            // An empty URL still shows the success toast but submits nothing.
                            if (!TextUtils.isEmpty(url)) {
                                HashMap<String, String> params = ParamsBuilder.getBaseParams();
                                // The server receives originalUrl under img_original and url under
                                // img.
                                params.put("img_original",originalUrl);
                                params.put("img", url);
                                mPresenter.loadNetData("/Userinfo/submitVideoIdentifityInfo", params, BaseBean.class);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();

                            // "max" means the video is over the size limit and gets the 10 MB
                            // alert.
                            if (message.equals("max")) {
                                toastShow(getString(R.string.text_upload_video_10mb_alert));
                            } else if (!TextUtils.equals(message, "failed")) {
                                toastShow(message);
                            } else {
                                toastShow(getString(R.string.text_network_please_try_again_later));
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    public ActivityVideoAuthBinding getViewBinding() {
        return ActivityVideoAuthBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bindClickListeners();
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }
    /**
     * Before a user's first pick, shows the policy web page; confirming stores false under
     * "image_policy" plus the user id, so later picks skip the dialog. Cancelling does nothing.
     * Both paths set mediaType, reset the video fields and open the video picker with code 100.
     */
    public void pickVideo(){
        // The default of true makes the dialog appear when no flag has been stored for this user
        // yet.
        if ((boolean) Prefs.get("image_policy" + UserPreferences.getUserId(), true)) {
            WebDialogFragment mWebDialogFragment = WebDialogFragment.create3(getString(R.string.text_policy), AppConfig.getTermPolicyUrl(), new WebDialogFragment.OnDialogListener() {
                @Override
                public void onConfirm() {
                    Prefs.put("image_policy" + UserPreferences.getUserId(), false);
                    mediaType = "video";
                    initVideoFiles();
                    Intent mediaChooser = new Intent(Intent.ACTION_PICK);
                    mediaChooser.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(mediaChooser, 100);
                }

                @Override
                public void onCancel() {
                }
            });
            mWebDialogFragment.show(getSupportFragmentManager(), "webSelectDialog");
        } else {
            mediaType = "video";
            initVideoFiles();
            Intent mediaChooser = new Intent(Intent.ACTION_PICK);
            mediaChooser.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(mediaChooser, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // initVideoFiles filled videoName just before the picker opened, so a cancelled pick must
        // clear it; otherwise onSubmitClick would accept a video that was never chosen.
        if (resultCode != RESULT_OK) {
            if (100 == requestCode) {
                videoName = "";
            }
            return;
        }
        // Code 10001: a photo picked from the gallery. Its file path is read from the media
        // store's DATA column, then uploaded.
        if (10001 == requestCode) {
            try {
                pickedUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Any exception while querying or reading the row, such as a cursor with no rows,
                // shows the failure toast and skips the upload.
                Cursor cursor = getContentResolver().query(pickedUri, filePathColumn, null, null, null);
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    filePath = cursor.getString(columnIndex);
                    Logger.log("filePathss:" + filePath);
                } finally {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                return;
            }
            uploadMedia();
        } else if (10002 == requestCode) {
            if (pickedUri != null) {
                Bitmap scaledBitmap;
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                Bitmap unscaledBitmap = BitmapUtils.decodeSampledBitmap(resolver.getFilePath(), width, height, true);
                scaledBitmap = BitmapUtils.scaleDownBitmap(unscaledBitmap);
                String mFilePath = BitmapSaver.saveBitmap(scaledBitmap);
                // Both the bitmap and the saved path are required; if either is missing, the user
                // sees the failure toast and nothing is uploaded.
                if (scaledBitmap != null && !TextUtils.isEmpty(mFilePath)) {
                    filePath = mFilePath;
                    uploadMedia();
                } else {
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                }
            }
        } else if (100 == requestCode) {
            if (data != null){
                videoUri = data.getData();
                Logger.log("mVideoUri:" + videoUri);

                // videoPath is replaced by the picked file's resolved path, which the pre-API-29
                // thumbnail call needs.
                videoPath = ImagePicker.getPathFromUri(this, videoUri);
                Bitmap thumb;
                // From API 29 the thumbnail is loaded at 155x155 through the content resolver by
                // URI; an IOException falls back to a frame grabbed near the start of the video.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        Logger.log("mVideoUri: >= Build.VERSION_CODES.Q  try");
                        thumb = mContext.getContentResolver().loadThumbnail(videoUri, new Size(155, 155), null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.log("mVideoUri: >= Build.VERSION_CODES.Q  catch");
                        thumb = extractVideoFrame(mContext, videoUri);

                    }
                } else {
                    Logger.log("mVideoUri: >= Build.VERSION_CODES.Q  else");
                    // Older versions need a file path. A MICRO_KIND thumbnail is made, then
                    // cropped to 155x155, and the recycle flag frees the intermediate bitmap.
                    thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                    thumb = ThumbnailUtils.extractThumbnail(thumb, 155, 155, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    Logger.log("mVideoUri: >= Build.VERSION_CODES.Q  else "+thumb);

                }
                // If every method returned null, the previous image stays in place.
                if (thumb != null) {
                    binding.video.setImageBitmap(thumb);
                }
            }else {
                // RESULT_OK without data is treated as no choice: clearing videoName blocks
                // submit.
                pendingPath="";
                videoName = "";
            }
        }
    }
    /**
     * Returns the sync frame closest to 1000 microseconds (1 ms) into the video, or null if the
     * source cannot be opened or read. Once a retriever has been created, it is released in all
     * cases; an IOException from release is rethrown unchecked.
     */
    public Bitmap extractVideoFrame(Context context, Uri videoUri) {
        MediaMetadataRetriever retriever = null;
        Bitmap frame = null;
        try {
            // 创建MediaMetadataRetriever对象
            retriever = new MediaMetadataRetriever();
            // 设置视频源
            retriever.setDataSource(context, videoUri);
            // 获取指定时间的视频帧
            frame = retriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 释放资源
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return frame;
    }

    /**
     * Forwards permission answers to VideoAttestationPermissions, the helper that onAddVideoClick
     * and onPermissionClick use to ask for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VideoAttestationPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void startLoad() {

    }

    /**
     * For the submit endpoint, ret "1001" opens the result screen and any other ret shows the code
     * text. In both cases the activity sets RESULT_OK and finishes, so a rejected submission also
     * closes the screen. The image endpoint tag is accepted and ignored.
     */
    @Override
    public void onSuccess(String tag, Object object) {
        switch (tag) {
            case "/Userinfo/submitVideoIdentifityInfo":

                BaseBean baseBean = (BaseBean) object;
                if (TextUtils.equals(baseBean.getRet(), "1001")) {
                    startActivity(AuthResultActivity.class);
                } else {
                    toastShow(baseBean.getCode());
                }
                setResult(RESULT_OK);
                finish();
                break;
            case "/Userinfo/submitVideoImgIdentifityInfo":


                break;
        }
    }
    /**
     * Builds the upload name as and_<deviceId>_<userId>.mp4, so device "d1" and user 42 give
     * "and_d1_42.mp4". It also points videoPath and videoUri at authVideo.mp4 in the app files
     * directory until a pick replaces them.
     */
    public final void initVideoFiles(){
        videoName = "and_" + DeviceInfo.getId() + "_" + UserPreferences.getUserId() + ".mp4";
        videoPath = StoragePaths.filesDir + "authVideo.mp4";
        videoUri = Uri.fromFile(new File(videoPath));
    }
    /**
     * Video area leads to onAddVideoClick, photo area to a permission request, and the commit
     * button to onSubmitClick.
     */
    public void bindClickListeners() {
        binding.videoAuthLayout.setOnClickListener(this::onAddVideoClick);
        binding.photoAuthLayout.setOnClickListener(this::onPermissionClick);
        binding.commit.setOnClickListener(this::onSubmitClick);
    }

    public final void onAddVideoClick(View v) {
        // From API 29 the picker opens without a runtime permission request; earlier versions go
        // through VideoAttestationPermissions first.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            pickVideo();
            Logger.log("videoAuthLayout : addVideo");
        } else {
            VideoAttestationPermissions.requestVideoPermissions(this);
            Logger.log("videoAuthLayout : addVideoWithPermissionCheck();");
        }
    }

    public final void onPermissionClick(View v) {
        VideoAttestationPermissions.requestVideoPermissions(this);
    }

    public final void onSubmitClick(View v){
        // videoName is non-empty only after initVideoFiles ran and the pick was neither cancelled
        // nor returned without data.
        if (TextUtils.isEmpty(videoName)||TextUtils.equals("",videoName)){
            toastShow("Please select a video.");
        }else {
            uploadMedia();
        }
    }

}
