/*
 * Holds one stored location row: a non-null id and address, a timestamp, coordinates and an
 * optional color. equals, hashCode and toString all work on the values of all six fields, so
 * entities with equal fields compare equal and hash alike.
 */
package location.data;

import kotlin.jvm.internal.Intrinsics;

public final class LocationEntity {
    public final String address;
    public final Integer color;
    public final long datetime;
    public final String locationId;
    public final double latitude;
    public final double longitude;

    public LocationEntity(String locationId, long datetime, String address, double latitude, double longitude, Integer color) {
        // These checks throw at construction if id or address is null; color is the only field
        // allowed to be null.
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(address, "address");
        this.locationId = locationId;
        this.datetime = datetime;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LocationEntity) {
            LocationEntity entity = (LocationEntity) other;
            if (Intrinsics.areEqual(this.locationId, entity.locationId)) {
                if (this.datetime == entity.datetime) {
                    // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from
                    // -0.0, which matches Double.hashCode.
                    if (Intrinsics.areEqual(this.address, entity.address)) if (Double.compare(this.latitude, entity.latitude) == 0) {
                        return Double.compare(this.longitude, entity.longitude) == 0 && Intrinsics.areEqual(this.color, entity.color);
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is added in field order and the running total is multiplied by 31; for
        // example, if every hash is 0 except a color of 5, the result is 5.
        int result = this.locationId.hashCode() * 31;
        result = (result + Long.hashCode(this.datetime)) * 31;
        result = (result + this.address.hashCode()) * 31;
        result = (Double.hashCode(this.latitude) + result) * 31;
        result = (Double.hashCode(this.longitude) + result) * 31;
        Integer color = this.color;
        // A null color adds 0.
        return result + (color == null ? 0 : color.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("LocationEntity(locationId=");
        stringBuilder.append(this.locationId).append(", datetime=").append(this.datetime).append(", address=").append(this.address).append(", latitude=");
        stringBuilder.append(this.latitude).append(", longitude=").append(this.longitude).append(", color=").append(this.color).append(')');
        return stringBuilder.toString();
    }
}
