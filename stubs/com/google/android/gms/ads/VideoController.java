// Stands in for the Google Mobile Ads SDK's VideoController.VideoLifecycleCallbacks; ads never fill, so nothing calls it.
package com.google.android.gms.ads;

public final class VideoController {
    public abstract static class VideoLifecycleCallbacks {
        public abstract void a();
    }
}
