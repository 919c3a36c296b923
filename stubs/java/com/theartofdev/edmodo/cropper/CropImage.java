package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

/** Stand-in for the edmodo Android-Image-Cropper's CropImage: reads a crop screen's result. */
public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    public static class ActivityResult extends CropImageView.CropResult {
        public ActivityResult(Uri uri) { super(uri); }
    }

    /** The cropped image's URI: the result extra, else the intent's data; null without an intent. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) return null;
        Uri uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        return new ActivityResult(uri != null ? uri : data.getData());
    }
}
