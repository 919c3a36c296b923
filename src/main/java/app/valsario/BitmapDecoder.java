/*
 * Decodes one image entry of a zip into a BitmapDrawable in two passes. A bounds-only pass picks a
 * power-of-two sample size. A full pass then decodes the image, optionally checking and filling
 * the BitmapCache first and drawing a reuse bitmap from its pool.
 */
package app.valsario;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class BitmapDecoder {

	/**
	 * Always marks the decode mutable so its bitmap can later serve as a reuse target; inBitmap is
	 * set only when the pool has a fit.
	 */
	private static void applyReusableBitmap(BitmapFactory.Options options, BitmapCache cache) {
		options.inMutable = true;
		if (null != cache) {
			Bitmap bitmap = cache.getReusableBitmap(options);
			if (null != bitmap) {
				options.inBitmap = bitmap;
			}
		}
	}

	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		
		if (reqHeight == 0 || reqWidth == 0) {
			return 1;
		}

		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// For a 1000x800 image and a 200x200 request, 500 and 400 both exceed 200, so the size
		// becomes 2; then 400/2 = 200 is not above 200, so the result is 2.
		if (height > reqHeight || width > reqWidth) {

			// Double the sample size while both halved dimensions still exceed the requested size
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	
	public static BitmapDrawable loadDrawable(
			ZipFile zipFile, ZipEntry zipEntry, 
			int reqWidth, int reqHeight, BitmapCache cache, boolean cacheEnabled) throws IOException {
		
		BitmapDrawable bd = null;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight, so the entry's stream is opened a second
		// time for the real decode.
		options.inJustDecodeBounds = true;
		
		try (InputStream in = zipFile.getInputStream(zipEntry)) {
			BitmapFactory.decodeStream(in, null, options);
		}
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Caching requires a non-null cache, and frames are keyed by entry name alone.
		if (cacheEnabled) {
			// 加载缓存
			bd = cache.get(zipEntry.getName());
			
			if (null == bd) {	// 从zip条目中解码bitmap
				bd = decodeDrawable(zipFile, zipEntry, cache, options);
				// LruCache throws on a null value, which is what a failed decode yields; the
				// exception is logged and the null drawable is still returned.
				try {
					cache.put(zipEntry.getName(), bd);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		} else {
			bd = decodeDrawable(zipFile, zipEntry, cache, options);
		}

		return bd;
	}
	
	private static BitmapDrawable decodeDrawable(
			ZipFile zipFile, ZipEntry zipEntry, 
			BitmapCache cache, BitmapFactory.Options options) {
		
		BitmapDrawable bd = null; 
		applyReusableBitmap(options, cache);
		options.inJustDecodeBounds = false;
		try (InputStream in = zipFile.getInputStream(zipEntry)) {
			
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			bd = new BitmapDrawable(bitmap);
			
		} catch (Exception e) {
			e.printStackTrace();
			File file = new File(zipFile.getName());
			file.delete();
		}
		return bd;
	}
	
}
