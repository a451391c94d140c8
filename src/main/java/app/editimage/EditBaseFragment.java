package app.editimage;

import android.os.Bundle;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;

import k0.r_2;

public abstract class EditBaseFragment
        extends r_2
{
    public EditImageActivity activity;

    @Override
    public void y(Bundle bundle)
    {
        G = true;
        // The host is resolved once and must be an EditImageActivity, or the cast throws.
        if (activity == null) {
            activity = ((EditImageActivity)n());
        }
    }
}
