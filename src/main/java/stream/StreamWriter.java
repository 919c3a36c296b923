/*
 * Adapts an OutputStream to the Transport write contract. Each byte range passes straight through,
 * and any IOException becomes a TransportException.
 */
package stream;

import java.io.IOException;
import java.io.OutputStream;

import transport.Transport;
import transport.TransportException;

/** A transport that writes into an output stream. */
public class StreamWriter extends Transport {
    private final OutputStream out;

    public StreamWriter(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws TransportException {
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            // Only the exception's text survives, because TransportException takes a message and
            // the IOException is not kept as a cause.
            throw new TransportException(e.toString());
        }
    }
}
