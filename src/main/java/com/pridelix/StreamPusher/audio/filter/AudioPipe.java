/*
 * Fans one stream of formats and data out to a list of sinks. The latest format is kept and
 * replayed to sinks added later, so every sink gets a format before the data that follows. A sink
 * already in the list is not added twice.
 */
package com.pridelix.StreamPusher.audio.filter;

import java.util.LinkedList;
import java.util.List;

public class AudioPipe<F, D> {
    private List<AudioSinkBase<F, D>> listeners;
    private F format;

    public AudioPipe() {
        listeners = new LinkedList<AudioSinkBase<F, D>>();
    }

    public void addListener(AudioSinkBase<F, D> listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
            if(format != null)
                listener.setFormat(format);
        }
    }

    public void setFormat(F format) {
        this.format = format;
        for (AudioSinkBase<F, D> sink : listeners) {
            sink.setFormat(format);
        }
    }

    /**
     * A null listener applies to all sinks. Each sink is closed, and it is removed only when
     * release is true.
     */
    public void removeListener(AudioSinkBase<F, D> listener, boolean release) {
        if (listener != null) {
            listener.close(release);
            if (release) {
                listeners.remove(listener);
            }
        } else {
            for (AudioSinkBase<F, D> sink : listeners) {
                sink.close(release);
            }
            if (release) {
                listeners.clear();
            }
        }
    }

    public void dispatch(D data) {
        for (AudioSinkBase<F, D> sink : listeners) {
            sink.onData(data);
        }
    }

    public void setSink(AudioSinkBase<F, D> sink) {
        addListener(sink);
    }

    public void onFormat(F format) {
        setFormat(format);
    }

    public void onFormatChanged(F format) {
        setFormat(format);
    }

    public void onData(D data) {
        dispatch(data);
    }

    public void write(D data) {
        dispatch(data);
    }

    public void onStateChanged(boolean state) {
        for (AudioSinkBase<F, D> sink : listeners) {
            sink.onStateChanged(state);
        }
    }

    public void onEnd(boolean close) {
        removeAllListeners(close);
    }

    public void removeAllListeners(boolean release) {
        removeListener(null, release);
    }
}
