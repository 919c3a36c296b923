/*
 * Turns incoming video packets into frames for two listeners. Ready frames pass straight through,
 * while texture and YUV-plane packets are wrapped in pooled TextureFrame objects and handed to a
 * private handler thread. On that thread, YUV planes are first uploaded and drawn into a texture
 * in an EGL environment made there. Texture frames then go as is to a data listener that accepts
 * textures, or are drawn and read back as I420 packets for the other listeners. The read-back uses
 * an ImageReader surface or, once the reader fails, a GL read into a buffer. start() enables
 * input(); stop() shuts the thread down and frees the pool and the GL objects.
 */
package com.pridelix.StreamPusher.video;

import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.ImageReader.OnImageAvailableListener;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.view.Surface;

import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.filter.gl.YuvFilter;
import com.pridelix.StreamPusher.packet.Packet;
import com.pridelix.StreamPusher.packet.TextureFrame;
import com.pridelix.StreamPusher.packet.TextureFrame.ReleaseCallback;
import com.pridelix.StreamPusher.rtc.EglContextHolder;
import com.pridelix.StreamPusher.rtc.EglEnvironment;
import com.pridelix.StreamPusher.rtc.TextureFactory;
import com.pridelix.StreamPusher.rtc.ThreadUtils;
import com.pridelix.StreamPusher.rtc.YuvGlDrawer;
import com.pridelix.StreamPusher.rtc.YuvTextureRenderer;
import com.pridelix.StreamPusher.rtc.YuvTextureRenderer.YuvTextureSet;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.utils.FrameAbandoner;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Also serves as the Handler.Callback of the texture thread, so handleMessage always runs on that
 * thread.
 */
public class CustomVideoSource extends FrameSource implements Callback {
	private static final String TAG = "CustomVideoSource";

	// handler messages of the texture thread
	private static final int MSG_EGL_INIT = 0;
	/**
	 * Delivers a texture frame to the listeners and draws it for YUV output; putting the frame
	 * back in the pool happens in returnTextureFrame.
	 */
	private static final int MSG_EGL_RELEASE_FRAME = 1;
	private static final int MSG_EGL_STOP = 2;
	/**
	 * Uploads YUV planes to textures, then queues MSG_EGL_RELEASE_FRAME for the resulting texture.
	 */
	private static final int MSG_EGL_INPUT = 3;

	// packet types accepted by input(Packet)
	private static final int TYPE_FRAME = 1;
	/**
	 * On input, Packet.attachment holds the Integer texture id and Packet.extra an Integer that is
	 * copied to TextureFrame.extraValue.
	 */
	private static final int TYPE_TEXTURE = 2;
	/**
	 * Packet.extra holds an ArrayList of planes, strides, format, width and height, in that order.
	 */
	private static final int TYPE_YUV_BUFFERS = 4;

	/**
	 * Passed to the GL read-back path so the texture is drawn without any transform.
	 */
	private static final float[] IDENTITY_MATRIX = new float[16];
	static {
		Matrix.setIdentityM(IDENTITY_MATRIX, 0);
	}

	private VideoConfig config;
	/**
	 * Checked at each input(); its rate is reset to config.fps whenever the data listener changes.
	 */
	private FrameAbandoner throttle = null;
	/**
	 * Context the current TextureFrames belong to; set from the caller thread for texture input
	 * and from the texture thread for YUV input, and compared in returnTextureFrame to decide
	 * whether a frame may be reused.
	 */
	private EGLContext eglContext = null;

	private HandlerThread textureThread = null;
	private Handler textureHandler = null;
	/**
	 * Pool of idle TextureFrames; it also serves as the lock for cachedFrameCount.
	 */
	private ConcurrentLinkedQueue<TextureFrame> frameQueue = null;
	private TextureFrame.ReleaseCallback frameReleaseCallback = null;
	/**
	 * Number of TextureFrames created and not yet freed, whether idle or in use.
	 */
	private int cachedFrameCount = 0;
	/**
	 * With a cap of 1, a frame that arrives while the only TextureFrame is still in use is
	 * dropped.
	 */
	private int maxCachedFrames = 1;
	/**
	 * Set on the texture thread when MSG_EGL_INIT is handled; input() refuses texture and YUV
	 * packets until then, so the call that creates the thread returns false unless the thread has
	 * already handled it.
	 */
	private boolean threadReady = false;

