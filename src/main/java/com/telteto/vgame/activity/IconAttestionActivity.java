/*
 * Picks or photographs an avatar, uploads it, previews it, and submits its URLs for verification.
 * Tapping the icon builds a fresh file name and opens the picker. onActivityResult turns a gallery
 * result (10001) into a file path, or a camera photo (10002) into compressed Base64 text, then
 * uploadPhoto sends filePath through FileUploader. A successful upload stores logoUrl and
 * originalUrl, which the commit tap posts to "/Userinfo/submitLogoIdentifityInfo". A ret of "1001"
 * opens AuthResultActivity and returns RESULT_OK.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import app.binding.AttestationIconBinding;
import app.config.SessionPrefs;
import app.config.StoragePaths;
import app.log.FileUploader;
import app.util.BitmapEncoder;
import app.util.BitmapUtils;
import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.ParamsBuilder;
import app.util.ImagePicker;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;

import java.io.File;
import java.util.HashMap;

public class IconAttestionActivity extends MvpActivity<AttestationIconBinding> implements View.OnClickListener {
    private ImagePicker photoChooser;
    /**
     * Holds a file path for gallery picks, but Base64 image text after a camera photo; either way
     * it is what gets uploaded.
     */
    private String filePath;
    private Uri imageUri;
    /**
     * Empty or null means no usable upload yet, which blocks submission.
     */
    private String logoUrl;
    private String originalUrl;
    private String fileName;
    private String photoPath;

    private void initPhotoFile() {
        // Rebuilt on every choosePhoto from the compact date and the user ID, so each pick gets a
        // new name unless the date string repeats.
        fileName = "and_" + DateUtils.getCurrentDateCompact() + "_" + SessionPrefs.getUserId() + ".jpg";
        photoPath = "/photo/" + fileName;
        photoChooser = new ImagePicker(this, fileName);
        filePath = StoragePaths.storageDir + fileName;
        // Set before the picker opens; the 10002 branch runs only when this is non-null.
        imageUri = Uri.fromFile(new File(filePath));
    }

    private void uploadPhoto() {
        showLoading();
        // Both callbacks hide the loading indicator directly, then wrap their field and view
        // updates in runOnUiThread.
        FileUploader fileUploader = new FileUploader(fileName, filePath, "photo", new FileUploader.UploadCallback() {
            @Override
            public void onFailure(String error) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An error of exactly "failed" becomes the generic retry text; any other
                        // error text is shown as is. Clearing logoUrl stops an earlier upload from
                        // being submitted.
                        toastShow(!TextUtils.equals(error,"failed") ? error : getString(R.string.text_Failed_get_image_please_try_again));
                        logoUrl = "";
                    }
                });
            }

            @Override
            public void onSuccess(final String file_url, String data) {
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoUrl = file_url;
                        // The second value becomes the img_original parameter on submit.
                        originalUrl = data;
                        ImageLoader.loadBitmapAvatarWithPlaceholder(mContext, logoUrl, binding.icon);
                        toastShow(getString(R.string.text_successful));
                    }
                });
            }
        });

        fileUploader.start();
    }

    @Override
    public AttestationIconBinding getViewBinding() {
        return AttestationIconBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results do nothing.
        if (resultCode == RESULT_OK) {
            if (10001 == requestCode) {
                Cursor cursor = null;
                try {
                    // Request 10001 turns the returned content Uri into a file path through the
                    // DATA column. Any exception is logged, the retry text is shown, and the
                    // upload below does not run.
                    imageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                    return;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else if (10002 == requestCode && imageUri != null) {
                // 设置指定图片的目标尺寸
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The screen size is the target, so the decoder samples large photos down toward
                // display resolution.
                final int width = dm.widthPixels, height = dm.heightPixels;
                // 对图片压缩，并转成字符串，准备上传
                final Bitmap bitmap = BitmapUtils.decodeSampledBitmap(photoChooser.photoFile.getPath(), width, height, true);
                final String encoded = BitmapEncoder.encodeBase64(bitmap);

                // A failed decode or empty encoding stops here without uploading.
                if (bitmap == null || TextUtils.isEmpty(encoded)) {
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                    return;
                }
                filePath = encoded;
            } else {
                // Other request codes, or 10002 without imageUri, return without uploading.
                return;
            }
            // Reached only after one of the two branches has set filePath.
            uploadPhoto();
        }
    }

    public void choosePhoto() {
        initPhotoFile();
        photoChooser.showPickDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.commit.getId()) {
            // Blocks submission until an upload has succeeded.
            if (TextUtils.isEmpty(logoUrl)) {
                toastShow(getString(R.string.text_please_upload_image));
                return;
            }
            HashMap<String, String> params = ParamsBuilder.buildBaseParams();
            params.put("img", logoUrl);
            params.put("img_original", originalUrl);
            mPresenter.loadNetData("/Userinfo/submitLogoIdentifityInfo", params, BaseBean.class);
        } else if (v.getId() == binding.icon.getId()) {
            choosePhoto();
        }
    }

    @Override
    public <B> void onFailed(String uri, String errorString, B object) {
        super.onFailed(uri, errorString, object);
        // Clears the loading indicator that a failed request would otherwise leave on screen.
        hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed to IconPermissions with this activity.
        IconPermissions.handleResult(this, requestCode, grantResults);
    }

    @Override
    public <B> void onSuccess(String uri, B object) {
        BaseBean baseBean = (BaseBean) object;
        // Only a ret of "1001" counts as accepted; any other ret shows the response code as the
        // toast text.
        if (TextUtils.equals(baseBean.getRet(), "1001")) {
            startActivity(AuthResultActivity.class);
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        } else  {
            toastShow(baseBean.getCode());
        }

    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.icon.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
    }

    @Override
    public void startLoad() {

    }

}
