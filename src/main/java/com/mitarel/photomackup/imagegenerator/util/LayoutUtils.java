package com.mitarel.photomackup.imagegenerator.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a list item layout with the parent's context.
 */
public final class LayoutUtils {
  public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
    return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
  }
}
