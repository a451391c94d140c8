/*
 * Carries a version number, a connection result and a resolved-account response, and writes them
 * as a safe-parcel with field ids 1 to 3. CREATOR is the Parcelable hook Android uses when it
 * reads instances back from a parcel.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SafeParcelCreator(1);
    public final ResolveAccountResponse resolveAccountResponse;
    public final ConnectionResult connectionResult;
    public final int versionCode;

    public SignInResponse(int version, ConnectionResult header, ResolveAccountResponse body) {
        this.versionCode = version;
        this.connectionResult = header;
        this.resolveAccountResponse = body;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field ids 1, 2 and 3 used below must stay in step with whatever reads this parcel back,
        // or fields land in the wrong place.
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // Field 1 is written by hand: a header that declares a 4-byte payload, then the raw int,
        // so the declared size must match what writeInt puts down.
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags);
        SafeParcelWriter.writeParcelable(parcel, 3, this.resolveAccountResponse, flags);
        // Goes back and fills in the total length at the position beginVariableData returned, so
        // it must run after every field has been written.
        SafeParcelWriter.finishVariableData(parcel, start);
    }
}
