package com.mitarel.photomackup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.policy.BaseAppActivity;
import app.policy.PrivacyPolicyDialog;
import app.rating.RatingDialog;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.SubscriptionActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.mitarel.photomackup.ui.gallery.MyGallery;

/**
 * Home screen: one button for each screen.
 */
public final class MainActivity extends BaseAppActivity implements View.OnClickListener {
    private static final int[] BUTTONS = {R.id.home_photo_editor, R.id.home_makeup, R.id.home_collage,
            R.id.home_gallery, R.id.home_subscription, R.id.home_privacy_policy, R.id.home_rating};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.home_photo_editor) {
            startActivity(new Intent(this, PhotoPickerActivity.class).putExtra("PHOTO_EDITOR", true));
        } else if (id == R.id.home_makeup) {
            // The makeup editor path crops the picked photo first.
            startActivity(new Intent(this, PhotoPickerActivity.class).putExtra("PHOTO_EDITOR", false));
        } else if (id == R.id.home_collage) {
            startActivity(new Intent(this, PickImageActivity.class));
        } else if (id == R.id.home_gallery) {
            startActivity(new Intent(this, MyGallery.class));
        } else if (id == R.id.home_subscription) {
            startActivity(new Intent(this, SubscriptionActivity.class));
        } else if (id == R.id.home_privacy_policy) {
            new PrivacyPolicyDialog().show(getSupportFragmentManager(), "privacy_policy");
        } else if (id == R.id.home_rating) {
            new RatingDialog(this).show();
        }
    }
}
