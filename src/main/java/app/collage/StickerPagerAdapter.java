/*
 * Supplies the pages of a sticker picker ViewPager. getCount reports 13 pages. instantiateItem
 * inflates a page, fills its RecyclerView with a grid over one sticker category and adds it to the
 * container. destroyItem removes that page again, and isViewFromObject matches a child view to its
 * page object. Every call to instantiateItem builds a new view and a new StickerPickerAdapter, so
 * a page that leaves the pager's kept range and comes back is rebuilt from scratch. mode picks
 * both the host cast and the category order, and it is read again in every method.
 */
package app.collage;

import catalogue.StickerCatalogue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import catalogue.StickerPickerAdapter;
import app.policy.BaseAppActivity;

/**
 * Pager of 13 pages, each a three-column grid backed by an StickerPickerAdapter over one
 * StickerCatalogue category. Mode 0 needs a CollageMakerActivity as host and any other mode an
 * EditImageActivity. A mismatched host makes the cast in instantiateItem throw ClassCastException.
 */
public final class StickerPagerAdapter extends PagerAdapter {
    /**
     * Zero picks the collage branch in every method, and any other value, negative ones included,
     * picks the editor branch.
     */
    public final int mode;
    /**
     * Held as BaseAppActivity and cast to the concrete host each time a page is built, so a wrong
     * host type only fails when the first page is created, not in the constructor.
     */
    public final BaseAppActivity activity;

    /**
     * The mode is fixed for the adapter's lifetime and selects both the host type and the category
     * order.
     */
    public StickerPagerAdapter(BaseAppActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup container, int position, Object page) {
        // Both modes remove the page view that instantiateItem added. The container is assumed to
        // be a ViewPager.
        switch (this.mode) {
            // The two branches are identical, so a change made in one is not seen by the other
            // mode.
            case 0:
                ((ViewPager) container).removeView((View) page);
                return;
            default:
                ((ViewPager) container).removeView((View) page);
                return;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // Must stay equal to the number of cases in each position switch below. A position above
        // 12 would get a grid with no adapter set.
        switch (this.mode) {
            // Both modes return the same count, so the pager shows 13 pages whichever host is
            // used.
            case 0:
                return 13;
            default:
                return 13;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // The returned page view doubles as the key object that isViewFromObject compares against
        // child views.
        switch (this.mode) {
            case 0:
                CollageMakerActivity collageMakerActivity = (CollageMakerActivity) this.activity;
                // Inflated with no parent so it is not attached twice. addView at the end attaches
                // it, and the ViewPager supplies its own layout params.
                View collagePage = LayoutInflater.from(collageMakerActivity.getBaseContext()).inflate(R.layout.adapter_puzzle_hr, (ViewGroup) null, false);
                // Both branches look up this id in the same layout; if the layout lacked it,
                // findViewById would return null and the next line would throw.
                RecyclerView recyclerView = (RecyclerView) collagePage.findViewById(R.id.recyclerView_puzzle_hr);
                // Page size does not depend on adapter contents, so RecyclerView can skip a full
                // relayout when items change.
                recyclerView.setHasFixedSize(true);
                // Three columns: a category of 10 stickers fills three full rows plus one item in
                // a fourth.
                recyclerView.setLayoutManager(new GridLayoutManager(collageMakerActivity.getApplicationContext(), 3));
                // Collage order by page is categories 8, 4, 12, 10, 6, 7, 13, 1, 2, 3, 5, 9, 11,
                // and each category appears once. The editor branch uses a different order, so an
                // edit here does not carry over.
                switch (position) {
                    case 0:
                        // Collage page 0 shows category 8, and its adapter gets the application
                        // context, that category's list and the collage host itself.
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category8Items(), collageMakerActivity));
                        break;
                    case 1:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category4Items(), collageMakerActivity));
                        break;
                    case 2:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category12Items(), collageMakerActivity));
                        break;
                    case 3:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category10Items(), collageMakerActivity));
                        break;
                    case 4:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category6Items(), collageMakerActivity));
                        break;
                    case 5:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category7Items(), collageMakerActivity));
                        break;
                    case 6:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category13Items(), collageMakerActivity));
                        break;
                    case 7:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category1Items(), collageMakerActivity));
                        break;
                    case 8:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category2Items(), collageMakerActivity));
                        break;
                    case 9:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category3Items(), collageMakerActivity));
                        break;
                    case 10:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category5Items(), collageMakerActivity));
                        break;
                    case 11:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category9Items(), collageMakerActivity));
                        break;
                    case 12:
                        recyclerView.setAdapter(new StickerPickerAdapter(collageMakerActivity.getApplicationContext(), StickerCatalogue.category11Items(), collageMakerActivity));
                        break;
                }
                // The page must be in the container before it is returned, or the pager would
                // track a key with no visible view.
                viewGroup.addView(collagePage);
                // destroyItem casts this same object back to View to remove it, so the returned
                // key must stay the page view.
                return collagePage;
            default:
                // Mirrors the collage branch step for step; only the host type and the category
                // order differ, while the layout, view id and three-column grid are shared.
                EditImageActivity editImageActivity = (EditImageActivity) this.activity;
                View editorPage = LayoutInflater.from(editImageActivity.getBaseContext()).inflate(R.layout.adapter_puzzle_hr, (ViewGroup) null, false);
                RecyclerView editorRecyclerView = (RecyclerView) editorPage.findViewById(R.id.recyclerView_puzzle_hr);
                editorRecyclerView.setHasFixedSize(true);
                editorRecyclerView.setLayoutManager(new GridLayoutManager(editImageActivity.getApplicationContext(), 3));
                // Editor order by page is categories 1, 2, 3, 5, 6, 7, 13, 8, 4, 12, 10, 9, 11.
                switch (position) {
                    // The editor order is the collage order with two blocks of four pages swapped:
                    // collage pages 0 to 3 (categories 8, 4, 12, 10) and pages 7 to 10 (categories
                    // 1, 2, 3, 5). Pages 4 to 6 and 11 to 12 show the same categories in both
                    // modes.
                    case 0:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category1Items(), editImageActivity));
                        break;
                    case 1:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category2Items(), editImageActivity));
                        break;
                    case 2:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category3Items(), editImageActivity));
                        break;
                    case 3:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category5Items(), editImageActivity));
                        break;
                    case 4:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category6Items(), editImageActivity));
                        break;
                    case 5:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category7Items(), editImageActivity));
                        break;
                    case 6:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category13Items(), editImageActivity));
                        break;
                    case 7:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category8Items(), editImageActivity));
                        break;
                    case 8:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category4Items(), editImageActivity));
                        break;
                    case 9:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category12Items(), editImageActivity));
                        break;
                    case 10:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category10Items(), editImageActivity));
                        break;
                    case 11:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category9Items(), editImageActivity));
                        break;
                    case 12:
                        editorRecyclerView.setAdapter(new StickerPickerAdapter(editImageActivity.getApplicationContext(), StickerCatalogue.category11Items(), editImageActivity));
                        break;
                }
                // The page is added only after its adapter is set, so it enters the pager already
                // filled.
                viewGroup.addView(editorPage);
                return editorPage;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        // Equality is enough because instantiateItem returns the page view itself as the key.
        switch (this.mode) {
            case 0:
                // View does not override equals, so this is an identity test and only the exact
                // instance returned by instantiateItem matches.
                return view.equals(obj);
            default:
                return view.equals(obj);
        }
    }
}
