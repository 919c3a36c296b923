/*
 * Lets the user submit a photo for identity attestation, and shows when an earlier submission is
 * still under review. initData asks the server for the user's identify info, and onSuccess
 * disables the attestation button while a type "1" entry is in state "2". A photo comes either
 * from a gallery pick (request 10001) or from the camera (request 10002, prepared by openCamera).
 * Either way it becomes a local filePath and fileName, uploadPhoto sends it, and the returned URLs
 * are posted to /Userinfo/submitIdentifityInfo. The attestation button instead opens
 * VerifyFaceCamaraActivity through albumLauncher and passes a result of 888 back to this
 * activity's caller.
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import app.binding.AttestationPhotoBinding;
import app.log.FileUploader;
import app.log.Logger;
import app.util.BitmapSaver;
import app.util.BitmapUtils;
import app.util.DeviceInfo;
import app.util.GlideImageLoader;
import app.util.ImagePicker;
import app.util.ParamsBuilder;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GetIdentifyInfoBean;
import com.telteto.vgame.view.TitleBar;

import java.io.File;
import java.util.HashMap;

public class PhotoAttestionActivity extends MvpActivity<AttestationPhotoBinding> implements View.OnClickListener {
    /**
     * State shared by openCamera, onActivityResult and uploadPhoto. imageUri must be non-null for
     * a camera result to be handled, and filePath and fileName name the file that uploadPhoto
     * sends.
     */
    public Uri imageUri;
    public String photoPath;
    public String imageUrl;
    public String fileName;
    public String filePath;

    public ImagePicker cameraHelper;


    @Override
    public void startLoad() {

    }

    /**
     * Builds a name from the device id and user id, so repeated captures by the same user on the
     * same device reuse one name and one path under StoragePaths.filesDir. It also sets imageUri
     * from the picker's crop URI, which is what lets onActivityResult accept request 10002.
     */
    private void initCameraFile() {


        fileName = "and_" + DeviceInfo.getDeviceId() + "_" + com.telteto.vgame.data.UserPreferences.getUserId() + ".jpg";
        photoPath = "/photo/" + fileName;

        cameraHelper = new ImagePicker(this,
                fileName);
        imageUri = cameraHelper.getCropUri();

        filePath = com.telteto.vgame.data.StoragePaths.filesDir + fileName;


    }

    /**
     * Uploads the file at filePath under fileName with the type "photo", so onActivityResult must
     * set both fields first. The loading indicator shown here is hidden in either callback.
     */
    private void uploadPhoto() {
        showLoading();

        Logger.log("setPicToView " + fileName);

        Logger.log("setPicToView " + filePath);

        FileUploader uploader = new FileUploader(
                fileName,
                filePath,
                "photo",
                new FileUploader.UploadCallback() {
                    @Override
                    public void onFailure(String error) {

                        // runOnUiThread keeps the toast and view work on the main thread, whatever
                        // thread the uploader calls back on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The literal "failed" is replaced by the localized retry message,
                                // and any other error text is shown as is. imageUrl is cleared so
                                // that no earlier URL survives a failed upload.
                                if (!TextUtils.equals(error, "failed")) {
                                    toastShow(error);
                                } else {
                                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                                }

                                hideLoading();
                                imageUrl = "";
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String url, String originalUrl) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The attestation is submitted only after a successful upload.
                                // Both the processed and the original URL go into the request, and
                                // the reply comes back in onSuccess.
                                imageUrl = url;

                                HashMap<String, String> map = ParamsBuilder.getBaseParams();
                                map.put("img", imageUrl);
                                map.put("img_original", originalUrl);
                                mPresenter.loadNetData("/Userinfo/submitIdentifityInfo", map, BaseBean.class);

                                GlideImageLoader.loadCenterCropUrl(mContext, imageUrl, binding.photo);
                                hideLoading();
                            }
                        });
                    }
                }
        );
        uploader.start();
    }


    @Override
    public void initData(Bundle savedInstanceState) {


        binding.titleBar.setOnLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {

            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });

        // Fetches the current attestation state. onSuccess handles the reply and locks the button
        // while a review is pending.
        HashMap<String, String> map = ParamsBuilder.getBaseParams();
        mPresenter.loadNetData("/Userinfo/getUserIdentifityinfo", map, GetIdentifyInfoBean.class);
    }


    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.photo.setOnClickListener(this);
        binding.assestationButton.setOnClickListener(this);
    }

    @Override
    public AttestationPhotoBinding getViewBinding() {
        return AttestationPhotoBinding.inflate(getLayoutInflater());
    }

    /**
     * Must run before the camera result arrives, because initCameraFile sets imageUri and without
     * it onActivityResult ignores request 10002. The camera writes to filePath through a
     * FileProvider content URI, since recent Android versions reject plain file URIs passed to
     * another app.
     */
    public void openCamera() {
        initCameraFile();

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        File fil = new File(filePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.telteto.vgame.FileProvider", fil));


        startActivityForResult(intent, 10002);
    }

    /**
     * Only result code 888 from the face verification screen matters: it is passed up to this
     * activity's own caller and the screen closes. Any other result leaves the page open.
     */
    public final void handleAlbumResult(ActivityResult result) {
        Logger.log("onActivityResult PhotoAttestion requestCode : " + result.getResultCode());
        Logger.log("onActivityResult PhotoAttestion data : " + result.getData());
        if (result.getResultCode() == 888) {
            Logger.log(" startActivityForResult Album_FOR_RESULT = " + result.getData());
            setResult(888);
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("onActivityResult " + resultCode);
        Logger.log("onActivityResult " + requestCode);
        Logger.log("onActivityResult " + data);

        // Cancelled or failed results of either request are ignored without a message.
        if (resultCode == RESULT_OK) {
            if (10001 == requestCode) {
                try {
                    // The gallery returns a content URI, so the MediaStore DATA column is queried
                    // to turn it into a file path the uploader can read. Any exception here,
                    // including a missing URI or cursor, shows the retry toast and skips the
                    // upload.
                    imageUri = data.getData();


                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(imageUri, proj, null,
                            null, null);


                    try {
                        cursor.moveToFirst();
                        filePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    } finally {
                        cursor.close();
                    }

                } catch (Exception err) {
                    err.printStackTrace();
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                    return;
                }

                uploadPhoto();
            } else if (10002 == requestCode && null != imageUri) {

                // The capture read from cameraHelper.getFilePath() is decoded at no more than
                // screen size, scaled down further and saved as a new file. The upload sends this
                // reduced copy.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(cameraHelper.getFilePath(), width, height, true);


                bitmap = BitmapUtils.scaleDownBitmap(bitmap);
                String path = BitmapSaver.saveBitmap(bitmap);


                // A null bitmap or an empty saved path ends the handling with the retry toast,
                // before any upload starts.
                if (bitmap == null || TextUtils.isEmpty(path)) {
                    toastShow(getString(R.string.text_Failed_get_image_please_try_again));
                    return;
                }

                // The upload name is the last path segment; for example, a saved path /a/b/c.jpg
                // gives fileName c.jpg.
                String[] paths = path.split("/");

                filePath = path;
                fileName = paths[paths.length - 1];

                uploadPhoto();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the assestation id is handled. Other clicks, including the photo view registered in
        // setUpViewButton, fall through with no action.
        switch (v.getId()) {
            case R.id.assestation: {
                Intent intent = new Intent(PhotoAttestionActivity.this, VerifyFaceCamaraActivity.class);
                albumLauncher.launch(intent);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoAttestationPermissions.onRequestPermissionsResult(this,
                requestCode,
                grantResults);

    }

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * as ActivityResultLauncher requires. Results go to handleAlbumResult.
     */
    public ActivityResultLauncher<Intent> albumLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                handleAlbumResult((ActivityResult) result);
            });

    @Override
    public void onSuccess(String url, Object model) {
        switch (url) {
            case "/Userinfo/submitIdentifityInfo":
                BaseBean baseBean = (BaseBean) model;

                // A ret of "1001" means the submission was accepted: AuthResultActivity opens,
                // RESULT_OK is reported to the caller and this screen closes. Otherwise the
                // server's code text is shown.
                if (TextUtils.equals(baseBean.getRet(), "1001")) {
                    startActivity(AuthResultActivity.class);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toastShow(baseBean.getCode());
                }

                break;


            case "/Userinfo/getUserIdentifityinfo":

                GetIdentifyInfoBean getIdentifyInfoBean = (GetIdentifyInfoBean) model;
                // Every entry is checked. A type "1" entry in state "2" disables the button and
                // labels it as reviewing, and other states leave the button unchanged.
                for (int i = 0; i < getIdentifyInfoBean.getData().size(); i++) {

                    GetIdentifyInfoBean.DataIdentifyInfo dataIdentifyInfo = getIdentifyInfoBean.getData().get(i);                   if (dataIdentifyInfo.getIndentType().equals("1")) {
                        if (dataIdentifyInfo.getState().equals("2")) {
                            binding.assestationButton.setEnabled(false);
                            binding.assestationButton.setText(getString(R.string.text_reviewing));
                        }
                    }
                }

                break;
        }

        // Runs for every reply, which closes the loading indicator shown by uploadPhoto.
        hideLoading();
    }

}
