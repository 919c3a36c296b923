/*
 * Bounded byte queue of PCM packets between a writer and a reader, guarded by one lock. write
 * blocks while more than maxQueuedBytes are queued, and a read that removes data wakes it. read
 * never waits: it returns null when the queue is empty or the thread is interrupted. Otherwise it
 * returns up to max bytes gathered across chunks.
 */
package com.pridelix.StreamPusher.audio.filter;

import com.pridelix.StreamPusher.audio.AudioSource;
import com.pridelix.StreamPusher.packet.DataPacket;
import com.pridelix.StreamPusher.packet.Packet;

import java.util.LinkedList;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BgmBuffer {
    private LinkedList<Packet> chunks = new LinkedList<Packet>();
    private int queuedBytes = 0;
    /**
     * Writers wait only while the total exceeds this, so one packet can push the total past it.
     */
    private int maxQueuedBytes = AudioSource.chunkSize * 4;   // 默认最多缓存4帧

    private final ReentrantLock lock = new ReentrantLock(false);

    private final Condition notFull = lock.newCondition();

    private Packet dequeue(int max) throws InterruptedException {
        lock.lockInterruptibly();
        try {
            Packet chunk = chunks.peek();
            if (chunk == null) {
                return null;
            }

            // if (data.length() < max), keep poll data
            int remaining = max;
            DataPacket data = DataPacket.obtain(max);
            // Example with chunks of 1000 and 3000 bytes and max 2048: the first chunk is taken
            // whole, leaving 1048. The second chunk is longer, so 1048 bytes are copied and its
            // offset is advanced, leaving it queued.
            while (chunk != null) {
                if (chunk.length() > remaining) {
                    data.write(chunk.data(), chunk.offset(), remaining);
                    chunk.setOffset(chunk.offset() + remaining);
                    break;
                }
                // Reached only when the chunk exactly fills the remainder, so it is consumed and
                // released.
                if (chunk.length() >= remaining) {
                    data.write(chunk.data(), chunk.offset(), remaining);
                    chunks.poll();
                    chunk.release();
                    break;
                }

                remaining -= chunk.length();
                data.write(chunk.data(), chunk.offset(), chunk.length());
                chunks.poll();
                chunk.release();

                chunk = chunks.peek();
            }

            queuedBytes -= data.length();

            if (queuedBytes < maxQueuedBytes) {
                notFull.signal();
            }

            return data;
        } finally {
            lock.unlock();
        }
    }

    public Packet read(int max) {
        try {
            return dequeue(max);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public void clear() {
        lock.lock();
        try {
            for (Packet chunk : chunks) {
                chunk.release();
            }
            chunks.clear();
            queuedBytes = 0;
            // Wakes writers blocked on a full queue, since the count is now zero.
            if (lock.hasWaiters(notFull))
                notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }

    private void enqueueWait(Packet p) throws InterruptedException {
        lock.lockInterruptibly();
        try {
            while (queuedBytes > maxQueuedBytes) {
                notFull.await();
            }
            if (chunks.offer(p)) {
                queuedBytes += p.length();
            }
        } finally {
            lock.unlock();
        }
    }

    public void write(Packet p, boolean mix) {
        if (p == null) {
            return ;
        }
        if (p.length() == 0) {
            p.release();
            return ;
        }

        try {
            enqueueWait(p);
        } catch (InterruptedException e) {
            p.release();
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }
    }
}
