package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Stand-in for the served image cropper's bitmap helper (com.vanniktech android-image-cropper, package
 * com.canhub.cropper), whose image-size limit is read from native EGL, which doesn't load in a JVM: the cropper's
 * own views and workers call these members. The size limit is a fixed one here; decoding, cropping, rotating and
 * writing are done with the platform's Bitmap classes.
 */
public final class BitmapUtils {
    public static final BitmapUtils INSTANCE = new BitmapUtils();
    /** The largest side a decoded image keeps (the native part asks the GPU for it). */
    private static final int MAX_SIZE = 2048;
    private final Rect emptyRect = new Rect();
    private final RectF emptyRectF = new RectF();
    private final RectF rect = new RectF();
    private final float[] points = new float[8];
    private Pair<String, WeakReference<Bitmap>> stateBitmap;

    private BitmapUtils() {}

    public Rect getEMPTY_RECT() { return emptyRect; }

    public RectF getEMPTY_RECT_F() { return emptyRectF; }

    public RectF getRECT() { return rect; }

    public float[] getPOINTS() { return points; }

    public Pair<String, WeakReference<Bitmap>> getMStateBitmap() { return stateBitmap; }

    public void setMStateBitmap(Pair<String, WeakReference<Bitmap>> value) { stateBitmap = value; }

