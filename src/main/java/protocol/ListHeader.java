/*
 * Immutable pair of an element type byte and an element count for a list header.
 */
package protocol;

public final class ListHeader {
   public final byte elementType;
   public final int size;

   public ListHeader(byte elementType, int size) {
      this.elementType = elementType;
      this.size = size;
   }
}
