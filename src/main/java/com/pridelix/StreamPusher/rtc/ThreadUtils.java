/*
 * Blocking helpers for handler threads: run a task on a handler's thread and wait, or stop a
 * HandlerThread and join it. Both keep waiting through interrupts and restore the interrupt flag
 * afterwards.
 */
package com.pridelix.StreamPusher.rtc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class ThreadUtils {
    /** Runs the task on the handler's thread and waits for it, whatever interrupts come meanwhile. */
    public static void invokeAtFrontUninterruptibly(Handler handler, final Runnable task) {
        // When already on the handler's thread the task runs inline, because posting and waiting
        // there would block forever.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            task.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        // A RuntimeException from the task is carried back and rethrown on the caller's thread
        // after the wait.
        final RuntimeException[] failure = new RuntimeException[1];
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    failure[0] = e;
                }
                done.countDown();
            }
        });
        awaitUninterruptibly(done);
        if (failure[0] != null) throw failure[0];
    }

    static void awaitUninterruptibly(CountDownLatch latch) {
        boolean interrupted = false;
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }

    /** Quits the thread's looper after what is queued and waits for the thread to end. */
    public static void waitForThread(HandlerThread thread) {
        if (thread == null) return;
        Looper looper = thread.getLooper();
        // getLooper returns null for a HandlerThread that is not alive, so there is nothing to
        // quit.
        if (looper != null) looper.quitSafely();
        boolean interrupted = false;
        // Loops because an interrupted join returns early while the thread is still alive.
        while (thread.isAlive()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) Thread.currentThread().interrupt();
    }
}
