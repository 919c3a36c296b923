/*
 * Immutable header of a map: the key and value type bytes and the entry count.
 */
package protocol;

public final class MapHeader {
   public final byte keyType;
   public final byte valueType;
   public final int size;

   public MapHeader(byte keyType, byte valueType, int size) {
      this.keyType = keyType;
      this.valueType = valueType;
      this.size = size;
   }
}
