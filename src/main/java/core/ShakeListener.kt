package core

/** Marker for the receiver of ShakeDetector's shakes (LocationService). */
interface ShakeListener
