// Stand-in for the Mapbox bindgen Value (not served): wraps one setting value.
package com.mapbox.bindgen

class Value(val contents: Any)
