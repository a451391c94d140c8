// Stands in for an ads SDK internal type that ads.CounterState casts to.
package com.google.android.gms.ads.internal;

public class CounterInfo {
}
