// Stands in for an ads SDK internal type that ads.CounterState takes.
package com.google.android.gms.internal.ads;

public class oH {
}
