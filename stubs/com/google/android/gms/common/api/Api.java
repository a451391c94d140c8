// Stands in for Play services' Api.ApiOptions.Optional; marker only.
package com.google.android.gms.common.api;

public final class Api {
    public interface ApiOptions {
        interface Optional extends ApiOptions {
        }
    }
}
