// Stands in for an ads SDK internal callback interface that helpers.DeviceHelper implements.
package com.google.android.gms.ads.internal;

public interface FeedbackSender {
    boolean sendFeedback(String feedback);
}
