/*
 * Turns on the map's location component and its pulsing animation when applied to a settings
 * builder.
 */
package app.location

import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

object LocationSettingsUpdater : (LocationComponentSettings.Builder) -> Unit {
    override fun invoke(builder: LocationComponentSettings.Builder) {
        builder.setEnabled(true)
        builder.setPulsingEnabled(true)
    }
}
