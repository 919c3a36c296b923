/*
 * Writes values in big-endian binary straight to the transport, splitting integers high byte first
 * into small scratch arrays that are reused on every call. Doubles travel as their I64 bit
 * pattern, and strings and binary blobs as an I32 length followed by the raw bytes. Field, list
 * and map headers are type bytes plus an id or size. The end and struct markers write nothing. A
 * nested factory builds instances from stored settings.
 */
package protocol;

import app.codec.EncodingException;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import transport.Transport;
import transport.TransportException;

public class BinaryProtocol extends BaseProtocol {
   private static final StructHeader emptyStruct = new StructHeader();
   private byte[] eightBytes = new byte[8];
   private byte[] eightBytesIn = new byte[8];
   private byte[] fourBytes = new byte[4];
   private byte[] fourBytesIn = new byte[4];
   protected boolean hasVersion = false;
   private byte[] oneByte = new byte[1];
   private byte[] oneByteIn = new byte[1];
   protected boolean strictRead = true;
   protected boolean strictWrite = false;
   private byte[] twoBytes = new byte[2];
   private byte[] twoBytesIn = new byte[2];
   protected int version;

   public BinaryProtocol(Transport transport, boolean strictWrite, boolean strictRead) {
      super(transport);
      this.strictWrite = strictWrite;
      this.strictRead = strictRead;
   }

   /**
    * Sets version and flips hasVersion to true. The factory calls this only for a non-zero
    * version.
    */
   public void setVersion(int version) {
      this.version = version;
      this.hasVersion = true;
   }

   public void writeByte(byte value) throws TransportException {
      byte[] buffer = this.oneByte;
      buffer[0] = value;
      this.transport.write(buffer, 0, 1);
   }

   public void writeI16(short value) throws TransportException {
      byte[] buffer = this.twoBytes;
      // For example, 0x1234 gives the bytes 0x12 and 0x34. The & 255 keeps only the low eight bits
      // of each shifted value.
      buffer[0] = (byte)(value >> 8 & 255);
      buffer[1] = (byte)(value & 255);
      this.transport.write(buffer, 0, 2);
   }

   @Override
   public void writeDouble(double value) throws TransportException {
      // doubleToLongBits folds every NaN to one canonical bit pattern before the eight bytes are
      // written.
      this.writeI64(Double.doubleToLongBits(value));
   }

   @Override
   public void writeI32(int value) throws TransportException {
      byte[] buffer = this.fourBytes;
      // For example, 258 (0x00000102) is sent as 00 00 01 02. Negative values keep their
      // two's-complement bytes, so -1 becomes FF FF FF FF.
      buffer[0] = (byte)(value >> 24 & 255);
      buffer[1] = (byte)(value >> 16 & 255);
      buffer[2] = (byte)(value >> 8 & 255);
      buffer[3] = (byte)(value & 255);
      this.transport.write(buffer, 0, 4);
   }

   @Override
   public void writeI64(long value) throws TransportException {
      byte[] buffer = this.eightBytes;
      buffer[0] = (byte)((int)(value >> 56 & 255L));
      buffer[1] = (byte)((int)(value >> 48 & 255L));
      buffer[2] = (byte)((int)(value >> 40 & 255L));
      buffer[3] = (byte)((int)(value >> 32 & 255L));
      buffer[4] = (byte)((int)(value >> 24 & 255L));
      buffer[5] = (byte)((int)(value >> 16 & 255L));
      buffer[6] = (byte)((int)(value >> 8 & 255L));
      buffer[7] = (byte)((int)(value & 255L));
      this.transport.write(buffer, 0, 8);
   }

   @Override
   public void writeMessageEnd() {
   }

   @Override
   public void writeString(String value) throws EncodingException {
      try {
         // The length prefix counts UTF-8 bytes, not chars. "é" is one char but two bytes, so 2 is
         // written.
         byte[] bytes = value.getBytes("UTF-8");
         this.writeI32(bytes.length);
         this.transport.write(bytes, 0, bytes.length);
      } catch (UnsupportedEncodingException e) {
         // Every JVM must support UTF-8, so this branch only converts the checked exception.
         throw new EncodingException("JVM DOES NOT SUPPORT UTF-8");
      }
   }

   @Override
   public void writeBinary(ByteBuffer buffer) throws TransportException {
      // Writes only the bytes from position to limit, offset by arrayOffset, and leaves position
      // unchanged. For example, position 2 and limit 10 send length 8 followed by eight bytes.
      // array() throws unless the buffer has an accessible backing array.
      int length = buffer.limit() - buffer.position();
      this.writeI32(length);
      this.transport.write(buffer.array(), buffer.position() + buffer.arrayOffset(), length);
   }

   @Override
   public void writeFieldBegin(FieldHeader field) throws TransportException {
      this.writeByte(field.type);
      this.writeI16(field.id);
   }

   @Override
   public void writeListBegin(ListHeader list) throws TransportException {
      this.writeByte(list.elementType);
      this.writeI32(list.size);
   }

   @Override
   public void writeMapBegin(MapHeader map) throws TransportException {
      // Six bytes in total: key type, value type, then the four-byte entry count.
      this.writeByte(map.keyType);
      this.writeByte(map.valueType);
      this.writeI32(map.size);
   }

   @Override
   public void writeStructBegin(StructHeader struct) {
   }

   @Override
   public void writeBool(boolean value) throws TransportException {
      byte encoded;
      if(value) {
         encoded = 1;
      } else {
         encoded = 0;
      }
      this.writeByte(encoded);
   }

   @Override
   public void writeStructEnd() {
   }

   @Override
   public void writeFieldStop() throws TransportException {
      // A single zero byte sits where the next field's type byte would go and ends the field
      // sequence.
      this.writeByte((byte)0);
   }

   @Override
   public void writeMapEnd() {
   }

   @Override
   public void writeListEnd() {
   }

   public static class BinaryProtocolFactory implements ProtocolFactory {
      protected boolean strictRead = true;
      protected boolean strictWrite = false;
      protected int version;

      public BinaryProtocolFactory() {
         this(false, true);
      }

      public BinaryProtocolFactory(boolean strictWrite, boolean strictRead) {
         this(strictWrite, strictRead, 0);
      }

      public BinaryProtocolFactory(boolean strictWrite, boolean strictRead, int version) {
         this.strictWrite = strictWrite;
         this.strictRead = strictRead;
         this.version = version;
      }

      @Override
      public BaseProtocol createProtocol(Transport transport) {
         BinaryProtocol protocol = new BinaryProtocol(transport, this.strictWrite, this.strictRead);
         int version = this.version;
         // Zero means no version, so setVersion is skipped and hasVersion stays false.
         if(version != 0) {
            protocol.setVersion(version);
         }

         return protocol;
      }
   }
}
