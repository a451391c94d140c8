package app.editimage.listener;

import app.editimage.PlaceholderFragment;

import android.view.View;
import android.view.ViewGroup;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;

import fragments.BaseFragment;
import fragments.FragmentRegistry;
import fragments.TransactionOp;
import fragments.TransactionRecord;

import pager.BasePagerAdapter;

/**
 * Serves 8 fixed pages. Attach, detach and add operations collect in one TransactionRecord, which
 * finishUpdate commits and clears.
 */
public final class  EditImagePagerAdapter extends BasePagerAdapter {

    public boolean executingFinishUpdate;

    public TransactionRecord curTransaction;

    public BaseFragment currentFragment;

    public final FragmentRegistry fragmentManager;

    public final EditImageActivity activity;

    public  EditImagePagerAdapter(EditImageActivity activity, FragmentRegistry fragmentManager) {
        super();
        this.curTransaction = null;
        this.currentFragment = null;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        BaseFragment fragment = (BaseFragment) object;

        // The transaction is created lazily and shared with instantiateItem until finishUpdate
        // commits it.
        if(this.curTransaction == null) {
            this.curTransaction = new TransactionRecord(this.fragmentManager);
        }

        TransactionRecord transaction = this.curTransaction;
        FragmentRegistry owningManager = fragment.manager;
        // A fragment with no manager passes this check. One owned by a different manager cannot be
        // detached here.
        if(owningManager != null && owningManager != transaction.manager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + fragment.toString() + " is already attached to a FragmentManager.");
        } else {
            // detach the fragment
            transaction.addOp(new TransactionOp(6, fragment));
            // Clearing this makes setPrimaryItem treat the next page as a change and reapply the
            // visibility flags.
            if(fragment.equals(this.currentFragment)) {
                this.currentFragment = null;
            }

        }
    }

    @Override
    public final void finishUpdate() {
        if(this.curTransaction != null) {
            // A nested call during a commit skips the commit.
            if(!this.executingFinishUpdate) {
                try {
                    this.executingFinishUpdate = true;
                    // commit the pending transaction immediately, allowing state loss
                    if(this.curTransaction.addToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    // After this point the record can no longer be added to the back stack.
                    this.curTransaction.allowAddToBackStack = false;
                    this.curTransaction.manager.execSingleAction(this.curTransaction, true);
                } finally {
                    this.executingFinishUpdate = false;
                }
            }

            this.curTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        // Positions 0, 1, 5 and 7 map to activity fragments, so the count must be at least 8 to
        // reach the draw page.
        return 8;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if(this.curTransaction == null) {
            this.curTransaction = new TransactionRecord(this.fragmentManager);
        }

        long itemId = (long)position;
        // Same format as the tag used when adding, so a page added before is found again.
        // Container id 5, position 3 gives "android:switcher:5:3".
        String tag = "android:switcher:" + container.getId() + ":" + itemId;
        BaseFragment fragment = this.fragmentManager.findFragmentByTag(tag);
        if(fragment != null) {
            // re-attach the existing fragment
            this.curTransaction.addOp(new TransactionOp(7, fragment));
        } else {
            // 0 is undoStack, 1 stickers, 5 effects and 7 draw. Every other position gets a new
            // PlaceholderFragment.
            if(position != 0) {
                if(position != 1) {
                    if(position != 5) {
                        if(position != 7) {
                            fragment = new PlaceholderFragment();
                        } else {
                            fragment = this.activity.drawFragment;
                        }
                    } else {
                        fragment = this.activity.effectFragment;
                    }
                } else {
                    fragment = this.activity.stickerFragment;
                }
            } else {
                fragment = this.activity.undoStack;
            }

            TransactionRecord transaction = this.curTransaction;
            String newTag = "android:switcher:" + container.getId() + ":" + itemId;
            transaction.doAddOp(container.getId(), fragment, newTag, 1);
        }

        // Every page except the current one starts with its menu and user hint off. setPrimaryItem
        // turns them on for the selected page.
        if(fragment != this.currentFragment) {
            if(fragment.menuVisible) {
                fragment.menuVisible = false;
            }

            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        boolean result = true;
        if(((BaseFragment) object).view != view) {
            result = false;
        }

        return result;
    }

    @Override
    public final void setPrimaryItem(Object object) {
        BaseFragment fragment = (BaseFragment) object;
        // The old page is hidden before the new one is shown. Reselecting the same page changes
        // nothing.
        if(fragment != this.currentFragment) {
            if(this.currentFragment != null) {
                if(this.currentFragment.menuVisible) {
                    this.currentFragment.menuVisible = false;
                }

                this.currentFragment.setUserVisibleHint(false);
            }

            if(!fragment.menuVisible) {
                fragment.menuVisible = true;
            }

            fragment.setUserVisibleHint(true);
            this.currentFragment = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // Tags are built from the container id, so a container without an id (-1) is rejected.
        if(container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
