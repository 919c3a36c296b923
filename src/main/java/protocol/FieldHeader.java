/*
 * Immutable pair of a field's type byte and its short id.
 */
package protocol;

public final class FieldHeader {
   public final byte type;
   public final short id;

   public FieldHeader(byte type, short id) {
      this.type = type;
      this.id = id;
   }
}
