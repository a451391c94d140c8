/*
 * Base for saved view state that wraps the parent's state, with EMPTY_STATE standing for no parent
 * state. writeToParcel writes the parent state first, and the Parcel constructor reads it first,
 * so subclass fields must come after it in both. The no-argument constructor leaves superState
 * null.
 */
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<AbsSavedState> CREATOR = new SavedStateCreator(2);
    public final Parcelable superState;

    public AbsSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }

    public AbsSavedState(Parcelable parcelable) {
        // Callers with no parent state pass EMPTY_STATE, not null.
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // The shared instance EMPTY_STATE is stored as null. writeToParcel then writes null, and the
        // parcel constructor reads that null back as EMPTY_STATE, so the marker survives a round trip.
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    public AbsSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }
}
