/*
 * Base for the edit fragments: onActivityCreated caches the hosting EditImageActivity in activity,
 * keeping any value already set, so subclasses read it afterwards.
 */
package app.editimage;

import android.os.Bundle;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;

import androidx.fragment.app.Fragment;

public abstract class EditBaseFragment
        extends Fragment
{
    public EditImageActivity activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (activity == null) {
            activity = ((EditImageActivity)getActivity());
        }
    }
}