    /** The bitmap turned and flipped as the image's EXIF orientation (read from the uri, with the platform's reader) says. */
    public RotateBitmapResult orientateBitmapByExif(Bitmap bitmap, Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return orientate(bitmap, new ExifInterface(in));
        } catch (Exception e) {
            return new RotateBitmapResult(bitmap, 0, false, false);
        }
    }

    private static RotateBitmapResult orientate(Bitmap bitmap, ExifInterface exif) {
        int o = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees = o == ExifInterface.ORIENTATION_ROTATE_90 || o == ExifInterface.ORIENTATION_TRANSPOSE ? 90
                : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : o == ExifInterface.ORIENTATION_ROTATE_270 || o == ExifInterface.ORIENTATION_TRANSVERSE ? 270 : 0;
        boolean flipH = o == ExifInterface.ORIENTATION_FLIP_HORIZONTAL || o == ExifInterface.ORIENTATION_TRANSPOSE || o == ExifInterface.ORIENTATION_TRANSVERSE;
        return new RotateBitmapResult(bitmap, degrees, flipH, o == ExifInterface.ORIENTATION_FLIP_VERTICAL);
    }

    /** Decodes the image at the uri, halved until it fits the requested size and the size limit. */
    public BitmapSampled decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(context, uri, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > Math.max(reqWidth, 1) * 2 && bounds.outHeight / sample > Math.max(reqHeight, 1) * 2
                || bounds.outWidth / sample > MAX_SIZE || bounds.outHeight / sample > MAX_SIZE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) throw new IllegalStateException("Failed to decode image: " + uri);
        return new BitmapSampled(bitmap, sample);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to load image: " + uri, e);
        }
    }

    /** The part of the bitmap inside the crop points, turned by the degrees and flipped. */
    public BitmapSampled cropBitmapObjectHandleOOM(Bitmap bitmap, float[] cropPoints, int degreesRotated, boolean fixAspectRatio,
                                                   int aspectRatioX, int aspectRatioY, boolean flipHorizontally, boolean flipVertically) {
        Rect r = getRectFromPoints(cropPoints, bitmap.getWidth(), bitmap.getHeight(), fixAspectRatio, aspectRatioX, aspectRatioY);
        Matrix m = new Matrix();
        m.setRotate(degreesRotated, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        m.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        return new BitmapSampled(Bitmap.createBitmap(bitmap, r.left, r.top, Math.max(r.width(), 1), Math.max(r.height(), 1), m, true), 1);
    }

    /** Crops the image at the uri (its crop points are in the original's size), decoded as small as the request allows. */
    public BitmapSampled cropBitmap(Context context, Uri uri, float[] cropPoints, int degreesRotated, int orgWidth, int orgHeight,
                                    boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight,
                                    boolean flipHorizontally, boolean flipVertically) {
        BitmapSampled full = decodeSampledBitmap(context, uri, reqWidth > 0 ? reqWidth : orgWidth, reqHeight > 0 ? reqHeight : orgHeight);
        float scale = full.getBitmap().getWidth() / (float) Math.max(orgWidth, 1);
        float[] scaled = new float[cropPoints.length];
        for (int i = 0; i < cropPoints.length; i++) scaled[i] = cropPoints[i] * scale;
        Bitmap cropped = cropBitmapObjectHandleOOM(full.getBitmap(), scaled, degreesRotated, fixAspectRatio, aspectRatioX, aspectRatioY,
                flipHorizontally, flipVertically).getBitmap();
        return new BitmapSampled(cropped, full.getSampleSize());
    }

    public float getRectLeft(float[] p) { return Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6])); }

    public float getRectTop(float[] p) { return Math.min(Math.min(p[1], p[3]), Math.min(p[5], p[7])); }

    public float getRectRight(float[] p) { return Math.max(Math.max(p[0], p[2]), Math.max(p[4], p[6])); }

    public float getRectBottom(float[] p) { return Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7])); }

    public float getRectWidth(float[] p) { return getRectRight(p) - getRectLeft(p); }

    public float getRectHeight(float[] p) { return getRectBottom(p) - getRectTop(p); }

    public float getRectCenterX(float[] p) { return (getRectRight(p) + getRectLeft(p)) / 2f; }

    public float getRectCenterY(float[] p) { return (getRectBottom(p) + getRectTop(p)) / 2f; }

    /** The points' bounds inside the image; with a fixed ratio, the longer side is cut to it around the centre. */
    public Rect getRectFromPoints(float[] p, int imageWidth, int imageHeight, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY) {
        Rect r = new Rect(Math.round(Math.max(0, getRectLeft(p))), Math.round(Math.max(0, getRectTop(p))),
                Math.round(Math.min(imageWidth, getRectRight(p))), Math.round(Math.min(imageHeight, getRectBottom(p))));
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0 && r.width() * aspectRatioY != r.height() * aspectRatioX) {
            if (r.width() * aspectRatioY > r.height() * aspectRatioX) {
                int w = r.height() * aspectRatioX / aspectRatioY;
                r.left += (r.width() - w) / 2;
                r.right = r.left + w;
            } else {
                int h = r.width() * aspectRatioY / aspectRatioX;
                r.top += (r.height() - h) / 2;
                r.bottom = r.top + h;
            }
        }
        return r;
    }

    /** Keeps the bitmap for a saved state (in the given uri, or a new file of the cache); null when it can't be written. */
    public Uri writeTempStateStoreBitmap(Context context, Bitmap bitmap, Uri uri) {
        try {
            return writeBitmapToUri(context, bitmap, Bitmap.CompressFormat.JPEG, 95, uri);
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the bitmap to the uri, or to a new file of the cache when none is given; returns where it went. */
    public Uri writeBitmapToUri(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, Uri customOutputUri)
            throws java.io.FileNotFoundException {
        Uri out = customOutputUri;
        if (out == null) {
            try {
                out = Uri.fromFile(File.createTempFile("cropped", format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg", context.getCacheDir()));
            } catch (java.io.IOException e) {
                throw new java.io.FileNotFoundException(e.getMessage());
            }
        }
        try (OutputStream os = "file".equals(out.getScheme()) ? new java.io.FileOutputStream(out.getPath()) : context.getContentResolver().openOutputStream(out, "wt")) {
            if (os == null) throw new java.io.FileNotFoundException(String.valueOf(out));
            bitmap.compress(format, quality, os);
        } catch (java.io.FileNotFoundException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw new java.io.FileNotFoundException(e.getMessage());
        }
        return out;
    }

    /** Scales the bitmap to the requested size as the option says (inside it, to fit it, or exactly). */
    public Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight, CropImageView.RequestSizeOptions options) {
        if (reqWidth <= 0 || reqHeight <= 0 || options == CropImageView.RequestSizeOptions.NONE || options == CropImageView.RequestSizeOptions.SAMPLING) return bitmap;
        if (options == CropImageView.RequestSizeOptions.RESIZE_EXACT) return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        float scale = Math.max(bitmap.getWidth() / (float) reqWidth, bitmap.getHeight() / (float) reqHeight);
        if (scale <= 1 && options == CropImageView.RequestSizeOptions.RESIZE_INSIDE) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() / scale)), Math.max(1, Math.round(bitmap.getHeight() / scale)), true);
    }

    public static final class BitmapSampled {
        private final Bitmap bitmap;
        private final int sampleSize;

        public BitmapSampled(Bitmap bitmap, int sampleSize) { this.bitmap = bitmap; this.sampleSize = sampleSize; }

        public Bitmap getBitmap() { return bitmap; }

        public int getSampleSize() { return sampleSize; }
    }

    public static final class RotateBitmapResult {
        private final Bitmap bitmap;
        private final int degrees;
        private final boolean flipHorizontally;
        private final boolean flipVertically;

        public RotateBitmapResult(Bitmap bitmap, int degrees, boolean flipHorizontally, boolean flipVertically) {
            this.bitmap = bitmap; this.degrees = degrees; this.flipHorizontally = flipHorizontally; this.flipVertically = flipVertically;
        }

        public Bitmap getBitmap() { return bitmap; }

        public int getDegrees() { return degrees; }

        public boolean getFlipHorizontally() { return flipHorizontally; }

        public boolean getFlipVertically() { return flipVertically; }
    }
}
