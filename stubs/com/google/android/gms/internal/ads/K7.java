// Stands in for the ads SDK's connection-type enum that helpers.DeviceHelper returns.
package com.google.android.gms.internal.ads;

public enum K7 {
    ENUM_UNKNOWN
}
