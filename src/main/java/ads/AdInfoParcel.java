package ads;

import Y3.g_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdInfoParcel extends G3.a_2
{
    public static final Parcelable.Creator<AdInfoParcel> CREATOR = new g_2(21);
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
        // The position returned here is passed back at the end, so every field write has to happen
        // between the two calls.
        int headerPosition = a1.f_2.C(parcel, 20293);
        a1.f_2.F(parcel, 1, 4);
        // The boolean travels as the int 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        a1.f_2.v(parcel, 2, this.binder);
        a1.f_2.E(parcel, headerPosition);
    }
}
