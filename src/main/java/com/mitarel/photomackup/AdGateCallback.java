/*
 * Abstract base whose subclasses supply the single onContinue hook.
 */
package com.mitarel.photomackup;

/**
 * What to do once the ad gate lets the caller go on.
 */
public abstract class AdGateCallback {
    public abstract void onContinue();
}
