/*
 * Guides the user through picking an image from the gallery or the camera, then sends it to
 * CropImageNewActivity for cropping. Construction fixes filePath under StoragePaths.filesDir and a
 * file URI to it in cropUri, which is passed as the crop output. showPickDialog opens
 * PickImageDialog. A gallery choice sends ACTION_GET_CONTENT, and a camera choice creates a
 * temporary JPEG and passes its FileProvider URI as the output. Each step uses its matching
 * launcher when one is set, and otherwise startActivityForResult with request codes 10001, 10002
 * or 10003. Static helpers turn a URI into a file path and save a bitmap as a JPEG.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import androidx.activity.result.ActivityResultLauncher;
import app.log.Logger;

import com.telteto.vgame.activity.CropImageNewActivity;
import com.telteto.vgame.data.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePicker {

    /**
     * Name appended directly to StoragePaths.filesDir to form filePath.
     */
    public String fileName;
    public String filePath;
    public Activity activity;
    public Uri cropUri;
    /**
     * Holds the camera output URI. It is reset to null each time the dialog opens, so getTakenUri
     * is non-null only after a camera choice whose temp file was created.
     */
    public Uri photoUri;
    public File photoFile;
    /**
     * When any launcher is null, that step uses startActivityForResult on the activity instead.
     */
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<Intent> albumLauncher;
    public ActivityResultLauncher<Intent> cropCallback;

    /**
     * Without launchers, all three steps use the request-code path.
     */
    public ImagePicker(Activity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
        this.initPaths();
    }

    public ImagePicker(Activity activity, String fileName, ActivityResultLauncher<Intent> cameraLauncher, ActivityResultLauncher<Intent> albumLauncher, ActivityResultLauncher<Intent> cropCallback) {
        this.activity = activity;
        this.fileName = fileName;
        this.cameraLauncher = cameraLauncher;
        this.albumLauncher = albumLauncher;
        this.cropCallback = cropCallback;
        this.initPaths();
    }

    /**
     * The file is timestamped and placed in the app's external Pictures directory. createTempFile
     * adds extra characters, so two calls in the same second still get different names. Returns
     * null if creation fails.
     */
    public final File createImageFile() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile(
                    "JPEG_" + timeStamp + "_",
                    ".jpg",
                    storageDir
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Utility function to get path from URI
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        String path = null;

        if (scheme == null) {
            return uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }

        return path;
    }

    // Utility function to save bitmap to file
    public static String saveBitmap(Bitmap mBitmap, String path, String fileName) {
        if (mBitmap == null) {
            return "";
        }
        File f = new File(path + fileName);
        FileOutputStream fOut;

        try {
            fOut = new FileOutputStream(f);
            try {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);

                fOut.flush();
            } finally {
                fOut.close();
            }
            return (path + fileName);
        }
        catch (IOException e)
        {
            return "";
        }
    }

    public String getFilePath(){
        return this.filePath;
    }
    public Uri getCropUri(){
        return this.cropUri;
    }
    public Uri getTakenUri() {
        return this.photoUri;
    }

    public final void initPaths() {
        String filePart = fileName;
        String path = StoragePaths.filesDir + filePart;
        this.filePath = path;
        // A file: URI for filePath, used later as the crop output.
        this.cropUri = Uri.fromFile(new File(filePath));
    }

    public void showPickDialog() {
        final ImagePicker picker = this;
        this.photoUri = null;
        PickImageDialog dialog = new PickImageDialog(activity);
        DialogLayouts.showBottomWide(dialog);
        dialog.setListener(new PickImageDialog.OnPickListener() {
            @Override
            public void onGalleryClick() {
                Logger.log("TEST showPickDialog onBulmBookClick");
                Intent gallIntent = new Intent();
                gallIntent.setAction(Intent.ACTION_GET_CONTENT);
                gallIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if(picker.albumLauncher != null){
                    picker.albumLauncher.launch(gallIntent);
                }else
                activity.startActivityForResult(gallIntent, 10001);
            }

            @Override
            public void onTakePhotoClick() {
                Logger.log("TEST showPickDialog onTakePhotoClick");
                picker.photoFile = picker.createImageFile();
                // If the temp file could not be created, photoUri stays null and the capture
                // intent is sent with a null EXTRA_OUTPUT.
                if (picker.photoFile != null) {
                    // The authority must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    picker.photoUri = FileProvider.getUriForFile(picker.activity, "com.telteto.vgame.FileProvider", picker.photoFile);
                }

                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, picker.photoUri);
                if(picker.cameraLauncher != null){
                    picker.cameraLauncher.launch(captureIntent);
                }else
                activity.startActivityForResult(captureIntent, 10002);
            }
        });
    }

    /**
     * The source URI is sent twice, as the intent data and as the "uri" extra. The log line relies
     * on cropUri, which both constructors set.
     */
    public void startPhotoZoom(Uri uri) {
        Logger.log("PersonSetActivity : startPhotoZoom " + this.cropUri.getPath());
        Intent intent = new Intent(this.activity, CropImageNewActivity.class);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("uri", uri);
        if(this.cropCallback != null){
            this.cropCallback.launch(intent);
        }else
        activity.startActivityForResult(intent, 10003);
    }
}
