// Stands in for an ads SDK internal class whose static field ads.AppEventParcel reads.
package com.google.android.gms.internal.ads;

public final class c6_2 {
    public static int c;
}
