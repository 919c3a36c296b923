package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/** Stand-in for the edmodo Android-Image-Cropper's CropImageView: only its crop result is used here. */
public class CropImageView {
    public static class CropResult {
        private final Uri uri;

        public CropResult(Uri uri) { this.uri = uri; }

        public Uri getUri() { return uri; }
    }
}
