// Stands in for the ads SDK's feedback ping thread; no network, so it sends nothing.
package com.google.android.gms.ads.internal.util;

public final class FeedbackPingThread extends Thread {
    public FeedbackPingThread(String feedback) {
    }
}
