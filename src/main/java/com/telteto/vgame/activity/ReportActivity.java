/*
 * Lets the user file a report against another user, with up to three photos attached. The reported
 * user's details and the list of report reasons are loaded through mPresenter. Tapping a reason
 * makes it the only selected one and stores its id in complaintType. Each photo comes from the
 * ImagePicker dialog or from a file named in the launching intent, is uploaded by FileUploader,
 * and has its returned URLs appended to photoUrls and originalUrls. On submit, the reason, both
 * URL lists joined with commas and the optional vid are posted, and the form is swapped for a
 * success panel.
 */
package com.telteto.vgame.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.log.FileUploader;
import app.log.Logger;

import com.telteto.vgame.R;
import com.telteto.vgame.adapter.ImageAdapter;
import com.telteto.vgame.adapter.SelectReportAdapter;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.ReportBean;
import com.telteto.vgame.data.StoragePaths;
import com.telteto.vgame.data.UserPreferences;

import app.util.DeviceInfo;
import app.util.GlideImageLoader;
import app.util.ImagePicker;
import app.util.ParamsBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.binding.ActivityReportBinding;
import androidx.core.content.ContextCompat;

public class ReportActivity extends MvpActivity<ActivityReportBinding> implements View.OnClickListener {
    public Uri fileUri;
    public String fileName, filePath,photoPath;
    public ImageAdapter imageAdapter;
    /**
     * Kept in step: each successful upload adds one entry to both lists, so index i of photoUrls
     * and originalUrls belong to the same photo.
     */
    public ArrayList photoUrls = new ArrayList(),originalUrls = new ArrayList();
    public ImagePicker photoHelper;

    public List complaintList = new ArrayList<>();

    public String complaintType = "";
    public Bitmap bitmap;
    public String videoId;
    public SelectReportAdapter selectReportAdapter;


