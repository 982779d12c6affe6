/*
 * Saves a view's superclass state together with any number of named Bundles, and restores them
 * from a Parcel. writeToParcel writes the superclass state, then the entry count, then an array of
 * keys, then a matching array of Bundles. The Parcel constructor reads them back in exactly that
 * order and rebuilds the map, so both sides must change together.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * A helper class that participates in state restoration with support for saving additional
 * information in child {@link Bundle}s.
 */
public class ExtendableSavedState extends AbsSavedState {
    /**
     * The loader-aware variant passes its ClassLoader on for reading the superclass state. The
     * plain variant passes null.
     */
    public static final Creator<ExtendableSavedState> CREATOR =
            new ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    /**
     * Maps each name to the Bundle saved under it. It starts empty when built from a superclass
     * state.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        final int size = states.size();
        dest.writeInt(size);

        // Keys and values are copied into parallel arrays by index, so the i-th key stays paired
        // with the i-th Bundle. With zero entries, empty arrays are written.
        final String[] stringKeys = new String[size];
        final Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; i++) {
            stringKeys[i] = states.keyAt(i);
            bundles[i] = states.valueAt(i);
        }
        dest.writeStringArray(stringKeys);
        dest.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        final int size = in.readInt();
        // Both arrays are sized from the stored count, because readStringArray and readTypedArray
        // fill an array that is handed to them.
        final String[] keys = new String[size];
        in.readStringArray(keys);
        final Bundle[] bundles = new Bundle[size];
        in.readTypedArray(bundles, Bundle.CREATOR);

        // Entries are put back in the order they were written. A repeated key would keep only the
        // later Bundle.
        states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public String toString() {
        // The identity hash tells instances apart, and the map's own string form lists its
        // contents.
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states="
                + states
                + "}";
    }
}