	private boolean started = false;

	private boolean imageReaderMode = true;// default value , switched to reading pixels back by GL when reading
											// from the ImageReader fails

	private ImageReader imageReader = null;
	private Surface imageSurface = null;

	private VideoDrawFilter videoDrawFilter = null;

	/**
	 * EGL window on the ImageReader surface; surfaceShareContext records which context it was
	 * built to share.
	 */
	private EglEnvironment surfaceEnv = null;
	private EGLContext surfaceShareContext = null;

	private YuvConvertor yuvConvertor = null;
	private int yuvFrameSize = 0;
	private int rgbaFrameSize = 0;

	private ByteBuffer rgbaBuffer = null;
	private YuvGlDrawer rgbaReader = null;

	/**
	 * Pbuffer environment made lazily on the texture thread for YUV uploads; drawFilter,
	 * textureIds, textureUploader and texCoordBuffer are used with it.
	 */
	private EglEnvironment glEnvironment = null;
	private YuvFilter drawFilter = null;

	private int textureIds[] = null;
	private YuvTextureSet textureUploader = null;
	/**
	 * Format whose texture coordinates are cached in texCoordBuffer.
	 */
	private int lastFormat = 0;
	private FloatBuffer texCoordBuffer = null;

	public CustomVideoSource(VideoConfig capture) {
		config = capture;
		// For 640x480 the plane is 307200 bytes, the I420 frame 460800 (Y plus two quarter-size
		// chroma planes) and the RGBA frame 1228800.
		int planeSize = config.width * config.height;
		yuvFrameSize = planeSize * 3 / 2;
		rgbaFrameSize = planeSize * 4;
		throttle = new FrameAbandoner(config.fps);
		frameQueue = new ConcurrentLinkedQueue<TextureFrame>();
		// Given to every TextureFrame this class creates; its onRelease hands the frame to
		// returnTextureFrame.
		frameReleaseCallback = new ReleaseCallback() {

			@Override
			public void onRelease(TextureFrame frame) {
				returnTextureFrame(frame);
			}
		};
	}

	@Override
	public synchronized void start() {
		if (started) {
			ALog.i(TAG, "CustomVideoSource has started,no need start again, ignore !!!");
			return;
		}
		// 有可能重新启动
		TextureFrame frame = null;
		// Since started is still false here, returnTextureFrame frees each idle frame instead of
		// requeueing it; the count is then reset to zero.
		while ((frame = frameQueue.poll()) != null) {
			returnTextureFrame(frame);
		}
		started = true;
		synchronized (frameQueue) {
			cachedFrameCount = 0;
		}
	}

	@Override
	public synchronized void stop() {
		started = false;

		if (textureThread != null) {
			threadReady = false;
			// The message carries the thread so the handler can quit its looper after freeing GL
			// objects on it; this call then waits for the thread to end.
			Message msg = textureHandler.obtainMessage(MSG_EGL_STOP);
			msg.obj = textureThread;
			textureHandler.sendMessage(msg);
			ThreadUtils.waitForThread(textureThread);
			textureThread = null;
			ALog.i(TAG, "stop() TextureHandlerThread stoped");
		}
		eglContext = null;
		TextureFrame frame = null;
		// With started now false, every pooled frame is freed.
		while ((frame = frameQueue.poll()) != null) {
			returnTextureFrame(frame);
		}
		if (null != videoDrawFilter) {
			videoDrawFilter.release();
			videoDrawFilter = null;
		}
		if (null != rgbaBuffer) {
			rgbaBuffer.clear();
			rgbaBuffer = null;
		}
		if (null != surfaceEnv) {
			surfaceEnv.release();
			surfaceEnv = null;
		}
		if (null != imageReader) {
			imageReader.close();
			imageReader = null;
		}
		if (null != imageSurface) {
			imageSurface.release();
			imageSurface = null;
		}

		if (null != rgbaReader) {
			rgbaReader.release();
			rgbaReader = null;
		}

		ALog.i(TAG, "stop() egl evironment released");
	}

	@Override
	public synchronized void close() {
		ALog.d(TAG, "close ... " + this);
	}

