package Y3;

import D3.b_2;
import F3.t_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class h_2 extends G3.a_2 {
    public static final Parcelable.Creator<h_2> CREATOR = new g_2(1);
    public final t_2 d;
    public final b_2 c;
    public final int b;

    public h_2(int version, b_2 header, t_2 body) {
        this.b = version;
        this.c = header;
        this.d = body;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1, 2 and 3 used below must stay in step with whatever reads this parcel back,
        // or fields land in the wrong place.
        int start = a1.f_2.C(parcel, 20293);
        a1.f_2.F(parcel, 1, 4);
        parcel.writeInt(this.b);
        a1.f_2.w(parcel, 2, this.c, flags);
        a1.f_2.w(parcel, 3, this.d, flags);
        a1.f_2.E(parcel, start);
    }
}
