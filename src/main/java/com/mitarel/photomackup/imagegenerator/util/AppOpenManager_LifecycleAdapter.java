/*
 * Forwards lifecycle events to the App receiver, calling its onStart only for ON_START and
 * ignoring any dispatch flagged onAny. With a MethodCallTracker, onStart runs once per tracker;
 * with none, it runs on every ON_START.
 */
package com.mitarel.photomackup.imagegenerator.util;

import com.mitarel.photomackup.App;

import lifecycle.MethodCallTracker;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

public class AppOpenManager_LifecycleAdapter {
  final App receiver;

  public AppOpenManager_LifecycleAdapter(final App receiver) {
    this.receiver = receiver;
  }

  public void callMethods(final Lifecycle.Event event, final boolean onAny, final MethodCallTracker methodManager) {
    final boolean hasMethodCalls = methodManager != null;
    if (onAny) return;
    if (event == Lifecycle.Event.ON_START) {
      if (hasMethodCalls) {
        // Marks onStart as called and stops if it was already marked
        HashMap calledMethods = methodManager.calledMethods;
        Integer previous = (Integer) calledMethods.get("onStart");
        int mask = previous != null ? previous : 0;
        // Bit 1 of the stored mask is the onStart flag: a stored null or 0 becomes 1 and the call
        // goes ahead, while a stored 1 stays 1 and the method returns.
        boolean alreadyCalled = (mask & 1) != 0;
        calledMethods.put("onStart", mask | 1);
        if (alreadyCalled) return;
      }
      receiver.onStart();
    }
  }
}
