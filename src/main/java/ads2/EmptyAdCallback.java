/*
 * Video lifecycle callback whose only override, a(), does nothing.
 */
package ads2;

import com.google.android.gms.ads.VideoController;

public final class EmptyAdCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void a() {
    }
}
