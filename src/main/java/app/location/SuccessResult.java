/*
 * Value wrapper for a successful outcome that holds one payload, set from an AddressFormatter at
 * construction. Equality, hashing and the text form depend only on that payload.
 */
package app.location;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult {

    public final Object data;

    public SuccessResult(AddressFormatter addrFormatter) {
        this.data = addrFormatter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessResult)) {
            return false;
        }
        SuccessResult that = (SuccessResult) other;
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        // A null payload hashes to 0, which matches equals treating two null payloads as equal.
        return obj == null ? 0 : obj.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(data=" + this.data + ")";
    }
}
