/*
 * Immutable value holding a payment item's id, name, price and point as strings, with
 * field-by-field equality and a readable text form.
 */
package app.payment;

import java.util.Objects;

public final class PaymentItem {
   private final String id;
   private final String name;
   private final String price;
   private final String point;

   public PaymentItem(String id, String name, String price, String point) {
      this.id = id;
      this.name = name;
      this.price = price;
      this.point = point;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final String getPoint() {
      return this.point;
   }

   public final String getPrice() {
      return this.price;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof PaymentItem)) {
         return false;
      } else {
         PaymentItem item = (PaymentItem)other;
         // Objects.equals lets a field be null on both sides and still match.
         if(!Objects.equals(this.id, item.id)) {
            return false;
         } else if(!Objects.equals(this.name, item.name)) {
            return false;
         } else if(!Objects.equals(this.price, item.price)) {
            return false;
         } else {
            return Objects.equals(this.point, item.point);
         }
      }
   }

   @Override
   public int hashCode() {
      // This calls hashCode on each field directly, so all four fields must be non-null; it folds
      // them with multiplier 31 in the order id, name, price, point.
      return ((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.price.hashCode()) * 31 +
         this.point.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Output has the form nPay(id=..., name=..., price=..., point=...), and a null field is
      // printed as "null".
      builder.append("nPay(id=");
      builder.append(this.id);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", price=");
      builder.append(this.price);
      builder.append(", point=");
      builder.append(this.point);
      builder.append(')');
      return builder.toString();
   }
}
