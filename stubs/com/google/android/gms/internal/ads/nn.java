// Stand-in for Play Billing's SkuDetailsParams (here under the name the app's code uses): product type and ids.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class nn {
    public String c;
    public ArrayList<String> d;

    public nn(int kind, boolean unused) {
    }
}
