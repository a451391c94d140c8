// Stands in for the ads SDK's connection-type enum (obfuscated K7) that helpers.DeviceHelper returns.
package com.google.android.gms.internal.ads;

public enum K7 {
    ENUM_UNKNOWN
}
