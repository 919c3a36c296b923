/*
 * Serializable factory that wraps a given Transport in a new BaseProtocol.
 */
package protocol;

import java.io.Serializable;

import transport.Transport;

public interface ProtocolFactory extends Serializable {
    BaseProtocol createProtocol(Transport transport);
}
