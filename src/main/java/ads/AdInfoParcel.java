/*
 * Writes a boolean flag and a binder into a Parcel in the SafeParcel format, with CREATOR
 * supplying the matching reader.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AdInfoParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<AdInfoParcel> CREATOR = new SafeParcelCreator(21);
    public final boolean enabled;
    public final IBinder binder;

    public AdInfoParcel(boolean enabled, IBinder binder)
    {
        super();
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginVariableData returns the position that holds the object's size, and
        // finishVariableData uses it at the end to record how much was written in between.
        int headerPosition = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        // Field 1 is declared as a 4-byte int and carries the flag as 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder);
        SafeParcelWriter.finishVariableData(parcel, headerPosition);
    }
}
