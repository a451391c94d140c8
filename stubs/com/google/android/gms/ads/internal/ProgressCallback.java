// Stands in for an ads SDK internal progress callback that helpers.DeviceHelper implements.
package com.google.android.gms.ads.internal;

public interface ProgressCallback {
    void onProgress(float percentage);
}
