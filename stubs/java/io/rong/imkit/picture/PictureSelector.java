package io.rong.imkit.picture;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.picture.entity.LocalMedia;

/** Stand-in for RongCloud IMKit's PictureSelector: opens the system picker and reads back what was picked. */
public final class PictureSelector {
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) { this.fragment = fragment; }

    public static PictureSelector create(Fragment fragment) { return new PictureSelector(fragment); }

    public Model openGallery(int mimeType) { return new Model(mimeType); }

    public final class Model {
        private final int mimeType;
        private int maxSelectNum = 1;

        Model(int mimeType) { this.mimeType = mimeType; }

        /**
         * This option is ignored here, as are the other options that only return this. The
         * RongCloud picker applies them to its own gallery screen.
         */
        public Model loadImageEngine(GlideKitImageEngine engine) { return this; }

        public Model setRequestedOrientation(int orientation) { return this; }

        public Model videoDurationLimit(int seconds) { return this; }

        public Model maxSelectNum(int max) {
            maxSelectNum = max;
            return this;
        }

        public Model imageSpanCount(int count) { return this; }

        public Model isGif(boolean gif) { return this; }

        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            if (mimeType == PictureMimeType.ofAll()) intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** The picked items of a picker result, their MIME type from the content resolver's answer or the intent. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> out = new ArrayList<>();
        if (data == null) return out;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) out.add(media(clip.getItemAt(i).getUri(), data.getType()));
        } else if (data.getData() != null) {
            out.add(media(data.getData(), data.getType()));
        }
        return out;
    }

    private static LocalMedia media(Uri uri, String type) {
        String mime = type != null ? type : android.webkit.MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        // Duration is always 0 and original always false here, while the RongCloud picker's items
        // carry a picked video's length.
        return new LocalMedia(uri.toString(), mime == null ? "" : mime, 0, false);
    }
}
