package app.location

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

/** Coordinate text for links: locale-free, six decimals. */
fun Double.toCoordinateString(): String = String.format(Locale.US, "%.6f", this)

/** Marker title: distance from the current fix, empty without one. */
fun distanceText(from: Location?, to: LatLng): String {
    // No fix yields an empty title, never "0 m".
    if (from == null) return ""
    val result = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
    val meters = result[0]
    // Rounding happens in the format: 999.6 m prints "1000 m" and 1500 m prints "1.5 km". The
    // default locale picks the decimal separator.
    return if (meters < 1000) String.format(Locale.getDefault(), "%.0f m", meters)
    else String.format(Locale.getDefault(), "%.1f km", meters / 1000)
}

/** "de_DE" or "de" -> "de". */
fun languageCode(locale: String): String = locale.substringBefore('_').substringBefore('-').lowercase(Locale.ROOT)

/** True when the address already spans several lines. */
fun hasSeveralParts(address: String): Boolean = address.lines().size > 1
