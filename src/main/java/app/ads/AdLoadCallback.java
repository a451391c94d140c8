package app.ads;

import app.adcore.BaseLoadCallback;

/**
 * Abstract callback type that AdTask kind 0 loads with.
 */
public abstract class AdLoadCallback extends BaseLoadCallback {}
