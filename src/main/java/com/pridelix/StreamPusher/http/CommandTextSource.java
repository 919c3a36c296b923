package com.pridelix.StreamPusher.http;

/** A request body that renders itself as text. */
public interface CommandTextSource {
    String toCommandText();
}
