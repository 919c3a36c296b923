/*
 * This stub decodes only QR codes, whereas the library's default format list covers every format
 * ZXing supports; it also fixes the display at 90 degrees and decodes each preview frame whole.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Code Scanner (com.budiyev.android.codescanner, not served): shows the back camera in the scanner view
 * and decodes QR codes from its preview frames with ZXing on a worker thread.
 */
public class CodeScanner {
    private final CodeScannerView view;
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    private ScanMode scanMode = ScanMode.SINGLE;
    private DecodeCallback decodeCallback;
    private Camera camera;
    private volatile boolean decoding;

    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
    }

    public void setScanMode(ScanMode mode) { scanMode = mode; }

    public void setDecodeCallback(DecodeCallback callback) { decodeCallback = callback; }

    /** Opens the camera if needed and starts the preview once the view's surface exists. */
    public void startPreview() {
        SurfaceHolder holder = view.surface.getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) open(holder);
        else holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                h.removeCallback(this);
                open(h);
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {}

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {}
        });
    }

    public void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void releaseResources() {
        stopPreview();
        if (camera != null) camera.release();
        camera = null;
    }

    private void open(SurfaceHolder holder) {
        try {
            if (camera == null) camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback((data, cam) -> decode(data, cam));
            camera.startPreview();
        } catch (Exception e) {
            releaseResources();
        }
    }

    private void decode(byte[] data, Camera cam) {
        if (scanMode == ScanMode.PREVIEW || decoding || decodeCallback == null) return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        decoding = true;
        decoder.execute(() -> {
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
                if (scanMode == ScanMode.SINGLE) view.post(this::stopPreview);
                decodeCallback.onDecoded(result);
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                reader.reset();
                decoding = false;
            }
        });
    }
}
