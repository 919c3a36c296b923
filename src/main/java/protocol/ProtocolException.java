/*
 * Encoding exception for protocol errors, with a protected depth that starts at zero.
 */
package protocol;

import app.codec.EncodingException;

public class ProtocolException extends EncodingException {
   protected int depth = 0;

   public ProtocolException(String message) {
      super(message);
   }
}
