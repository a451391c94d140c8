// Stands in for the ads SDK's crash reporter; analytics records nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class yc {
    private static final yc INSTANCE = new yc();

    public static yc b(Context context) {
        return INSTANCE;
    }

    public void a(String tag, Throwable error) {
    }
}
