/*
 * Turns a device location into an address and acts on it. run asks LocationService for a reverse
 * geocode and retries while the status is not 0. It then either formats, stores, shows, speaks and
 * copies the address, or, when status 1 says none was found, uses the raw coordinates the same
 * way. Every setting is read from service.preferences during the call.
 */
package app.location

import android.location.Location
import android.speech.tts.TextToSpeech
import android.content.ClipData
import com.dordero.location.LocationService
import java.util.Locale

class LocationFetchTask(
    private val service: LocationService,
    private val location: Location
) {

    suspend fun run() {
        var result = LocationService.reverseGeocode(service, location)

        var attempt = 0
        // A status of 0 means the lookup is done; otherwise retry, at most five times.
        while (result.status != 0 && attempt < 5) {
            // Each retry waits 500 ms, so a lookup makes at most six calls with about 2.5 s of
            // waiting; a status still other than 0 or 1 after that takes the address branch below.
            kotlinx.coroutines.delay(500)
            result = LocationService.reverseGeocode(service, location)

            attempt++
        }
        // A status of 1 means no address was found, so the raw coordinates are used instead.
        when {
            result.status != 1 -> {
                service.showAddressNotification(result)

                var address = result.normalizedAddress
                var firstComma = address.indexOf(',')
                var lastComma = address.lastIndexOf(',')
                val ideographicComma = address.indexOf('、')

                // tailLength counts the last comma and everything after it, e.g. 3 for ", A".
                val tailLength = if (lastComma != -1) {
                    address.substring(lastComma).length
                } else {
                    0
                }

                // Break the address onto two lines at the first comma, or drop everything
                // up to the ideographic comma when there is no comma.
                address = if (firstComma != -1 && lastComma != -1) {
                    // With several commas the split at the first comma happens only when the
                    // address is not on several lines already.
                    if (firstComma != lastComma) {
                        if (!hasSeveralParts(address)) {
                            // firstComma + 2 skips the comma and the space after it: "A St, B, C"
                            // becomes "A St" and "B, C" on two lines.
                            address.substring(0, firstComma) + System.lineSeparator() +
                                    address.substring(firstComma + 2)
                        } else {
                            address
                        }
                    } else {
                        // With a single comma the tail must be longer than two characters; "A,B"
                        // has the tail ",B" of length 2 and is kept, and this also keeps
                        // firstComma + 2 from running past the end when the comma is last.
                        if (firstComma == lastComma && tailLength > 2) {
                            address.substring(0, firstComma) + System.lineSeparator() +
                                    address.substring(firstComma + 2)
                        } else {
                            address
                        }
                    }
                } else {
                    if (ideographicComma != -1) {
                        // Reached only when the address has no ASCII comma; everything up to and
                        // including the first ideographic comma is dropped, so "X、Y" leaves "Y".
                        address.substring(ideographicComma + 1)
                    } else {
                        address
                    }
                }

                // Only the stored info gets the reformatted text; the notification above was given
                // the unformatted result, and the clipboard below uses normalizedAddress again.
                service.saveLocationInfo(address)
                service.updateWidgets()

                val speak = service.preferences.getBoolean("text_speech", true)
                val shortAddress = service.preferences.getBoolean("text_shorten", true)
                val langPref = service.preferences.getString("locale_value", "off")
                val autoSave = service.preferences.getBoolean("auto_save", true)
                // Speech needs both the service's ttsReady flag and the text_speech preference,
                // which defaults to on.
                if (service.ttsReady && speak) {
                    if (langPref != "off") {
                        // Any value other than off becomes the language of a new Locale; off falls
                        // back to the device default.
                        service.textToSpeech.setLanguage(Locale(langPref.toString()))
                    } else {
                        service.textToSpeech.setLanguage(Locale.getDefault())
                    }
                    if (shortAddress) {
                        // QUEUE_ADD appends to speech already queued instead of interrupting it;
                        // the short setting speaks only streetLine.
                        service.textToSpeech.speak(
                            result.streetLine,
                            TextToSpeech.QUEUE_ADD,
                            null,
                            "location"
                        )
                    } else {
                        service.textToSpeech.speak(
                            result.normalizedAddress,
                            TextToSpeech.QUEUE_ADD,
                            null,
                            "location"
                        )
                    }
                }
                if (autoSave) {
                    service.saveAddress(result, location)
                }
                if (service.copyAddress) {
                    address = result.normalizedAddress
                    val clip = ClipData.newPlainText("address", address)
                    service.clipboardManager.setPrimaryClip(clip)
                    service.copyToClipboard(address)
                }
            }

            else -> {
                val lat = location.latitude.toString()
                val lon = location.longitude.toString()
                // The coordinates are written into result before it is saved and shown, so the
                // stored record and the notification carry them in place of an address.
                result.formatStreetLine(lat, lon)
                result.setAddress("$lat, $lon")
                // Saved once the coordinates stand in for the address.
                val autoSave = service.preferences.getBoolean("auto_save", true)
                if (autoSave) {
                    service.saveAddress(result, location)
                }
                service.showAddressNotification(result)
                // The info line puts latitude and longitude on separate lines, unlike the
                // comma-joined text set on result.
                service.saveLocationInfo("$lat${System.lineSeparator()}$lon")
                service.updateWidgets()

                if (service.copyAddress) {
                    // The clipboard receives a map query URL built from the coordinates rather
                    // than the plain coordinate text.
                    val url = "https://maps.google.com/?q=@${location.latitude.toCoordinateString()}," +
                            "${location.longitude.toCoordinateString()}"
                    val clip = ClipData.newPlainText("address", url)
                    service.clipboardManager.setPrimaryClip(clip)
                    service.copyToClipboard(url)
                }
            }
        }
    }
}
