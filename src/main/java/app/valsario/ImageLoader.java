/*
 * Plays a numbered sequence of PNG frames from a zip by passing messages between a background
 * worker and the main thread. start posts the path to the WorkerThread, whose handler calls
 * loadFrame. That method decodes the frame at currentIndex and posts a timed message to uiHandler.
 * uiHandler hands currentDrawable to the listener and posts the next load back to the worker.
 * currentIndex, currentDrawable and frameIntervalMs are read on both threads. Playback stops when
 * the index passes the last frame without looping, or when loadFrame throws an IOException.
 */
package app.valsario;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.valsario.WorkerThread.MessageConsumer;

public class ImageLoader implements MessageConsumer {

	/**
	 * Only 0 makes start begin loading; Builder always passes 0.
	 */
	private int preloadMode;
	private String path;

	private BitmapCache bitmapCache;
	private final WorkerThread workThread;

	private boolean loop;	//循环显示
	private boolean running;
	private int reqWidth;
	private int reqHeight;
	private boolean cacheEnabled;
	private LoadListener listener;

	private volatile float frameIntervalMs;	// 帧循环间隔 ms
	private volatile int currentIndex = 0;
	private volatile BitmapDrawable currentDrawable;
	/**
	 * Frame shown before currentDrawable, offered to the reuse pool when caching is off.
	 */
	private BitmapDrawable previousDrawable;

	/**
	 * Runs on the main thread; message 0 carries the zip path, and it both shows the current frame
	 * and schedules the next load.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (null != listener) {
				listener.onFrame(currentDrawable);
			}
			if (msg.what == 0) {
				requestLoad((String) msg.obj);
			}
		}
	};

	ImageLoader(int preloadMode) {
		this.preloadMode = preloadMode;
		bitmapCache = new BitmapCache();
		workThread = new WorkerThread();
	}

	private boolean isImageEntry(ZipEntry zipEntry) {
		return zipEntry.getName().endsWith("png") || zipEntry.getName().endsWith("jpg");
	}

	private void requestLoad(String filePath) {
		Message msg = Message.obtain();
		msg.obj = filePath;
		msg.what = 0;
		workThread.getHandler().sendMessage(msg);
	}

	/**
	 * The zip is reopened and re-listed for every frame, and closed once this call is done with it.
	 * An index that points at a skipped entry is advanced, and the method recurses until a frame is
	 * posted or the end is handled.
	 */
	private void loadFrame(String filePath) throws IOException {

		ArrayList<ZipEntry> entries = new ArrayList<ZipEntry>();
		ZipFile zipFile = new ZipFile(filePath);

		Enumeration<? extends ZipEntry> enu = zipFile.entries();
		while (enu.hasMoreElements()) {
			ZipEntry zipEntry = enu.nextElement();
			if (!zipEntry.isDirectory() && zipEntry.getName().contains(".png")) {
				entries.add(zipEntry);
			}
		}

		sortEntries(entries);

		ZipEntry zipEntry = null;
		if (currentIndex < entries.size()) {
			zipEntry = entries.get(currentIndex);
			if (!zipEntry.isDirectory() && isImageEntry(zipEntry)) {
				if (null != previousDrawable && !cacheEnabled) {
					// The bitmap of the frame before the one on screen is offered as a reuse target
					// before the next decode. Cached frames are never offered.
					bitmapCache.reusableBitmaps.add(new SoftReference<Bitmap>(previousDrawable.getBitmap()));
				}
				previousDrawable = currentDrawable;
				long s = System.currentTimeMillis();
				currentDrawable = BitmapDecoder.loadDrawable(zipFile, zipEntry, reqWidth, reqHeight, bitmapCache, cacheEnabled);
				long e = System.currentTimeMillis();
				zipFile.close();
				// Decode time is subtracted so frames keep pace: at 30 fps the interval is 1000/30
				// + 0.5 = 33.83 ms, and a 10 ms decode leaves a 23.83 ms wait. A decode longer
				// than the interval leaves no wait.
				float delay = frameIntervalMs - (e - s) > 0
						? frameIntervalMs - (e - s) : 0;
				Message msg = Message.obtain();
				msg.what = 0;
				msg.obj = filePath;
				// Time 0 is already past, so the first frame is delivered at once.
				uiHandler.sendMessageAtTime(msg, (currentIndex == 0 ? 0 : (int)(SystemClock.uptimeMillis() + delay)));
				currentIndex ++;
				return;

			} else {
				currentIndex ++;
			}
		} else {
			// With looping on, the index rewinds and the recursive call below reloads frame 0.
			if (loop) {
				currentIndex = 0;
			} else {
				currentIndex ++;
				currentDrawable = null;
				frameIntervalMs = 0;
				if (null != listener) {
					listener.onComplete();
				}
				// Clearing running lets setLoop and build take effect again; no UI message is
				// posted, so the message chain stops here.
				running = false;
				listener = null;
				zipFile.close();
				return;
			}
		}
		zipFile.close();
		loadFrame(filePath);
	}

