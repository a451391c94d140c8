// Stands in for an ads SDK internal options type.
package com.google.android.gms.ads.internal;

public class AdsOptions {
}
