// Stand-in for the Mapbox common settings service (not served): an in-memory key/value store.
package com.mapbox.common

import com.mapbox.bindgen.Value

class SettingsService internal constructor() {
    val values = HashMap<String, Value>()

    fun set(key: String, value: Value) {
        values[key] = value
    }
}

object SettingsServiceFactory {
    private val instance = SettingsService()

    @JvmStatic
    fun getInstance() = instance
}
