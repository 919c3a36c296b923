/*
 * Keeps decoded frames in a byte-bounded LRU map keyed by string, beside a pool of soft-referenced
 * bitmaps that decodes can reuse. get and put go straight to the LRU. getReusableBitmap takes from
 * the pool the first mutable bitmap large enough for the pending decode.
 */
package app.valsario;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BitmapCache {

	/**
	 * Pool of reuse candidates filled by the loader; it is synchronized, and iteration holds its
	 * lock.
	 */
	final Set<SoftReference<Bitmap>> reusableBitmaps;
	private LruCache<String, BitmapDrawable> memoryCache;

	public BitmapCache() {
		this.reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());

		long maxMemory = Runtime.getRuntime().maxMemory(); // 获取当前进程的最大可用内存
		// 设置 LruCache 缓存的大小为当前进程最大可用内存的8分之1
		long cacheSize = maxMemory / 8;
		if (cacheSize <= 0) {
			cacheSize = 1;
		}
		// Capacity and sizeOf are both in bytes, so on a 256 MB heap the cache holds about 32 MB
		// of pixels.
		memoryCache = new LruCache<String, BitmapDrawable>((int) cacheSize) {
			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				return value.getBitmap().getByteCount();
			}
		};
	}

	/**
	 * On KitKat and later a bitmap fits when the downsampled size at the candidate's bytes per
	 * pixel is within its allocation. For example, 1000x800 at sample 2 with ARGB_8888 needs
	 * 500*400*4 = 800000 bytes. Earlier releases need equal dimensions and no sampling.
	 */
	private static boolean canReuse(Bitmap candidate, BitmapFactory.Options targetOptions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return targetOptions.outWidth / targetOptions.inSampleSize * (targetOptions.outHeight / targetOptions.inSampleSize)
					* bytesPerPixel(candidate.getConfig()) <= candidate.getAllocationByteCount();
		}

		return candidate.getWidth() == targetOptions.outWidth
				&& candidate.getHeight() == targetOptions.outHeight
				&& targetOptions.inSampleSize == 1;
	}


	static int bytesPerPixel(Bitmap.Config config) {
		if (config == Bitmap.Config.ARGB_8888) {
			return 4;
		} else if (config == Bitmap.Config.RGB_565) {
			return 2;
		} else if (config == Bitmap.Config.ARGB_4444) {
			return 2;
		} else if (config == Bitmap.Config.ALPHA_8) {
			return 1;
		}
		// Configs not listed above count as one byte per pixel.
		return 1;
	}

	public void put(String key, BitmapDrawable bitmap) {
		memoryCache.put(key, bitmap);
	}

	public BitmapDrawable get(String key) {
		return memoryCache.get(key);
	}

	Bitmap getReusableBitmap(BitmapFactory.Options options) {
		if (reusableBitmaps != null && !reusableBitmaps.isEmpty()) {
			// The lock is needed because iterating a synchronized set is not atomic, and a taken
			// bitmap is removed so it is handed out only once.
			synchronized (reusableBitmaps) {
				final Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
				Bitmap item;

				while (iterator.hasNext()) {
					item = iterator.next().get();

					if (null != item && item.isMutable()) {
						if (canReuse(item, options)) {
							iterator.remove();
							return item;
						}
					} else {
						// Remove from the set if the reference has been cleared.
						iterator.remove();
					}
				}
			}
		}
		return null;
	}
	
}
