/*
 * Draws a texture onto whichever EGL surface is current, through a StickerRenderer fed with a quad
 * and texture coordinates kept in direct float buffers. setSize scales the quad so content of one
 * aspect ratio fills an output of another, cropping the overflow, and setFlipped swaps between two
 * texture coordinate sets.
 */
package com.pridelix.StreamPusher.video;

import com.pridelix.StreamPusher.filter.gl.CoordinateUtil;
import com.pridelix.StreamPusher.filter.gl.Rotation;
import com.pridelix.StreamPusher.filter.gl.StickerRenderer;
import com.pridelix.StreamPusher.utils.ALog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

/**
 * 用于将给定纹理绘制到当前的 EGL surface 上
 *
 */

public class VideoDrawFilter {

	/**
	 * Direct, native-order buffers as GL vertex attributes need; each float takes 4 bytes.
	 */
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	private int displayWidth = 0;
	private int displayHeight = 0;
	private int outputWidth = 0;
	private int outputHeight = 0;
	private StickerRenderer drawFilter = new StickerRenderer();

	/**
	 * Tracks which coordinate set textureBuffer holds, so setFlipped rewrites it only on a change.
	 */
	private boolean flipped ;
	/**
	 * 生成一个VideoDrawFilter实例
	 */
	public VideoDrawFilter() {
		vertexBuffer = ByteBuffer
				.allocateDirect(CoordinateUtil.DEFAULT_VERTICES.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		vertexBuffer.put(CoordinateUtil.DEFAULT_VERTICES).position(0);

		textureBuffer = ByteBuffer
				.allocateDirect(CoordinateUtil.DEFAULT_TEXTURE_COORDS.length * 4)
				.order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		// Starts with the unflipped set, matching flipped being false.
		textureBuffer.put(CoordinateUtil.getTextureCoords(Rotation.NORMAL, false, true)).position(0);
		flipped = false;
	}

	/**
	 * 释放资源
	 */
	public synchronized void release() {
		if (drawFilter != null) {
			drawFilter.destroy();
			drawFilter = null;
		}
		if (vertexBuffer != null) {
			vertexBuffer.clear();
			vertexBuffer = null;
		}

		if (textureBuffer != null) {
			textureBuffer.clear();
			textureBuffer = null;
		}
	}

	/**
	 * 必须在与显示内容相同的GL线程上用
	 */
	public void init() {
		drawFilter.init();
	}

	/**
	 * @param textureId 纹理id
	 */
	public void draw(int textureId) {
		drawFilter.onDrawFrame(textureId, vertexBuffer, textureBuffer);
	}

	public void setSize(int displayWidth, int displayHeight, int outputWidth, int outputHeight) {
		// Unchanged sizes return early, so calling this every frame does no work.
		if(this.displayWidth == displayWidth && this.displayHeight == displayHeight
				&& this.outputWidth == outputWidth && this.outputHeight == outputHeight) {
			return;
		}
		ALog.e("VideoDrawFilter", "width = " + displayWidth + " , height " + displayHeight);
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		this.outputWidth = outputWidth;
		this.outputHeight = outputHeight;

		drawFilter.onOutputSizeChanged(outputWidth, outputHeight);
		drawFilter.onDisplaySizeChanged(this.displayWidth, this.displayHeight);

		// Equal aspect ratios, or any zero size, keep the full-screen quad; the zero checks also
		// keep the divisions below from dividing by zero.
		if(displayWidth * outputHeight == displayHeight * outputWidth || displayWidth == 0
				|| displayHeight == 0 || outputWidth == 0 || outputHeight == 0) {
			vertexBuffer.clear();
			vertexBuffer.put(CoordinateUtil.DEFAULT_VERTICES).position(0);
			return;
		}
		float ratioX = 1f;
		float ratioY = 1f;
		// Example: display 640x480 (1.33) and output 1280x720 (1.78) give ratioX =
		// 480*1280/(720*640) = 1.33, so the quad spans -1.33 to 1.33 and the sides are cropped; a
		// narrower output enlarges ratioY instead.
		if(outputWidth / (float)outputHeight > displayWidth / (float)displayHeight) {
			ratioX = (float) displayHeight * outputWidth / (outputHeight * displayWidth);
		} else {
			ratioY = (float) displayWidth * outputHeight / (outputWidth * displayHeight);
		}

		vertexBuffer.clear();
		float[] VERTICES = {
				-ratioX, -ratioY,
				ratioX, -ratioY,
				-ratioX, ratioY,
				ratioX, ratioY
		};
		vertexBuffer.put(VERTICES).position(0);

		Arrays.toString(VERTICES);
	};

	public void setFlipped(boolean flipV) {
		if (this.flipped == flipV) {
			return;
		}
		this.flipped = flipV;
		float[] flipTex=null;
		// flipV selects the flipped coordinate set; the buffer is overwritten in place from
		// position 0.
		if (this.flipped) {
			flipTex=CoordinateUtil.getTextureCoords(Rotation.NORMAL, true, true);
			textureBuffer.put(flipTex).position(0);
		} else {
			flipTex=CoordinateUtil.getTextureCoords(Rotation.NORMAL, false, true);
			textureBuffer.put(flipTex).position(0);
		}
	}
}
