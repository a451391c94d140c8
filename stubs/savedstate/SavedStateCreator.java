// Stands in for androidx.customview's AbsSavedState creator: kind 2 reads the
// empty state back, which holds no super state.
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import Z.b_2;

public final class SavedStateCreator implements Parcelable.Creator<b_2> {
    private final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public b_2 createFromParcel(Parcel parcel) {
        if (parcel.readParcelable(getClass().getClassLoader()) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return b_2.c;
    }

    @Override
    public b_2[] newArray(int size) {
        return new b_2[size];
    }
}
