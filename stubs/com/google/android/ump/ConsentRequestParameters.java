// Stand-in for the User Messaging Platform's ConsentRequestParameters: an empty request value.
package com.google.android.ump;

public class ConsentRequestParameters {
    protected ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
