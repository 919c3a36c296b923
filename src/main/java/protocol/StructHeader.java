/*
 * Holds a struct name. The no-argument constructor uses an empty name.
 */
package protocol;

public final class StructHeader {
   public final String name;

   public StructHeader() {
      this("");
   }

   public StructHeader(String name) {
      this.name = name;
   }
}
