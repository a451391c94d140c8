// Stands in for the ads SDK's QueryInfoGenerationCallback; type only.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
}
