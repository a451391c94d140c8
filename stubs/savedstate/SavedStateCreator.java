// Stands in for androidx.customview's AbsSavedState creator: kind 2 reads the
// empty state back, which holds no super state.
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike androidx.customview's AbsSavedState creator, which is a ClassLoaderCreator, this one has
 * no createFromParcel overload that takes a class loader.
 */
public final class SavedStateCreator implements Parcelable.Creator<AbsSavedState> {
    private final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public AbsSavedState createFromParcel(Parcel parcel) {
        if (parcel.readParcelable(getClass().getClassLoader()) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public AbsSavedState[] newArray(int size) {
        return new AbsSavedState[size];
    }
}
