// Stands in for the ads SDK's internal API-level utility.
package com.google.android.gms.ads.internal.util;

public class ApiLevelUtil {
}
