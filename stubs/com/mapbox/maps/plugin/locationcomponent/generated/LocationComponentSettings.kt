// Stand-in for the Mapbox Maps SDK location component settings (not served).
package com.mapbox.maps.plugin.locationcomponent.generated

class LocationComponentSettings(val enabled: Boolean, val pulsingEnabled: Boolean) {
    class Builder internal constructor(from: LocationComponentSettings) {
        private var enabled = from.enabled
        private var pulsingEnabled = from.pulsingEnabled
        fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }
        fun setPulsingEnabled(pulsingEnabled: Boolean) = apply { this.pulsingEnabled = pulsingEnabled }
        fun build() = LocationComponentSettings(enabled, pulsingEnabled)
    }
}
