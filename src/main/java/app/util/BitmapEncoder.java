package app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import app.log.Base64Util;

/** Turns a bitmap into the Base64 text of its JPEG bytes. */
public final class BitmapEncoder {
    public static String encodeBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64Util.encode(out.toByteArray());
    }
}
