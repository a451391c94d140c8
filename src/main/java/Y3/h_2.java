package Y3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class h_2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<h_2> CREATOR = new SafeParcelCreator(1);
    public final ResolveAccountResponse d;
    public final ConnectionResult c;
    public final int b;

    public h_2(int version, ConnectionResult header, ResolveAccountResponse body) {
        this.b = version;
        this.c = header;
        this.d = body;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1, 2 and 3 used below must stay in step with whatever reads this parcel back,
        // or fields land in the wrong place.
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.b);
        SafeParcelWriter.writeParcelable(parcel, 2, this.c, flags);
        SafeParcelWriter.writeParcelable(parcel, 3, this.d, flags);
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
