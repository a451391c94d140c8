/*
 * One class implementing several callback interfaces for ads, preferences, Firebase components and
 * Glide media. Most members are empty or return fixed values. The ones that do work build the
 * notification settings intent, supply a ListPreference summary, write a GIF drawable's bytes to a
 * file, wrap Firebase component factories in MonitoredFactory, and feed ByteBuffers to
 * MediaExtractor and MediaMetadataRetriever through ByteBufferDataSource. It keeps no instance
 * state.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.ads.K7;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.MonitoredFactory;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.internal.AdsOptions;
import com.google.android.gms.ads.internal.FeedbackSender;
import com.google.android.gms.ads.internal.InternalCallback;
import com.google.android.gms.ads.internal.ProgressCallback;
import com.google.android.gms.ads.internal.ServiceHolder;
import com.google.android.gms.ads.internal.util.ApiLevelUtil;
import com.google.android.gms.ads.internal.util.FeedbackPingThread;

import glide.ByteBufferDataSource;
import glide.MediaInitializer;
import glide.ResourceEncoder;

import com.bumptech.glide.load.engine.Resource;

import logging.Logger;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class DeviceHelper implements FeedbackSender, Preference.SummaryProvider, InternalCallback, ProgressCallback, MediaInitializer, ResourceEncoder {
    public static DeviceHelper primary;
    public static DeviceHelper secondary;



    public DeviceHelper() {
    }



    /**
     * Ignores the options argument, so the result matches the no-argument constructor.
     */
    public DeviceHelper(AdsOptions options) {
    }

    /**
     * Returns null both for the excluded uids and when CookieManager.getInstance throws, so
     * callers must handle null. A failure is logged and reported to the crash reporter under the
     * ApiLevelUtil.getCookieManager tag.
     */
    public static CookieManager getCookieManager() {
        ApiLevelUtil util = ServiceHolder.INSTANCE.apiLevelUtil;
        int uid = android.os.Process.myUid();
        // No CookieManager for the root and system uids.
        if (uid == 0 || uid == 1000) {
            return null;
        }
        try {
            return CookieManager.getInstance();
        } catch (Throwable x) {
            Logger.error("Failed to obtain CookieManager.", x);
            ServiceHolder.INSTANCE.crashReporter.report("ApiLevelUtil.getCookieManager", x);
            return null;
        }
    }


    /**
     * Always reports an unknown connection type without reading the telephony manager.
     */
    public K7 getConnectionType(Context context, TelephonyManager tm) {
        return K7.ENUM_UNKNOWN;
    }

    public void onContextAttached(Context context) {
    }

    public int getNetworkType(Context context) {
        // The service is cast and dereferenced directly, so a null telephony service gives a
        // NullPointerException.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
    }

    public boolean isEnabled(Context context) {
        return false;
    }

    public int getAudioMode(AudioManager am) {
        return 0;
    }

    @Override
    public int getEncodeStrategy(com.bumptech.glide.load.Options options) {
        // The same value is returned whatever the options hold.
        return 1;
    }

    @Override
    public boolean sendFeedback(String feedback) {
        // Returns true whatever FeedbackPingThread does after start().
        new FeedbackPingThread(feedback).start();
        return true;
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void onProgress(float percentage) {
    }

    public Intent createNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        // The app_package and app_uid extras identify this app to the system notification settings
        // screen.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        return intent;
    }

    public void onActivityAttached(Activity activity) {
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // The preference must be a ListPreference, or the cast throws.
        ListPreference listPreference = (ListPreference) preference;
        // The selected entry, or the not-set string while none is selected.
        return TextUtils.isEmpty(listPreference.getEntry()) ? listPreference.getContext().getString(2131951948) : listPreference.getEntry();
    }

    @Override
    public boolean encode(Object resource, File file, com.bumptech.glide.load.Options options) {
        // The resource must wrap a GifDrawable, or the cast throws.
        GifDrawable drawable = (GifDrawable) ((Resource) resource).get();

        boolean encoded;
        try {
            // A read-only duplicate has its own position, so writing it leaves the drawable's
            // buffer position unchanged.
            com.bumptech.glide.util.ByteBufferUtil.toFile(drawable.getBuffer().asReadOnlyBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            // An IOException returns false. Other exceptions propagate.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            encoded = false;
        }
        return encoded;
    }

    /**
     * Keeps the order. A component whose `name` is non-null is rebuilt with the same fields, except
     * the factory wraps the original in MonitoredFactory. Other components are added unchanged.
     */
    public List buildComponents(ComponentRegistrar componentRegistrar) {
        // For registrar components [A named x, B unnamed], the result is [A rebuilt with its
        // factory wrapped under name x, B], with the same size and order.
        ArrayList list = new ArrayList<>();
        for (Component component : (List<Component>) componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                // The wrapper receives the name, the constant 7 and the original component.
                MonitoredFactory factory = new MonitoredFactory(name, 7, component);
                component = new Component(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, factory, component.publishedEvents);
            }
            list.add(component);
        }
        return list;
    }

    @Override
    public void initializeExtractor(MediaExtractor extractor, Object buffer)
            throws IOException {
        // The buffer must be a ByteBuffer. An IOException from the extractor reaches the caller.
        extractor.setDataSource(new ByteBufferDataSource((ByteBuffer) buffer));
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever retriever, Object buffer) {
        retriever.setDataSource(new ByteBufferDataSource((ByteBuffer) buffer));
    }


}