	/**
	 * Draws a texture into the ImageReader surface so that its onImageAvailable callback produces
	 * the I420 packet; builds reader, EGL surface and draw filter on first use and rebuilds them
	 * when the config size or the sharing context changes.
	 */
	private void setupImageReader(int textureId, boolean flipped) {
		if (null == imageReader) {
			imageReader = ImageReader
					.newInstance(config.width, config.height, PixelFormat.RGBA_8888, 2);
			imageSurface = imageReader.getSurface();
			if (null == yuvConvertor) {
				yuvConvertor = new YuvConvertor();
			}
			// A null handler makes the callback run on the looper of the calling thread, which is
			// the texture thread here.
			imageReader.setOnImageAvailableListener(new OnImageAvailableListener() {
				@Override
				public void onImageAvailable(ImageReader reader) {
					try {
						Image image = imageReader.acquireNextImage();
						ByteBuffer buff = image.getPlanes()[0].getBuffer();
						// Rows may be padded, so the real row stride goes to the converter instead
						// of width*4.
						int rowStride = image.getPlanes()[0].getRowStride();
						if (null != buff) {
							// Image timestamps are in nanoseconds; dividing by 1000 twice gives
							// milliseconds, e.g. 5000000000 becomes 5000. The timestamp given to
							// drawFrame is not used on this path.
							long ts = image.getTimestamp() / 1000 / 1000;
							Packet frame = Packet.obtain(yuvFrameSize);
							frame.setSize(yuvFrameSize);
							yuvConvertor.convertABGRToYUVI420(buff, frame.getData(),rowStride, config.width, config.height);
							frame.timestamp = ts;
							if (null != extraListener) {
								extraListener.onFrame(frame);
							}
							if (null != dataListener&&!dataListener.acceptsTexture) {
								dataListener.onFrame(frame);
							}
						}
						image.close();
					} catch (Exception e) {
						// Any failure switches drawFrame to the GL read-back path for all later
						// frames.
						imageReaderMode = false;
						e.printStackTrace();
					}
				}
			}, null);
			// The window surface shares eglContext so the caller's texture id is valid when drawn
			// into it.
			surfaceEnv = new EglEnvironment(new EglEnvironment.ContextSource(eglContext),
					EglContextHolder.CONFIG_SURFACE);
			surfaceShareContext = eglContext;
			surfaceEnv.createSurface(imageSurface);
			surfaceEnv.makeCurrent();
			if (null == videoDrawFilter) {
				videoDrawFilter = new VideoDrawFilter();
				videoDrawFilter.init();
				// Input and output sizes are equal, so the filter keeps its full-screen vertices.
				videoDrawFilter.setSize(config.width, config.height, config.width, config.height);
			}
		} else {

			// 兼容 config 设置尺寸改变的情况
			if (config.width != imageReader.getWidth() || config.height != imageReader.getHeight()
					|| eglContext != surfaceShareContext) {

				// The filter's GL objects belong to the old shared context, so it is released with
				// that context current; if only the size changed it is kept.
				if (null != videoDrawFilter && eglContext != surfaceShareContext) {
					surfaceEnv.makeCurrent();
					videoDrawFilter.release();
					videoDrawFilter = null;
				}
				if (null != surfaceEnv) {
					surfaceEnv.release();
					surfaceEnv = null;
				}

				if (null != imageReader) {
					imageReader.close();
					imageReader = null;
				}
				if (null != imageSurface) {
					imageSurface.release();
					imageSurface = null;
				}

				// The recursive call rebuilds with the new values and draws, so the return
				// prevents a second draw.
				setupImageReader(textureId, flipped);
				return;
			}
			surfaceEnv.makeCurrent();
		}
		drawByFilter(textureId, flipped);
	}

	/**
	 * swapBuffers hands the rendered frame to the ImageReader; the context is detached afterward
	 * even when drawing throws.
	 */
	private void drawByFilter(int textureId, boolean flipped) {
		try {
			videoDrawFilter.setFlipped(flipped);
			videoDrawFilter.setSize(config.width, config.height, config.width, config.height);
			videoDrawFilter.draw(textureId);
			surfaceEnv.swapBuffers();
		} catch (RuntimeException e) {
			ALog.e(TAG, "drawByFilter failed", e);
		}
		surfaceEnv.detachCurrent();
	}

