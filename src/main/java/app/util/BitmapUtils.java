/*
 * Decodes, shrinks and rotates bitmaps, and grabs single video frames. decodeSampledBitmap reads
 * only the image bounds first, passes them to calculateInSampleSize to pick a subsampling factor,
 * decodes at that factor, and can then rotate the result by its EXIF orientation. scaleDownBitmap
 * and getVideoFrame stand alone. The helpers are static and share no state beyond the pixel
 * budget.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public abstract class BitmapUtils {
    /**
     * Pixel budget. Its square root, about 948.7, is the longest side scaleDownBitmap allows, so a
     * scaled bitmap stays within 900,000 pixels.
     */
    private static final int MAX_IMAGE_ALL_SCALE = 900_000;
    //缩放尺寸
    public static Bitmap scaleDownBitmap(Bitmap photo) {
        double maxDesiredImageSideLength = Math.sqrt(MAX_IMAGE_ALL_SCALE);
        if ((photo.getWidth() > maxDesiredImageSideLength || photo.getHeight() > maxDesiredImageSideLength)) { // photo is beyond dimension for size limit
            Matrix matrix = new Matrix();
            // The smaller ratio fits both sides under the limit and keeps the aspect ratio. For
            // example, 2000x1000 gives min(0.474, 0.949) = 0.474, which is about 948x474.
            float scaleFactor = (float) Math.min(maxDesiredImageSideLength / photo.getWidth(), maxDesiredImageSideLength / photo.getHeight());
            matrix.postScale(scaleFactor, scaleFactor);
            photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
        }

        // A bitmap already within the limit is returned as the same instance.
        return photo;
    }
    //缩放尺寸
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        // A failed bounds decode reports -1 dimensions, so this test fails and the result is 1,
        // meaning no subsampling.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // For example, 4000x3000 against 1000x1000 gives widthRatio round(4.0) = 4 and
            // heightRatio round(3.0) = 3, so 3 is chosen.
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return sampleSize;
    }

    public static Bitmap getVideoFrame(Context context,Uri uri,Long time){
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);
            // getFrameAtTime takes the position in microseconds. A null time throws while unboxing
            // and, like a bad Uri, ends in a null return.
            return retriever.getFrameAtTime(time);
        } catch (Exception e) {
            return null;
        } finally {
            // The retriever is released on every path, including failure, and errors from release
            // itself are ignored.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
    
    public static Bitmap decodeSampledBitmap(final String imagePath,final int reqWidth,final int reqHeight,final boolean isRotation) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Calculate inSampleSize
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            try {
                // After an out-of-memory error the decode is retried once at double the factor,
                // for example 3 becomes 6. A second out-of-memory error leaves bitmap null.
                int sampleSize = options.inSampleSize;
                sampleSize *= 2;
                options.inSampleSize = sampleSize;
                bitmap = BitmapFactory.decodeFile(imagePath, options);
            } catch (OutOfMemoryError error) {
                // Do Nothing
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (isRotation) {
            try {
                //读取图片属性：旋转的角度
                ExifInterface exifInterface = new ExifInterface(imagePath);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                int degree = 0;
                // Only the three pure rotations are handled. Mirrored and undefined orientations
                // keep degree 0, so the bitmap is returned as decoded.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
                if (degree != 0 && bitmap != null) {
                    //旋转图片
                    Matrix matrix = new Matrix();
                    matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight()/2);
                    try {
                        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        return result;//result就是把旋转后的图片返回
                    } catch (OutOfMemoryError e) {
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        // Reached without rotation, after an EXIF read error, or when rotating ran out of memory.
        // The value is null if both decodes failed.
        return bitmap;
    }

}
