/*
 * Carries a flag, an app event listener and a further binder across a Parcel in the SafeParcel
 * format. The constructor turns the raw listener binder into an IAppEventListener once.
 * writeToParcel turns that listener back into a binder, so the binder handed in is also the one
 * written out. CREATOR supplies the reader for the same field layout.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.internal.ads.c6_2;

import com.google.android.gms.ads.internal.client.AppEventListenerProxy;
import com.google.android.gms.ads.internal.client.IAppEventListener;

public final class AppEventParcel extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new SafeParcelCreator(22);
    public final boolean enabled;
    public final IAppEventListener listener;
    public final IBinder binder;

    /**
     * Only listenerBinder is resolved to an interface; binder is stored exactly as given, null
     * included.
     */
    public AppEventParcel(final boolean enabled, final IBinder listenerBinder, final IBinder binder)
    {
        super();
        IAppEventListener resolved;
        this.enabled = enabled;
        if(listenerBinder != null) {
            // reading the field makes sure c6_2 is initialised
            final int i = c6_2.c;
            final IInterface localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // A local interface that is already an IAppEventListener is used as is; any other binder, remote
            // ones included, is wrapped in AppEventListenerProxy.
            if(localInterface instanceof IAppEventListener) {
                resolved = (IAppEventListener)localInterface;
            } else {
                resolved = new AppEventListenerProxy(listenerBinder);
            }
        } else {
            resolved = null;
        }
        this.listener = resolved;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are numbered 1 to 3: the flag as a 4-byte int of 1 or 0, then the listener's
        // binder, then the extra binder.
        int headerPosition = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        IInterface listener = this.listener;
        // A null listener is written as a null binder, which matches the constructor's null
        // branch, so a missing listener stays missing after a round trip.
        SafeParcelWriter.writeIBinder(parcel, 2, listener == null ? null : listener.asBinder());
        SafeParcelWriter.writeIBinder(parcel, 3, this.binder);
        SafeParcelWriter.finishVariableData(parcel, headerPosition);
    }
}