	/**
	 * Renders the texture into rgbaBuffer (width*height*4 bytes, reused across frames) through
	 * YuvGlDrawer, converts it to I420 and delivers it with the given timestamp to the extra
	 * listener and to a data listener that does not take textures.
	 */
	private void drawGlFrame(int textureId, float[] matrix, long timestamp, boolean flipped) {
		if (null == rgbaBuffer) {
			rgbaBuffer = ByteBuffer.allocateDirect(rgbaFrameSize);
		}
		rgbaBuffer.rewind();
		if (null == rgbaReader) {
			rgbaReader = new YuvGlDrawer(new EglEnvironment.ContextSource(eglContext), flipped);
		}
		rgbaReader.setFlipped(flipped);
		rgbaReader.drawToBuffer(rgbaBuffer, config.width, config.height, config.width, textureId, matrix);
		rgbaReader.detachCurrent();

		if (null == yuvConvertor) {
			yuvConvertor = new YuvConvertor();
		}
		rgbaBuffer.rewind();
		Packet frame = Packet.obtain(yuvFrameSize);
		frame.setSize(yuvFrameSize);
		yuvConvertor.convertABGRToI420(rgbaBuffer.array(), frame.getData(),rgbaFrameSize, config.width, config.height, config.width, config.height);
		frame.timestamp = timestamp;
		if (null != extraListener) {
			extraListener.onFrame(frame);
		}
		if (null != dataListener&&!dataListener.acceptsTexture) {
			dataListener.onFrame(frame);
		}
	}

