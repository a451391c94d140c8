// Stand-in for the Google Mobile Ads SDK's AdRequest: a request value with its internal request field.
package com.google.android.gms.ads;

public class AdRequest {
    public Object adUnit;

    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
