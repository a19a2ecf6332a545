// Stand-in for the Mapbox Maps SDK gesture settings (not served).
package com.mapbox.maps.plugin.gestures.generated

import com.mapbox.maps.ScreenCoordinate

interface GesturesSettingsInterface {
    var scrollEnabled: Boolean
    var focalPoint: ScreenCoordinate?
}
