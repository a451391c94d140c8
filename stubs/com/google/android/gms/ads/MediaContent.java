// Stands in for the Google Mobile Ads SDK's MediaContent; type only, ads never fill.
package com.google.android.gms.ads;

public interface MediaContent {
}
