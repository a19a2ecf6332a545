package app.location;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a success payload; equality and hash depend only on the payload, and a null payload hashes
 * to 0.
 */
public final class SuccessResult3 {
    public final Object data;

    public SuccessResult3(AddressFormatter payload) {
        this.data = payload;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult3)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, ((SuccessResult3) obj).data);
    }

    public final int hashCode() {
        Object obj = this.data;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public final String toString() {
        return "Success(data=" + this.data + ')';
    }
}
