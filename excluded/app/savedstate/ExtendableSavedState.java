/*
 * Carries a map of string keys to Bundles through a Parcel, alongside the saved state of a parent
 * view. writeToParcel writes the superclass state, then the entry count, then the keys array and
 * the Bundles array in matching index order. The Parcel constructor reads these back in the same
 * order and rebuilds the map, so the write and read sides must change together.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import parcelables.SavedStateCreatorFactory;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
        new SavedStateCreatorFactory(5);
    public final SimpleArrayMap states;

    public ExtendableSavedState(final Parcelable source) {
        super(source);
        this.states = new SimpleArrayMap();
    }

    public ExtendableSavedState(final Parcel in, final ClassLoader loader) {
        super(in, loader);
        // The count read first sizes both arrays; readStringArray and readTypedArray fill arrays
        // that are already allocated, so their lengths must match what was written.
        final var count = in.readInt();
        final var keys = new String[count];
        in.readStringArray(keys);
        final var values = new Bundle[count];
        in.readTypedArray(values, Bundle.CREATOR);
        this.states = new SimpleArrayMap(count);
        for (var i = 0; i < count; ++i) {
            // Key i pairs with value i because writeToParcel filled both arrays from the same map
            // index.
            this.states.put(keys[i], values[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(
            System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        final var map = this.states;
        // Writing the count first lets the reader size its arrays before reading them; an empty
        // map writes 0 followed by two empty arrays.
        final var count = map.size();
        out.writeInt(count);
        final var keys = new String[count];
        final var values = new Bundle[count];
        for (var i = 0; i < count; ++i) {
            // These casts assume every key is a String and every value is a Bundle; any other
            // entry throws ClassCastException while the state is being written.
            keys[i] = (String) map.keyAt(i);
            values[i] = (Bundle) map.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }
}
