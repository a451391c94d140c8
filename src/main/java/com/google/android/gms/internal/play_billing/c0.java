package com.google.android.gms.internal.play_billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a list item layout with the parent's context.
 */
public final class c0 {
  public static View h(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
    return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
  }
}
