package ads2;

import ads.AdManager;

import android.content.Context;

import com.mitarel.photomackup.App;

import f3.r_2;

/**
 * Kind 0 belongs to the first ad and also drives interstitialTracker. Any other kind touches only
 * skipStartTracker.
 */
public final class AppVolumeCallback extends r_2 {
    public final int kind;
    public final AdManager owner;
    public final Context context;
    public final App app;

    public AppVolumeCallback(int kind, AdManager owner, Context context, App app) {
        switch (kind) {
            case 0:
                this.app = app;
                this.owner = owner;
                this.context = context;
                break;
            default:
                this.app = app;
                this.owner = owner;
                this.context = context;
                break;
        }
        this.kind = kind;
    }

    @Override
    public void a() {
        switch (kind) {
            case 0:
                App application = this.app;
                application.skipStartTracker.adShowing = true;
                application.interstitialTracker.adShowing = true;
                break;
            default:
                application = this.app;
                application.skipStartTracker.adShowing = true;
                break;
        }
    }

    @Override
    public void b() {
        switch (kind) {
            case 0:
                App application = this.app;
                application.skipStartTracker.adShowing = false;
                application.interstitialTracker.adShowing = false;
                AdManager manager = this.owner;
                Context activityContext = this.context;
                manager.loadFirstAd(activityContext);
                break;
            default:
                application = this.app;
                application.skipStartTracker.adShowing = false;

                manager = this.owner;
                activityContext = this.context;
                manager.loadSecondAd(activityContext);
                break;
        }
    }

    @Override
    public void f() {
        switch (kind) {
            case 0:
                App application = this.app;
                application.skipStartTracker.adShowing = true;
                break;
            default:
                application = this.app;
                application.skipStartTracker.adShowing = true;
                break;
        }
    }
}
