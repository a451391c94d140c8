// Stands in for the ads SDK's IAppEventListener proxy: wraps a remote binder.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class AppEventListenerProxy implements IAppEventListener {
    private final IBinder remote;

    public AppEventListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
