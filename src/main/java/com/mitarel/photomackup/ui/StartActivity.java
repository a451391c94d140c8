/*
 * Start screen that inflates activity_start and checks that three required views exist. It then
 * shows the start button dimmed and disabled, and posts a DispatchRunnable to the main looper
 * after 4000 ms. A click listener is attached at once. A permission result for request code 3
 * attaches an OpenMainProvider handler.
 */
package com.mitarel.photomackup.ui;

import app.policy.BaseAppActivity;
import base.OpenMainProvider;

import app.tasks.DispatchRunnable;

import actions.StartClickListener;

import app.compat.CompatUtils;

import databinding.StartBinding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.mitarel.photomackup.R;

public final class StartActivity extends BaseAppActivity {
  public static final int INITIAL_STATE = 0;
  public StartBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(R.layout.activity_start, null, false);
    // Id reported when a required view is missing
    int missingId = R.id.btn_start;
    ImageView startButton = (ImageView) CompatUtils.findViewByIdRecursive(R.id.btn_start, view);
    if (startButton != null) {
      missingId = R.id.start_required_view_a;
      if (CompatUtils.findViewByIdRecursive(R.id.start_required_view_a, view) != null) {
        missingId = R.id.start_required_view_b;
        if (CompatUtils.findViewByIdRecursive(R.id.start_required_view_b, view) != null) {
          // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
          // ClassCastException here.
          ConstraintLayout layout = (ConstraintLayout) view;
          binding = new StartBinding(layout, startButton);
          setContentView(layout);
          // The button begins at half opacity and disabled, and the runnable posted below runs 4
          // seconds later.
          binding.startButton.setAlpha(0.5f);
          binding.startButton.setClickable(false);
          binding.startButton.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 5), 4000);
          binding.startButton.setOnClickListener(new StartClickListener(this, 1));
          return;
        }
      }
    }
    // Reached when any lookup returns null, and missingId names the first view not found. For
    // example, if btn_start is present but start_required_view_a is missing, the exception names
    // start_required_view_a.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 3 and a non-empty grantResults are checked; the grant values themselves
    // are not read.
    if (requestCode == 3 && !(grantResults.length == 0)) {
      attachHandler(new OpenMainProvider(this, 0));
    }
  }
}
