package Z;

import savedstate.EmptySavedState;
import savedstate.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class b_2 implements Parcelable {
    public static final EmptySavedState c = new EmptySavedState();
    public static final Parcelable.Creator<b_2> CREATOR = new SavedStateCreator(2);
    public final Parcelable b;

    public b_2() {
        this.b = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.b, flags);
    }

    public b_2(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // The shared instance c is stored as null. writeToParcel then writes null, and the parcel
        // constructor reads that null back as c, so the marker survives a round trip.
        this.b = parcelable == c ? null : parcelable;
    }

    public b_2(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.b = readParcelable == null ? c : readParcelable;
    }
}
