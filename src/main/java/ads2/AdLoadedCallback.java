package ads2;

import com.google.android.gms.internal.ads.p6_2;

import java.util.Date;

/**
 * Stores the loaded ad and its load time on the GalleryCallback.
 */
public final class AdLoadedCallback extends h3.a_2 {
    public final GalleryCallback holder;

    public AdLoadedCallback(GalleryCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void e(Object obj) {
        p6_2 loadedAd = (p6_2) obj;

        GalleryCallback target = this.holder;
        target.ad = loadedAd;
        // The time is in milliseconds since the epoch, from Date.getTime().
        target.loadTime = new Date().getTime();
    }
}
