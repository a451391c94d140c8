// Stands in for the ads SDK's IAppEventListener proxy (obfuscated l3.M): wraps a remote binder.
package l3;

import android.os.IBinder;

public final class M implements O_2 {
    private final IBinder remote;

    public M(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