	private void drawFrame(int textureId, long timestamp) {
		// Neither path flips the image.
		if (imageReaderMode) {
			setupImageReader(textureId, false);
		} else {
			drawGlFrame(textureId, IDENTITY_MATRIX, timestamp, false);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_EGL_INIT: {
				threadReady = true;
				break;
			}
			case MSG_EGL_RELEASE_FRAME: {
				Packet frame = (Packet) msg.obj;
				TextureFrame textureFrame = (TextureFrame) frame.attachment;
				// listeners that take textures get the frame as is, the others get a converted YUV frame
				boolean needRelease = (dataListener==null||!dataListener.acceptsTexture);
				// The added reference keeps the frame out of the pool while the listener holds it;
				// e.g. a pooled frame at refCount 0 with both listeners set goes to 2, the draw
				// below gives one back, and 1 remains until the listener's reference is returned.
				if (dataListener != null && dataListener.acceptsTexture) {
					textureFrame.refCount.incrementAndGet();
					dataListener.onFrame(frame);
				}
				if (extraListener != null) {
					// The extra listener needs the converted YUV frame, so it forces the draw even
					// when the data listener took the texture.
					needRelease = true;
				}

				if (needRelease) {
					textureFrame.refCount.incrementAndGet();
					drawFrame(textureFrame.textureId, frame.timestamp);
					returnTextureFrame(textureFrame);
				}
				// Clears the packet from the message before the looper recycles it.
				msg.obj = null;
				break;
			}
			case MSG_EGL_INPUT: {
				Packet frame = (Packet) msg.obj;
				ArrayList<?> yuvData = (ArrayList<?>) frame.extra;
				if (null == glEnvironment) {
					textureUploader = new YuvTextureRenderer.YuvTextureSet();
					glEnvironment = new EglEnvironment(null, EglContextHolder.CONFIG_PBUFFER);
					glEnvironment.createDummySurface();

					glEnvironment.makeCurrent();
					// Alignment 1 lets plane rows of any byte width upload without GL expecting
					// 4-byte row padding.
					GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
				}

				glEnvironment.makeCurrent();
				// Frames from YUV input carry this thread's context, so eglContext follows it;
				// frames tagged with another context are then freed instead of reused when
				// returned.
				EGLContext currentCtx = EGL14.eglGetCurrentContext();
				if (!currentCtx.equals(eglContext)) {
					ALog.i(TAG, "mEglContext changed : " + eglContext + " --> " + currentCtx);
					eglContext = currentCtx;
				}

				ByteBuffer[] yuvPlanes = (ByteBuffer[]) yuvData.get(0);
				int[] yuvStrides = (int[]) yuvData.get(1);
				int format = (Integer) yuvData.get(2);
				int width = (Integer) yuvData.get(3);
				int height = (Integer) yuvData.get(4);
				TextureFrame textureFrame = (TextureFrame) frame.attachment;

				int textureId = drawYuv(width, height, yuvStrides, yuvPlanes, format);
				// A failed draw yields -1; the frame goes back to the pool and the packet is not
				// delivered.
				if (textureId < 0) {
					returnTextureFrame(textureFrame);
				} else {
					textureFrame.textureId = textureId;
					textureFrame.eglContext = eglContext;
					frame.type = TYPE_TEXTURE;
					Message drawMsg = textureHandler.obtainMessage(MSG_EGL_RELEASE_FRAME);
					drawMsg.obj = frame;
					// Front of queue so this frame is delivered before any later input still
					// waiting.
					textureHandler.sendMessageAtFrontOfQueue(drawMsg);
				}
				break;
			}
			case MSG_EGL_STOP: {
				// GL objects are freed on the thread that made them before the looper quits.
				if (null != glEnvironment) {
					glEnvironment.release();
					glEnvironment = null;
				}
				if (null != drawFilter) {
					drawFilter.destroy();
					drawFilter = null;
				}
				if (textureIds != null) {
					GLES20.glDeleteTextures(3, textureIds, 0);
					textureIds = null;
				}
				HandlerThread thread = (HandlerThread) msg.obj;
				thread.quit();
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	/**
	 * Uploads a YUV frame given as ByteBuffer planes and draws it, returning the output texture id or -1.
	 */
	private int drawYuv(int width, int height, int[] strides, ByteBuffer[] yuvPlanes, int format) {
		int textureId = -1;
		try {
			glEnvironment.makeCurrent();
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			// Three textures are made once and reused for every frame.
			if (textureIds == null) {
				textureIds = new int[3];
				for (int i = 0; i < 3; i++) {
					textureIds[i] = TextureFactory.generateTexture(GLES20.GL_TEXTURE_2D);
				}
			}
			textureUploader.uploadYuvData(textureIds, width, height, strides, yuvPlanes);
			if (null == drawFilter) {
				drawFilter = new YuvFilter();
				drawFilter.init();
			}

			// The output is always config.width by config.height, whatever the input size.
			drawFilter.onOutputSizeChanged(config.width, config.height);
			drawFilter.onDisplaySizeChanged(config.width, config.height);

			// Coordinates depend only on the format, so they are fetched again only when it
			// changes.
			if (null == texCoordBuffer || lastFormat != format) {
				lastFormat = format;
				texCoordBuffer = TextureFrame.getTextureCoords(format);
			}
			drawFilter.setTextureCoords(texCoordBuffer);
			textureId = drawFilter.drawYuvTextures(textureIds);

			glEnvironment.swapBuffers();
		} catch (RuntimeException e) {
			ALog.e(TAG, "drawYuv failed", e);
		}
		return textureId;
	}

	@Override
	public void setDataListener(FrameListener listener) {
		ALog.d(TAG, "setDataListener " + listener);
		synchronized (listenerLock) {
			// The throttle is reset to config.fps each time the data listener is replaced.
			throttle.setFrameRate(config.fps);
			this.dataListener = listener;
		}
		ALog.d(TAG, "setDataListener done ...");
	}

	@Override
	public void setExtraListener(FrameListener listener) {
		synchronized (listenerLock) {
			this.extraListener = listener;
		}
	}

	/**
	 * Frees the frame and lowers the count when it carries another context, the source is stopped,
	 * or more frames exist than the cap allows; otherwise drops one reference and requeues the
	 * frame once none remain. Example: with two references out, the first return leaves 1 and
	 * keeps the frame out, the second reaches 0 and queues it.
	 */
	public void returnTextureFrame(TextureFrame frame) {
		if (frame.eglContext == null || frame.eglContext.equals(eglContext) == false || !started || cachedFrameCount > maxCachedFrames) {
			frame.release();
			synchronized (frameQueue) {
				cachedFrameCount--;
			}
			ALog.i(TAG, "release TextureFrame, new count is : " + cachedFrameCount);
			ALog.i(TAG, "returnTextureFrame mEglContext changed  : " + frame.eglContext + " --> " + eglContext);
		} else {
			int refCount=frame.refCount.decrementAndGet();
			if (refCount > 0) {
				return;
			}
			// refCount is zero or below here; it is set to zero so a requeued frame starts fresh.
			frame.refCount.set(0);
			frameQueue.offer(frame);
		}
	}

	@Override
	public synchronized boolean input(Packet frame) {
		// Packets dropped for state, frame rate or lack of listeners are released here.
		if (!started || throttle.shouldDropFrame()) {
			frame.release();
			return false;
		}

		if (dataListener == null && extraListener == null) {
			frame.release();
			return false;
		}

		switch (frame.type) {
			case TYPE_FRAME: {
				// Ready frames skip the texture thread and reach both listeners on the caller's
				// thread.
				if (extraListener != null)
					extraListener.onFrame(frame);
				if (dataListener != null)
					dataListener.onFrame(frame);
				return true;
			}
			case TYPE_YUV_BUFFERS: {
				if (textureThread == null) {
					textureThread = new HandlerThread(TAG) {
						@Override
						protected void onLooperPrepared() {
							// Raises the thread's priority one step above its current level.
							Process.setThreadPriority(Process.getThreadPriority(Process.myTid()) + Process.THREAD_PRIORITY_MORE_FAVORABLE);
						}
					};
					textureThread.start();
					textureHandler = new Handler(textureThread.getLooper(), this);
					textureHandler.sendEmptyMessage(MSG_EGL_INIT);
				}

				if (!threadReady) {
					return false;
				}

				// Reuses an idle frame; a new one is created only while fewer than maxCachedFrames
				// exist.
				TextureFrame textureFrame = frameQueue.poll();
				if (null == textureFrame) {
					if (cachedFrameCount >= maxCachedFrames) {
						ALog.i(TAG, "cached TextureFrame count has reached max count, ignore this frame, current cached count is : " + cachedFrameCount);
						return false;
					} else {
						textureFrame = new TextureFrame(eglContext);
						textureFrame.create();
						textureFrame.releaseCallback = frameReleaseCallback;
						synchronized (frameQueue) {
							cachedFrameCount++;
						}
						ALog.i(TAG, "cach new TextureFrame new count is : " + cachedFrameCount);
					}
				}
				// For YUV input, this context is replaced on the texture thread once the planes
				// are drawn.
				textureFrame.eglContext = eglContext;
				frame.attachment = textureFrame;
				Message msg = textureHandler.obtainMessage(MSG_EGL_INPUT);
				msg.obj = frame;
				textureHandler.sendMessage(msg);
				return true;
			}
			case TYPE_TEXTURE: {

				// Texture input must come from a thread with a current EGL14 context; that context
				// is recorded so the ImageReader surface can share it.
				EGLContext currentContext = EGL14.eglGetCurrentContext();
				if (currentContext == null) {
					throw new RuntimeException(
							"there is  no android.opengl.EGLContext(EGL14 context) in current thread");
				}
				if (!currentContext.equals(eglContext)) {
					ALog.i(TAG, "input(Frame frame) mEglContext changed : " + eglContext + " --> " + currentContext);
					eglContext = currentContext;
				}

				if (textureThread == null) {
					textureThread = new HandlerThread(TAG) {
						@Override
						protected void onLooperPrepared() {
							Process.setThreadPriority(Process.getThreadPriority(Process.myTid()) + Process.THREAD_PRIORITY_MORE_FAVORABLE);
						}
					};
					textureThread.start();
					textureHandler = new Handler(textureThread.getLooper(), this);
					textureHandler.sendEmptyMessage(MSG_EGL_INIT);
				}

				if (!threadReady) {
					return false;
				}

				TextureFrame textureFrame = frameQueue.poll();
				if (null == textureFrame) {
					if (cachedFrameCount >= maxCachedFrames) {
						ALog.i(TAG, "cached TextureFrame count has reached max count, ignore this frame, current cached count is : " + cachedFrameCount);
						return false;
					} else {
						textureFrame = new TextureFrame(eglContext);
						textureFrame.create();
						textureFrame.releaseCallback = frameReleaseCallback;
						synchronized (frameQueue) {
							cachedFrameCount++;
						}
						ALog.i(TAG, "cach new TextureFrame new count is : " + cachedFrameCount);
					}
				}

				textureFrame.eglContext = eglContext;
				textureFrame.extraValue = (Integer) (frame.extra);
				frame.extra = null;
				textureFrame.setSize(config.width, config.height);
				// The Integer texture id in attachment moves into the TextureFrame, and attachment
				// then points at that frame for handleMessage.
				textureFrame.setTexture((Integer) (frame.attachment));
				frame.attachment = textureFrame;
				Message msg = textureHandler.obtainMessage(MSG_EGL_RELEASE_FRAME);
				msg.obj = frame;
				textureHandler.sendMessage(msg);
				return true;
			}
			default: {
				return false;
			}
		}
	}
}
