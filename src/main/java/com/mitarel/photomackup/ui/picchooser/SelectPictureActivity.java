/*
 * Hosts the album picker fragment as the whole content and starts from a cancelled result, so
 * leaving without a choice reports cancel.
 */
package com.mitarel.photomackup.ui.picchooser;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import picker.AlbumPickerFragment;

/**
 * Picture chooser: the picture buckets, then a bucket's pictures; the chosen picture is returned
 * as imgPath, dateTaken and imageSize.
 */
public final class SelectPictureActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        if(savedInstanceState == null) {
            // Only on a fresh start; after recreation the fragment manager restores the fragment,
            // and adding it again would stack a second one.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AlbumPickerFragment()).commit();
        }
    }
}
