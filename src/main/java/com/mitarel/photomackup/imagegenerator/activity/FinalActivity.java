/*
 * Result screen: inflates its layout, checks that each required view exists in a fixed order, and
 * fails with the ID of the first missing one. On success it builds a binding from three of those
 * views, hides the action bar and loads a native ad into the ad container. It shows the image
 * whose URI came in the launching intent and wires two click listeners. Back presses do not close
 * the screen directly; they go through attachHandler with a NavigateToMainAction.
 */
package com.mitarel.photomackup.imagegenerator.activity;

import binding.FinalActivityBinding;

import app.collage.FinalClickListener;
import app.collage.NavigateToMainAction;
import app.compat.CompatUtils;
import app.policy.BaseAppActivity;

import androidx.appcompat.app.ActionBar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.util.AppUtils;

public final class FinalActivity extends BaseAppActivity {

    /**
     * Assigned only after every required view was found, so code running after onCreate returns
     * can rely on its three views being non-null.
     */
    public FinalActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_final, null, false);
        // missingId always holds the ID being checked at that moment, so the exception below names
        // the first view that was missing; for example, if adLayout and the button are found but
        // innerElement is not, the message names innerElement.
        int missingId = R.id.adLayout;
        // The ad container (a RelativeLayout child of the root) is looked up first.
        if ((RelativeLayout) CompatUtils.findViewByIdRecursive(R.id.adLayout, rootView) != null) {
            missingId = R.id.buttonVisitGallery;
            Button buttonVisitGallery = (Button) CompatUtils.findViewByIdRecursive(R.id.buttonVisitGallery, rootView);
            if (buttonVisitGallery != null) {
                missingId = R.id.innerElement;
                LinearLayout innerElement = (LinearLayout) CompatUtils.findViewByIdRecursive(R.id.innerElement, rootView);
                if (innerElement != null) {
                    // innerElement, sliderParent, textTitle and topLayer are checked only for
                    // presence and are not stored in the binding.
                    missingId = R.id.portfolioPicture;
                    ImageView portfolioPicture = (ImageView) CompatUtils.findViewByIdRecursive(R.id.portfolioPicture, rootView);
                    if (portfolioPicture != null) {
                        missingId = R.id.selectedPicture;
                        ImageView selectedPicture = (ImageView) CompatUtils.findViewByIdRecursive(R.id.selectedPicture, rootView);
                        if (selectedPicture != null) {
                            missingId = R.id.sliderParent;
                            RelativeLayout sliderParent = (RelativeLayout) CompatUtils.findViewByIdRecursive(R.id.sliderParent, rootView);
                            if (sliderParent != null) {
                                missingId = R.id.textTitle;
                                TextView textTitle = (TextView) CompatUtils.findViewByIdRecursive(R.id.textTitle, rootView);
                                if (textTitle != null) {
                                    missingId = R.id.topLayer;
                                    RelativeLayout topLayer = (RelativeLayout) CompatUtils.findViewByIdRecursive(R.id.topLayer, rootView);
                                    if (topLayer != null) {
                                        binding = new FinalActivityBinding();

                                        binding.visitGalleryButton = buttonVisitGallery;

                                        binding.portfolioPicture = portfolioPicture;

                                        binding.selectedPicture = selectedPicture;

                                        // The cast requires the layout's root to be a
                                        // RelativeLayout, or it throws ClassCastException.
                                        setContentView((RelativeLayout) rootView);

                                        ActionBar actionBar = getSupportActionBar();
                                        if (actionBar != null) {
                                            actionBar.hide();
                                        }

                                        // The ad container is looked up again through the
                                        // activity, which only works after setContentView has
                                        // attached the layout.
                                        AppUtils.loadNativeAd(
                                                this,
                                                findViewById(R.id.adLayout),
                                                R.layout.native_ad_final);

                                        Intent intent = getIntent();
                                        Uri data = intent.getData();
                                        // Without a data URI the image view keeps whatever the
                                        // layout defines for it.
                                        if (data != null) {
                                            binding.selectedPicture.setImageURI(data);
                                        }
                                        // The same listener class serves both views; the second
                                        // argument (0 or 1) selects its behaviour per view.
                                        binding.portfolioPicture.setOnClickListener(new FinalClickListener(this, 0));
                                        binding.visitGalleryButton.setOnClickListener(new FinalClickListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks fails; getResourceName gives the full
        // package:type/entry name for the message.
        String name = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity is not finished here; what happens is
        // left to NavigateToMainAction through attachHandler.
        attachHandler(new NavigateToMainAction(this, 0));
    }
}
