/*
 * Builds the street line of an address from a house number and a street name, ordering the two by
 * the language code derived from the stored country, and keeps a trimmed copy of a full address
 * string.
 */
package app.location;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AddressFormatter {
    // Language codes whose addresses put the street name before the house number.
    public static final List<String> streetFirstCountries = CollectionsKt.listOf(new String[]{"cs", "da", "de", "es", "fi", "hu", "it", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sv", "tr"});
    public String country;
    public int status = 0;
    public String normalizedAddress;
    public String streetLine;

    public AddressFormatter(String country) {
        this.country = country;
        streetLine = "";
        normalizedAddress = "";
    }

    public final void setAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // Only surrounding whitespace is removed; spacing inside the address is kept as given.
        normalizedAddress = address.trim();
    }

    public final void formatStreetLine(String number, String street) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(street, "street");
        // With an empty street the line is just the trimmed number, and country is left untouched.
        if (Intrinsics.areEqual(street, "")) {
            streetLine = number.trim();
            return;
        }
        String normalizedCountry = LocationTextKt.languageCode(country);
        // The field is overwritten with the derived code, so later calls derive from that code
        // rather than from the value given to the constructor.
        country = normalizedCountry;
        if (streetFirstCountries.contains(normalizedCountry)) {
            // For example, a code of de turns number 12 and street Hauptstr into Hauptstr 12,
            // while any code not in the list gives 12 Hauptstr.
            streetLine = street + " " + number;
            return;
        }
        streetLine = number + " " + street;
    }
}
