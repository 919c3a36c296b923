/*
 * Turns a measured delay into a drop level and prunes a packet queue to match. computeDropLevel
 * updates the shared level, and dropFrames applies whatever level it is given, testing the
 * constants from highest to lowest with >=, so any value at or above a threshold takes that
 * branch. The instance is a lazily created singleton, and pendingRemoval is a scratch list reused
 * by both pruning methods.
 */
package com.pridelix.StreamPusher.utils;

import com.pridelix.StreamPusher.packet.Packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public class NetworkEstimator {

    private List<Packet> pendingRemoval = new ArrayList<>();

    public static final int DROP_NOTHING = 0;
    public static final int DROP_VIDEO = 32;
    public static final int DROP_ALL_VIDEO = 64;
    public static final int DROP_ALL = 128;

    private long memoryReserveMb = 50;    //预分配的内存
    private long maxMemoryMb = memoryReserveMb;
    private int dropLevel = DROP_NOTHING;

    private static NetworkEstimator instance;

    private boolean hasVideoFrame = false;

    public static synchronized NetworkEstimator getInstance() {
        if (instance == null) {
            instance = new NetworkEstimator();
        }
        return instance;
    }

    private NetworkEstimator() {
        maxMemoryMb = Runtime.getRuntime().maxMemory() / 1024 / 1024;
        // The heap limit in MB less the 50 MB reserve, floored at 0; a 256 MB heap gives 206.
        maxMemoryMb = Math.max(maxMemoryMb - memoryReserveMb, 0);
        ALog.d("NetworkEstimator", "mMaxMemory: " + maxMemoryMb);
    }

    /**
     * Removes type-0 packets queued after a type-1 packet. hasVideoFrame is cleared at the start
     * of each call, so only type-0 packets behind a type-1 packet in this queue are removed. Packets
     * are collected first and removed after the scan.
     */
    private int dropAudioAfterVideo(Queue<Packet> packets){
        pendingRemoval.clear();
        hasVideoFrame = false;
        Iterator iter = packets.iterator();
        while(iter.hasNext()) {
            Packet temp = (Packet)iter.next();
            // A null entry ends the scan, and later packets are kept.
            if(temp == null ) break;
            if(temp.type == 1) {
                hasVideoFrame = true;
            }
            else if(temp.type == 0) {
                if(hasVideoFrame) pendingRemoval.add(temp);
            }
        }
        // Removal uses Queue.remove(Object), which deletes the first element equal to each
        // collected packet.
        for (int i = 0; i < pendingRemoval.size(); i++) {
            packets.remove(pendingRemoval.get(i));
        }
        return pendingRemoval.size();
    }

    public int computeDropLevel(long delay) {
        int level = DROP_NOTHING;
        // Between 1000 and 2000 ms no branch runs, so the previous level is kept: after a 2500 ms
        // delay sets DROP_VIDEO, a 1500 ms delay still returns DROP_VIDEO. Only DROP_NOTHING,
        // DROP_VIDEO and DROP_ALL are produced here.
        if (delay > 20000) {
            level = DROP_ALL;
            dropLevel = level;
        } else if (delay > 2000) {
            level = DROP_VIDEO;
            dropLevel = level;
        } else if (delay <= 1000) {
            level = DROP_NOTHING;
            dropLevel = level;
        }
        return dropLevel;
    }

    private int dropAudioAndVideo(Queue<Packet> packets){
        pendingRemoval.clear();
        Iterator iter = packets.iterator();
        while(iter.hasNext()) {
            Packet temp = (Packet)iter.next();
            // Type-0 and type-1 packets are removed wherever they sit, and packets of any other
            // type stay.
            if(temp.type == 1 || temp.type == 0) {
                pendingRemoval.add(temp);
            }
        }
        for (int i = 0; i < pendingRemoval.size(); i++) {
            packets.remove(pendingRemoval.get(i));
        }
        return pendingRemoval.size();
    }

    public void dropFrames(int dropLevel, Queue<Packet> packets) {
        if (dropLevel >= DROP_ALL) {
            //drop all
            ALog.e("NetworkEstimator", "DROP_ALL");
            // Clears every packet, whatever its type.
            packets.clear();

        } else if (dropLevel >= DROP_ALL_VIDEO) {
            //drop all video
            ALog.e("NetworkEstimator", "DROP_ALL_VIDEO");
            dropAudioAndVideo(packets);

        } else if (dropLevel >= DROP_VIDEO) {
            //drop video
            ALog.e("NetworkEstimator", "DROP_VIDEO");
            dropAudioAfterVideo(packets);
        }
    }
}