    /**
     * Both adapters are built before startLoad, because the complaint response reaches onSuccess,
     * which calls notifyDataSetChanged on selectReportAdapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.text_report));
        imageAdapter = new ImageAdapter(R.layout.item_person_photo, photoUrls);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.superRecycler.setLayoutManager(linearLayoutManager);
        binding.superRecycler.setAdapter(imageAdapter);
        binding.superRecycler.setEnableRefresh(false);
        binding.superRecycler.setEnableLoadMore(false);
        binding.reportSelect.setEnableLoadMore(false);
        binding.reportSelect.setEnableRefresh(false);
        binding.reportSelect.setLayoutManager(new GridLayoutManager(this, 2));
        selectReportAdapter = new SelectReportAdapter(R.layout.item_report_select,complaintList);
        binding.reportSelect.setAdapter(selectReportAdapter);
        startLoad();
        // A caller that already has an image file can pass "filename" and "filePath"; the upload
        // starts at once, without the picker.
        if (getIntent().getStringExtra("filename") != null && getIntent().getStringExtra("filePath") != null) {
            fileName = getIntent().getStringExtra("filename");
            filePath = getIntent().getStringExtra("filePath");
            uploadPhoto();
        }
        if (getIntent().getStringExtra("vid") != null) {
            videoId = getIntent().getStringExtra("vid");
        }

        Logger.log("test check vid report " + videoId);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Single selection: every reason's flag is cleared before the tapped one is set, so only
        // one is ever highlighted. The whole list is then redrawn.
        selectReportAdapter.setListener(new SelectReportAdapter.ReportSelectListener() {
            @Override
            public void onItemSelected(int position,String complaintId) {
                complaintType = complaintId;
                for (int i =0; i< complaintList.size(); i++){
                    ((ReportBean.DataBean.ComplaintlistBean)complaintList.get(i)).setSelect(false);
                }
                ((ReportBean.DataBean.ComplaintlistBean)complaintList.get(position)).setSelect(true);
                selectReportAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();

        binding.btnSubmit.setOnClickListener(this);
        binding.pic.setOnClickListener(this);
    }

    @Override
    public ActivityReportBinding getViewBinding() {
        return ActivityReportBinding.inflate(getLayoutInflater());
    }

    @Override
    public void startLoad() {
        // The "uid" extra names the reported user and is sent again with the submit request.
        HashMap map = ParamsBuilder.getUserParams(getIntent().getStringExtra("uid"));
        mPresenter.loadNetData("/Userinfo/complaint", map, ReportBean.class, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic:
                // Only finished uploads count toward the limit. With three URLs already in
                // photoUrls, the picker is not opened.
                if (photoUrls.size() >= 3) {
                    toastShow(getString(R.string.text_Upload_up_to_3_images));
                    return;
                }
                checkCameraPermission();
                break;
            case R.id.btn_submit:
                HashMap params = ParamsBuilder.getUserParams(getIntent().getStringExtra("uid"));
                params.put("complaintType", complaintType);
                String photo = "";
                String photo2="";
                // Join the URLs and drop the final comma. For ["a","b"], "a,b," becomes "a,b". An
                // empty list sends "".
                for (int i = 0; i < photoUrls.size(); i++) {
                    photo += photoUrls.get(i) + ",";
                }
                params.put("pic", photo.length() > 0 ? photo.substring(0, photo.length() - 1) : photo);
                for (int i = 0; i < originalUrls.size(); i++) {
                    photo2 += originalUrls.get(i) + ",";
                }
                params.put("img_original", photo2.length() > 0 ? photo2.substring(0, photo2.length() - 1) : photo2);
                Logger.log("test report vid : " + videoId);
                // vid is added only when videoId is both non-empty and non-null; otherwise the key
                // is left out of the request.
                if (!TextUtils.equals(videoId, "")) {
                    if (videoId != null) params.put("vid", videoId);
                }
                mPresenter.loadNetData("/Userinfo/submitComplaint", params,  BaseBean.class,false);
                break;
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {
        switch (tag) {
            case "/Userinfo/complaint":
                ReportBean complaintBean = (ReportBean) data;
                // The response fills the header with the reported user's name, avatar and the
                // support email. It also appends the selectable reasons to complaintList, which
                // the adapter shares.
                binding.reportName.setText(getString(R.string.text_report_user) + complaintBean.getData().getUser_name());
                binding.reportNameHead.setText(complaintBean.getData().getUser_name());
                binding.tvEmail.setText(complaintBean.getData().getEmail_support());
                GlideImageLoader.loadCircleWithPlaceholder(mContext, complaintBean.getData().getUser_logo(), binding.reportHead);
                complaintList.addAll(complaintBean.getData().getComplaintlist());
                selectReportAdapter.notifyDataSetChanged();
                break;
            case "/Userinfo/submitComplaint":
                BaseBean baseBean = (BaseBean) data;
                // On success the server code is shown as a toast, and the form is hidden in favour
                // of the success view.
                toastShow(baseBean.getCode());
                binding.reportNormal.setVisibility(View.GONE);
                binding.reportSuccess.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, as the
     * AndroidX result API requires. A granted result continues exactly like an already-granted
     * permission in checkCameraPermission.
     */
    public ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback() {
                public void handlePermissionResult(Boolean result) {
                    if (result) {
                        prepareCameraFile();
                        photoHelper.showPickDialog();
                    } else {
                        Toast.makeText(ReportActivity.this, getString(R.string.text_permission_report), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onActivityResult(Object result) {
                    handlePermissionResult((Boolean) result);
                }
            });

    /**
     * When the camera permission is already granted, the pick dialog opens directly; otherwise the
     * runtime request is made first.
     */
    private void checkCameraPermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            prepareCameraFile();
            photoHelper.showPickDialog();
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * The file name is made only from the device id and user id, so each new photo reuses the same
     * name and target file. A fresh ImagePicker is created each time, and filePath and fileUri are
     * taken from it.
     */
    private void prepareCameraFile() {
        photoHelper=null;
        fileName = "and_" + DeviceInfo.getDeviceId() + "_" + UserPreferences.getUserId() + ".jpg";
        photoHelper = new ImagePicker(this,fileName);
        filePath = photoHelper.getFilePath();
        fileUri = photoHelper.getCropUri();
        photoPath = "/photo/"+fileName;

    }

    private void uploadPhoto() {
        // The upload reads the image from fileName/filePath as they are at call time. The callback
        // may run off the main thread, so list and view updates are posted with runOnUiThread.
        final FileUploader fileUploader = new FileUploader(fileName, filePath, "photo", new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(final String newPhoto,final String og_photo) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoUrls.add(newPhoto);
                        originalUrls.add(og_photo);
                        imageAdapter.notifyDataSetChanged();
                        // The photo strip stays hidden until the first upload succeeds.
                        binding.superRecycler.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                runOnUiThread(() -> showMessage(message));
            }

            private void showMessage(String message) {
                // The literal "failed" is replaced by the network-abnormal text; any other message
                // is shown as is.
                if (!TextUtils.equals(message, "failed")) toastShow(message);
                else toastShow(getString(R.string.text_network_abnormal));
            }
        });
        fileUploader.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("onActivityResult resultCode " + resultCode);
        Logger.log("onActivityResult requestCode " + requestCode);
        Logger.log("onActivityResult fileUri " + (fileUri == null));

        // Cancelled or failed picks leave bitmap untouched and upload nothing.
        if (resultCode == RESULT_OK) {

            // image picked from the gallery
            if (10001 == requestCode && data != null) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }

            // photo taken with the camera
            } else if (10002 == requestCode && fileUri != null) {
                Logger.log("startForResultCamera = PHOTO_FOR_RESUlT " + fileUri);
                Logger.log("startForResultCamera = PHOTO_FOR_RESUlT " + photoHelper.getTakenUri());
                // The URI recorded by the picker is preferred and read as a full image. Without
                // it, the thumbnail bitmap in the result's "data" extra is used.
                if (photoHelper.getTakenUri() != null) {
                    try (InputStream inputStream = this.getContentResolver().openInputStream(photoHelper.getTakenUri())) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (IOException e) {
                        Logger.log("mBitmap Exceotion " + e.getMessage());
                    }

                } else {
                    try {
                        // A null result intent or missing extras throws inside this try and is
                        // only logged, leaving bitmap null so nothing is uploaded.
                        Bundle extras = data.getExtras();
                        Objects.requireNonNull(extras);
                        bitmap = (Bitmap) extras.get("data");
                    } catch (Exception e) {
                        Logger.log("mBitmap Exceotion " + e.getMessage());

                    }
                }

            }

            // The bitmap is written to a file under fileName, and the upload works from that file.
            // That is why the bitmap can be recycled right after uploadPhoto and cleared, so a
            // later result cannot upload it again.
            if (bitmap != null) {
                filePath = ImagePicker.saveBitmap(bitmap, StoragePaths.filesDir, fileName);
                uploadPhoto();
                bitmap.recycle();
                bitmap = null;
            }
        }
    }
}