	private void setCacheEnabled(boolean enabled) {
		cacheEnabled = enabled;
	}

	private void configure(String path, int reqWidth, int reqHeight, int fps, LoadListener listener) {
		this.reqWidth = reqWidth;
		this.reqHeight = reqHeight;
		if (null == bitmapCache) {
			bitmapCache = new BitmapCache();
		}
		this.listener = listener;
		this.frameIntervalMs = 1000f / fps + 0.5f;
		// Registers this loader as a consumer of its worker thread, which passes it every message
		// it handles.
		workThread.addListener(this);
		this.path = path;
	}

	private void sortEntries(ArrayList<ZipEntry> entries) {
		Collections.sort(entries, new Comparator<ZipEntry>(){
			@Override
			public int compare(ZipEntry lhs, ZipEntry rhs) {
				// Frames sort by the integer after the first underscore, so frame_2.png comes
				// before frame_10.png. A name without an underscore or with a non-numeric part
				// there makes the sort throw.
				long l = (Integer.parseInt(lhs.getName().split("_")[1].replace(".png", "")) - Integer.parseInt(rhs.getName().split("_")[1].replace(".png", "")));
				if (l > 0) {
					return 1;
				} else if (l == 0) {
					return 0;
				} else {
					return -1;
				}
			}

			@Override
			public boolean equals(Object object) {
				return true;
			}
		});
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			try {
				// Runs on the worker thread; an IOException ends playback because no further
				// message gets posted.
				loadFrame((String) msg.obj);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void setFps(int fps) {
		frameIntervalMs = 1000f / fps + 0.5f;
	}

	public ImageLoader setLoop(boolean loop) {
		if (!running) {
			this.loop = loop;
		}
		return this;
	}

	/**
	 * Only the first call while not running posts the initial load, and only in preload mode 0.
	 */
	public void start() {
		if (!running) {
			running = true;
			if (preloadMode == 0) {
				requestLoad(this.path);
			}
		}
	}

	/**
	 * Creates the loader at once, so setLoop, setCacheEnabled and setFps act on it directly. Path,
	 * size, fps and listener are applied in build.
	 */
	public static class Builder implements LoaderBuilder {

		private int reqWidth;
		private int reqHeight;
		private String path;
		private ImageLoader loader;
		private LoadListener listener;

		private int fps = 30;

		public Builder(String path) {
			this.path = path;
			ensureLoader();
		}

		private void ensureLoader() {
			if (loader == null) {
				loader = new ImageLoader(0);
			}
		}

		@Override
		public ImageLoader build() {
			// A loader that is already running is returned unchanged, ignoring the builder's
			// settings.
			if (!loader.running) {
				loader.configure(path, reqWidth, reqHeight, fps, listener);
			}
			return loader;
		}

		@Override
		public LoaderBuilder setLoop(boolean loop) {
			loader.setLoop(loop);
			return this;
		}

		@Override
		public LoaderBuilder setCacheEnabled(boolean enable) {
			loader.setCacheEnabled(enable);
			return this;
		}

		@Override
		public LoaderBuilder setReqHeight(int reqHeight) {
			this.reqHeight = reqHeight;
			return this;
		}

		@Override
		public LoaderBuilder setReqWidth(int reqWidth) {
			this.reqWidth = reqWidth;
			return this;
		}

		@Override
		public LoaderBuilder setListener(LoadListener listener) {
			this.listener = listener;
			return this;
		}
		
		public LoaderBuilder setFps(int fps) {
			this.fps = fps;
			loader.setFps(fps);
			return this;
		}
	}

	public interface LoadListener {
		public void onFrame(BitmapDrawable bd);
		public void onComplete();
	}

}
