// Stands in for the ads SDK's merged Parcelable.Creator of AdInfoParcel (21),
// AppEventParcel (22) and signin.SignInResponse (1); reads what SafeParcelWriter writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import ads.AdInfoParcel;
import ads.AppEventParcel;

import signin.SignInResponse;

public final class SafeParcelCreator implements Parcelable.Creator {
    private final int kind;

    public SafeParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Unlike Play services' SafeParcelReader, which throws unless the object header's id is
        // 20293 and its end lies within the parcel, this reads any header and end with no check.
        int end = readSize(parcel, parcel.readInt()) + parcel.dataPosition();
        int number = 0;
        IBinder first = null;
        IBinder second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int next = parcel.dataPosition() + size;
            int id = header & 0xFFFF;
            if (id == 1) {
                number = parcel.readInt();
            } else if (kind != 1 && id == 2) {
                first = parcel.readStrongBinder();
            } else if (kind != 1 && id == 3) {
                second = parcel.readStrongBinder();
            }
            parcel.setDataPosition(next);
        }
        parcel.setDataPosition(end);
        switch (kind) {
            case 21:
                return new AdInfoParcel(number != 0, first);
            case 22:
                return new AppEventParcel(number != 0, first, second);
            default:
                return new SignInResponse(number, null, null);
        }
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 21:
                return new AdInfoParcel[size];
            case 22:
                return new AppEventParcel[size];
            default:
                return new SignInResponse[size];
        }
    }
}
