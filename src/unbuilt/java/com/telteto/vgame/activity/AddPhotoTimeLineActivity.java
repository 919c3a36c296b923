/*
 * Lets the user choose a photo, crop it, save it as a JPEG at the chooser's URI path, preview it
 * and post it with a caption. Tapping the photo area shows a policy dialog while the per-user
 * "image_policy" flag is true; otherwise it calls AddPhotoPermissions.requestCamera directly. The
 * title bar's right text is the post button: grey and unclickable until a crop succeeds, disabled
 * again while posting, and pink and clickable after a failure. Posting has two stages:
 * FileUploader sends the file, then its success calls the presenter for "/Userinfo/addAlbum",
 * whose reply arrives in onSuccess or onFailed.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.account.LoginHelper;

import app.binding.AddPhotoTimelineBinding;

import app.config.PrefsStore;
import app.config.SessionPrefs;

import app.dialog.WebDialog2;

import app.log.FileUploader;
import app.log.Logger;

import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.PhotoChooser;
import app.util.Prefs;
import app.util.UrlSigner;
import app.util.UserViewUtils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.PersonBean;
import com.telteto.vgame.view.TitleBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class AddPhotoTimeLineActivity extends MvpActivity<AddPhotoTimelineBinding> implements View.OnClickListener {

    private PhotoChooser photoHelper;

    /**
     * Set together by preparePhotoFile from one generated name. saveBitmap writes to photoUri,
     * uploadPhoto sends photoPath, and photoPath is deleted after a successful post.
     */
    private String photoPath;
    private Uri photoUri;
    private String photoName;
    private String photoUrl;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.text_add_timeline_1));

        mTitleBar.getRightText().setVisibility(View.VISIBLE);
        mTitleBar.getRightView().setVisibility(View.GONE);
        startLoad();

        // Starts grey and unclickable so nothing can be posted before a photo is cropped; the crop
        // branch of onActivityResult enables it.
        mTitleBar.setRight(1);
        mTitleBar.getRightText().setText(getString(R.string.text_add_post));
        mTitleBar.getRightText().setTextColor(ContextCompat.getColor(this, R.color.gray));
        mTitleBar.getRightText().setClickable(false);
        mTitleBar.setOnRightTextClickListener(new TitleBar.OnRightTextClickListener() {
            @Override
            public void onClick() {
                // Greyed and made unclickable before the upload starts; the failure handlers and
                // the addAlbum success branch restore it.
                mTitleBar.getRightText().setTextColor(ContextCompat.getColor(AddPhotoTimeLineActivity.this, R.color.gray));
                mTitleBar.getRightText().setClickable(false);

                startUpload(AddPhotoTimeLineActivity.this);
            }
        });
    }

    static void startUpload(AddPhotoTimeLineActivity activity) {

        activity.uploadPhoto();
    }

    private void preparePhotoFile() {
        photoHelper = null;
        // The name combines the compact current date and the user id: for user 7 it is
        // "and_<date>_7.jpg", and photoUrl becomes "/photo/and_<date>_7.jpg".
        photoName = "and_" + DateUtils.getCurrentDateCompact() + "_" + SessionPrefs.getUserId() + ".jpg";
        // A fresh PhotoChooser is created for each name, so the path and URI read below match this
        // name.
        photoHelper = new PhotoChooser(this, photoName);
        photoPath = photoHelper.getPhotoPath();
        photoUri = photoHelper.getPhotoUri();
        photoUrl = "/photo/" + photoName;
    }

    void takePhoto() {
        preparePhotoFile();
        photoHelper.launchChooser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Code 10001 passes the returned URI to photoHelper; 10002
        // first saves the "data" bitmap from the extras to photoUri, then passes photoUri; 10003
        // reads a crop result.
        if (resultCode == RESULT_OK) {
            if (10001 == requestCode && data != null && data.getData() != null) {
                Logger.requireMessage("data = " + data.getData().toString());
                photoHelper.onPhotoPicked(data.getData());
            } else if (10002 == requestCode && photoUri != null) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                saveBitmap(bitmap);
                photoHelper.onPhotoPicked(photoUri);
            } else if (10003 == requestCode && data != null) {
                CropImageView.b_2 result = com.theartofdev.edmodo.cropper.d_2.b(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.n();
                    Bitmap bitmap = null;
                    try {
                        // If the bitmap cannot be read, the method returns early and the post
                        // button stays disabled.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    Logger.requireMessage("fileUri = " + photoUri);
                    // The cropped bitmap is re-encoded and written over photoUri's path, and the
                    // preview loads that local file; this is the only place the post button
                    // becomes pink and clickable before a post.
                    String fileUri = saveBitmap(bitmap);
                    binding.photo.setVisibility(View.GONE);
                    binding.photoUser.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithPlaceholder(this, fileUri, binding.photoUser);

                    mTitleBar.getRightText().setTextColor(ContextCompat.getColor(this, R.color.app_pink));
                    mTitleBar.getRightText().setClickable(true);
                } else if (204 == resultCode) {
                    result.c();
                }

            }

        }
    }

    /**
     * Compresses at JPEG quality 90 in memory, creates any missing parent folders, writes the
     * bytes to photoUri's path and returns the absolute path. On IOException it returns "", so
     * callers get an empty path rather than an exception. photoUri must already be set by
     * preparePhotoFile.
     */
    public String saveBitmap(Bitmap bm) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        try {
            File image = new File(photoUri.getPath());
            image.getParentFile().mkdirs();
            FileOutputStream fo = new FileOutputStream(image);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                // The finally block closes the stream even if the write throws; the exception then
                // reaches the catch below.
                fo.close();
            }
            // Make sure the media service know we just got a new image
            // Without this, it won't appear in the MediaStore for a while
            MediaScannerConnection.scanFile(this,
                    new String[]{image.getPath()},
                    new String[]{"image/jpeg"},
                    null);
            return image.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void pickPhoto() {
        preparePhotoFile();
        photoHelper.launchChooser();
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.photo.setOnClickListener(this);
    }

    @Override
    public AddPhotoTimelineBinding getViewBinding() {
        return AddPhotoTimelineBinding.inflate(getLayoutInflater());
    }

    /**
     * Fills the header from SessionPrefs; the personalCenter branch of onSuccess repeats the same
     * steps.
     */
    @Override
    protected void startLoad() {
        binding.nameText.setText(SessionPrefs.getNickname());
        ImageLoader.loadThumbnail(this, SessionPrefs.getIcon(), binding.picture);

        UserViewUtils.setCrownVisibility(binding.imgVip, SessionPrefs.getUserIsVip());

        String imageUrl = PrefsStore.buildRankUrl(SessionPrefs.getVipRank(), "img");
        ImageLoader.loadImageOrFile(this, imageUrl, binding.imgVipRank);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.photo.getId()) {
            // The flag defaults to TRUE for a user with no stored value. Only onCancel sets it to
            // FALSE and onConfirm does nothing, so confirming brings the dialog back on the next
            // tap.
            boolean confirm = (Boolean) Prefs.get("image_policy" + SessionPrefs.getUserId(), Boolean.TRUE);
            if (confirm) {
                WebDialog2 webDialog = WebDialog2.create2(getString(R.string.text_policy),
                        LoginHelper.getTermPolicyUrl(),
                        new WebDialog2.OnDialogListener() {
                            @Override
                            public void onCancel() {
                                Prefs.put("image_policy" + SessionPrefs.getUserId(), Boolean.FALSE);
                                AddPhotoPermissions.requestCamera(AddPhotoTimeLineActivity.this);
                            }

                            @Override
                            public void onConfirm() {

                            }
                        });
                webDialog.show(getSupportFragmentManager(), "webSelectDialog");
            } else {
                AddPhotoPermissions.requestCamera(this);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to AddPhotoPermissions together with this activity.
        AddPhotoPermissions.handleResult(this, requestCode, grantResults);
    }

    /**
     * Kept in a field because the addAlbum success branch uses it to delete the local file.
     */
    FileUploader uploader = null;

    private void uploadPhoto() {

        // photoName and photoPath must already be set by preparePhotoFile; the file is uploaded
        // under the "photo" type.
        uploader = new FileUploader(photoName, photoPath, "photo", new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String picUrl, String img_original) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            hideLoading();
                            // Base params from UrlSigner plus the uploaded URL, the caption text,
                            // system_type "2" and img_original. The reply reaches onSuccess or
                            // onFailed under the same path string.
                            HashMap<String, String> map = UrlSigner.buildBaseParams();
                            map.put("userPic", picUrl);
                            map.put("title", binding.etPost.getText().toString());
                            map.put("system_type", "2");
                            map.put("img_original", img_original);
                            mPresenter.loadNetData("/Userinfo/addAlbum", map, BaseBean.class, false);
                            binding.progressView.start();
                            binding.progressView.setVisibility(View.VISIBLE);
                        });
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                runOnUiThread(() -> {
                    hideLoading();
                    // The exact text "failed" is replaced by a localised message; any other error
                    // text is shown unchanged.
                    if (TextUtils.equals(error, "failed")) {
                        toastShow(getString(R.string.text_upload_failed));
                    } else {
                        toastShow(error);
                    }
                    mTitleBar.getRightText().setTextColor(ContextCompat.getColor(AddPhotoTimeLineActivity.this, R.color.app_pink));
                    mTitleBar.getRightText().setClickable(true);

                });
            }
        });
        uploader.setStopped(true);
        uploader.start();
    }

    @Override
    public <B> void onFailed(String url, String errMsg, B bean) {
        super.onFailed(url, errMsg, bean);
        switch (url) {
            case "/Userinfo/addAlbum":
                mTitleBar.getRightText().setTextColor(ContextCompat.getColor(this, R.color.app_pink));
                mTitleBar.getRightText().setClickable(true);
                binding.progressView.stop();
                binding.progressView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        switch (url) {
            case "/Userinfo/personalCenter":
                PersonBean info = (PersonBean) bean;
                binding.nameText.setText(SessionPrefs.getNickname());
                ImageLoader.loadThumbnail(this, SessionPrefs.getIcon(), binding.picture);
                UserViewUtils.setCrownVisibility(binding.imgVip, SessionPrefs.getUserIsVip());
                String imageUrl = PrefsStore.buildRankUrl(SessionPrefs.getVipRank(), "img");
                ImageLoader.loadImageOrFile(this, imageUrl, binding.imgVipRank);
                break;
            case "/Userinfo/addAlbum":
                toastShow(getString(R.string.text_upload_successfully_waiting_for_review));
                finish();
                // The local file at photoPath is removed only after the post succeeds; the view
                // updates that follow run after finish() has been called.
                uploader.deleteRecursive(new File(photoPath));
                mTitleBar.getRightText().setTextColor(ContextCompat.getColor(AddPhotoTimeLineActivity.this, R.color.app_pink));
                mTitleBar.getRightText().setClickable(true);
                binding.progressView.stop();
                binding.progressView.setVisibility(View.GONE);
                break;
        }

    }
}
