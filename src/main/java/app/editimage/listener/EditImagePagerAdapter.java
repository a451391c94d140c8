/*
 * Supplies the editor's ViewPager pages. Four positions return fragments the EditImageActivity
 * already holds, and every other position gets a newly built EditMenuFragment.
 */
package app.editimage.listener;

import app.editimage.EditMenuFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;

/**
 * Serves 8 fixed pages.
 */
public final class  EditImagePagerAdapter extends FragmentPagerAdapter {

    public final EditImageActivity activity;

    public  EditImagePagerAdapter(EditImageActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return 8;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment;
            // 0 is menuFragment, 1 stickers, 5 effects and 7 draw. Every other position gets a new
            // EditMenuFragment.
            if(position != 0) {
                if(position != 1) {
                    if(position != 5) {
                        if(position != 7) {
                            fragment = new EditMenuFragment();
                        } else {
                            // The activity fields are read when getItem runs, so the page shows
                            // whatever the field holds at the moment the pager first asks for that
                            // position.
                            fragment = this.activity.adjustFragment;
                        }
                    } else {
                        fragment = this.activity.textFragment;
                    }
                } else {
                    fragment = this.activity.stickerFragment;
                }
            } else {
                fragment = this.activity.menuFragment;
            }

        return fragment;
    }
}
