// Stands in for Play services' SafeParcelWriter (obfuscated a1.f_2): each field is an int header
// (size << 16 | id, or id | 0xFFFF0000 followed by an int size), the object is one such field.
package a1;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class f_2 {
    private f_2() {
    }

    /** Writes an object header with a size placeholder and returns the position after it. */
    public static int C(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes a field header for a field of the given size. */
    public static void F(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    /** Back-fills the size written before the given position. */
    public static void E(Parcel parcel, int position) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(position - 4);
        parcel.writeInt(end - position);
        parcel.setDataPosition(end);
    }

    public static void v(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int position = C(parcel, id);
        parcel.writeStrongBinder(binder);
        E(parcel, position);
    }

    public static void w(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int position = C(parcel, id);
        value.writeToParcel(parcel, flags);
        E(parcel, position);
    }
}
