/*
 * Abstract app-side subtype of the Google Mobile Ads load callback, declaring nothing new.
 */
package app.ads;

public abstract class AdLoadCallback extends com.google.android.gms.ads.AdLoadCallback {}
