package app.location;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a successful result; equality and hash depend only on the wrapped data, and null data
 * hashes to 0.
 */
public final class SuccessResult2 {
   public final Object data;

   public SuccessResult2(AddressFormatter data) {
      this.data = data;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SuccessResult2)) {
         return false;
      } else {
         SuccessResult2 result = (SuccessResult2)other;
         return Intrinsics.areEqual(this.data, result.data);
      }
   }

   public int hashCode() {
      Object value = this.data;
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      return hash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Success(data=");
      builder.append(this.data);
      builder.append(')');
      return builder.toString();
   }
}
