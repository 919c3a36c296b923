/*
 * Declares the write operations a protocol implementation must supply: primitives, strings,
 * binary, and begin/end markers for fields, lists, maps, structs and messages. Subclasses choose
 * the byte layout and send the bytes through the protected transport.
 */
package protocol;

import app.codec.EncodingException;

import java.nio.ByteBuffer;

import transport.Transport;
import transport.TransportException;

public abstract class BaseProtocol {
   /**
    * Assigned by the constructor without a null check, and used by subclasses for all output.
    */
   protected Transport transport;

   protected BaseProtocol(Transport transport) {
      this.transport = transport;
   }

   public abstract void writeBinary(ByteBuffer buffer) throws TransportException;

   public abstract void writeBool(boolean value) throws TransportException;

   public abstract void writeDouble(double value) throws TransportException;

   public abstract void writeFieldBegin(FieldHeader field) throws TransportException;

   public abstract void writeFieldStop() throws TransportException;

   public abstract void writeI32(int value) throws TransportException;

   public abstract void writeI64(long value) throws TransportException;

   public abstract void writeListBegin(ListHeader list) throws TransportException;

   public abstract void writeListEnd();

   public abstract void writeMapBegin(MapHeader map) throws TransportException;

   public abstract void writeMapEnd();

   public abstract void writeMessageEnd();

   public abstract void writeStructBegin(StructHeader struct);

   public abstract void writeStructEnd();

   public abstract void writeString(String value) throws EncodingException;
}
