/*
 * Records a suppressed exception on its cause. It uses Throwable.addSuppressed when the Android
 * SDK level is 19 or higher or cannot be read, and the inherited SuppressionStrategy behavior
 * otherwise. The SDK level is read once, reflectively, when the nested holder class is first
 * loaded.
 */
package app.compat;

import java.lang.reflect.InvocationTargetException;

import platform.SuppressionStrategy;

public class SuppressionCompat extends SuppressionStrategy {
   private final boolean isAtLeastSdk(int version) {
      Integer sdkInt = SuppressionCompat.SdkVersion.sdkInt;
      // A null level means the level is unknown, either off Android or unreadable, and counts as
      // new enough.
      return sdkInt == null || sdkInt >= version;
   }

   @Override
   public void addSuppressed(Throwable cause, Throwable exception) throws IllegalAccessException, InvocationTargetException {
      if(this.isAtLeastSdk(19)) {
         cause.addSuppressed(exception);
      } else {
         super.addSuppressed(cause, exception);
      }

   }

   private static final class SdkVersion {
      public static final SuppressionCompat.SdkVersion instance = new SuppressionCompat.SdkVersion();
      public static final Integer sdkInt;

      static {
         Integer version;
         try {
            // Read Build.VERSION.SDK_INT reflectively so this also loads outside Android
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object)null);
            if(value instanceof Integer) {
               version = (Integer)value;
            } else {
               version = null;
            }
         } catch (Throwable e) {
            version = null;
         }

         // A failed read, a non-Integer value or a level of 0 or below all leave sdkInt null.
         sdkInt = version != null && version.intValue() > 0 ? version : null;
      }
   }
}
