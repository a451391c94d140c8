package com.bumptech.glide;

/**
 * What to do once the ad gate lets the caller go on.
 */
public abstract class c_2 {
    public abstract void y();
}
