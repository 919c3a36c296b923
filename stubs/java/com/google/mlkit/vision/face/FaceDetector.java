package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit face detection (not served): finds faces with the platform's android.media.FaceDetector on a worker thread.
 * A face's box is centred between the eyes, twice the eye distance wide and 2.5 times high.
 */
public class FaceDetector {
    private static final int MAX_FACES = 5;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) { this.options = options; }

    public Task<List<Face>> process(InputImage image) {
        TaskCompletionSource<List<Face>> result = new TaskCompletionSource<>();
        worker.execute(() -> {
            try {
                Bitmap src = image.getBitmap();
                int scale = options.performanceMode == FaceDetectorOptions.PERFORMANCE_MODE_FAST ? 2 : 1;
                // android.media.FaceDetector needs an even width and an RGB_565 bitmap, hence the
                // mask and the copy; halving in fast mode is this stub's own, not ML Kit's.
                int w = (src.getWidth() / scale) & ~1, h = src.getHeight() / scale;
                Bitmap b = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.RGB_565, false);
                android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
                int n = new android.media.FaceDetector(w, h, MAX_FACES).findFaces(b, found);
                List<Face> faces = new ArrayList<>();
                PointF mid = new PointF();
                for (int i = 0; i < n; i++) {
                    found[i].getMidPoint(mid);
                    float d = found[i].eyesDistance() * scale;
                    float x = mid.x * scale, y = mid.y * scale;
                    // The box comes from the eyes alone: a midpoint of (100,100) with eyes 40
                    // apart at scale 1 gives (60,60)-(140,160).
                    faces.add(new Face(new Rect((int) (x - d), (int) (y - d), (int) (x + d), (int) (y + 1.5f * d))));
                }
                result.setResult(faces);
            } catch (RuntimeException e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    public void close() { worker.shutdown(); }
}
