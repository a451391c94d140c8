// Stands in for Play services' SafeParcelWriter: each field is an int header
// (size << 16 | id, or id | 0xFFFF0000 followed by an int size), the object is one such field.
package com.google.android.gms.common.internal.safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class SafeParcelWriter {
    private SafeParcelWriter() {
    }

    /** Writes an object header with a size placeholder and returns the position after it. */
    public static int beginVariableData(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes a field header for a field of the given size. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    /** Back-fills the size written before the given position. */
    public static void finishVariableData(Parcel parcel, int position) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(position - 4);
        parcel.writeInt(end - position);
        parcel.setDataPosition(end);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int position = beginVariableData(parcel, id);
        parcel.writeStrongBinder(binder);
        finishVariableData(parcel, position);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int position = beginVariableData(parcel, id);
        value.writeToParcel(parcel, flags);
        finishVariableData(parcel, position);
    }
}
