/*
 * Packs one of three deferred jobs into a single Runnable: each constructor sets kind and fills
 * four untyped slots plus a count, and run casts the slots back to the types that constructor
 * stored. Kind 0 passes its inputs to y6_2 and calls c(), kind 1 sets transition names pairwise
 * across two view lists, and kind 2 passes its inputs to vc and calls b with the query-info
 * callback.
 */
package app.ads;

import androidx.core.view.ViewCompat;
import app.views.ViewSupport;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.vc;
import com.google.android.gms.internal.ads.y6_2;
import com.google.android.gms.internal.ads.yc;

import com.google.android.gms.ads.AdRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.WeakHashMap;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class AdTask implements Runnable {
    // 0 loads an app-open ad, 1 applies view names from lists, 2 loads an ad for a listener
    public final int kind;
    /**
     * Entry count walked by kind 1; the other two constructors fix it at 1, and run passes it on
     * to y6_2 or vc.
     */
    public final int count;
    public final Object first;
    public final Serializable second;
    public final Object third;
    public final Object fourth;

    /**
     * Each of the four lists needs at least count elements; for index i, views[i] gets names[i]
     * and otherViews[i] gets otherNames[i], and a shorter list makes run throw
     * IndexOutOfBoundsException.
     */
    public AdTask(int count, ArrayList views, ArrayList names, ArrayList otherViews, ArrayList otherNames) {
        this.kind = 1;
        this.count = count;
        this.first = views;
        this.second = names;
        this.third = otherViews;
        this.fourth = otherNames;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int count = this.count;
        Object fourth = this.fourth;
        Serializable second = this.second;
        Object first = this.first;
        Object third = this.third;
        switch (this.kind) {
            case 0:
                Context context = (Context) first;
                String adUnitId = (String) second;
                AdRequest adConfig = (AdRequest) third;
                AdLoadCallback adLoadCallback = (AdLoadCallback) fourth;
                try {
                    new y6_2(context, adUnitId, adConfig.adUnit, count, adLoadCallback).c();
                    return;
                } catch (IllegalStateException e) {
                    yc.b(context).a("AppOpenAd.load", e);
                    return;
                }
            case 1:
                for (int index = 0; index < count; index++) {
                    View view = (View) ((ArrayList) first).get(index);
                    String name = (String) ((ArrayList) second).get(index);
                    WeakHashMap viewMap = ViewSupport.viewMap;
                    ViewCompat.setTransitionName(view, name);
                    ViewCompat.setTransitionName((View) ((ArrayList) third).get(index), (String) ((ArrayList) fourth).get(index));
                }
                return;
            // Reached only by kind 2, because the constructors set kind to 0, 1 or 2; a null
            // request sends a null adUnit instead of failing.
            default:
                AdRequest config = (AdRequest) third;
                new vc((Context) first, count, config == null ? null : config.adUnit, (String) second).b((QueryInfoGenerationCallback) fourth);
                return;
        }
    }

    public AdTask(Context context, String adUnitId, AdRequest adConfig, AdLoadCallback adLoadCallback) {
        this.kind = 0;
        this.first = context;
        this.second = adUnitId;
        this.third = adConfig;
        this.count = 1;
        this.fourth = adLoadCallback;
    }

    public AdTask(Context context, AdRequest adConfig, QueryInfoGenerationCallback adResultListener) {
        this.kind = 2;
        this.first = context;
        this.count = 1;
        this.third = adConfig;
        this.second = null;
        this.fourth = adResultListener;
    }
}
