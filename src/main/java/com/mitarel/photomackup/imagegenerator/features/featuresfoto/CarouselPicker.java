/*
 * A ViewPager that shows its neighbouring pages beside the current one. It measures every child at
 * its natural height and fixes its own height to the tallest. A negative page margin, derived from
 * its width and the carousel_spacing attribute, makes pages overlap. It also keeps all of the
 * adapter's pages attached at once.
 */
package com.mitarel.photomackup.imagegenerator.features.featuresfoto;

import androidx.viewpager.widget.PagerAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mitarel.photomackup.imagegenerator.util.UiUtils;

public class CarouselPicker extends ViewPager {

    public final Context context;
    public final int spacing;

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Turning off child clipping lets the overlapping neighbour pages draw outside the current
        // page's bounds.
        setClipChildren(false);
        setFadingEdgeLength(0);

        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{com.mitarel.photomackup.R.attr.carousel_spacing}, 0, 0);
        // Falls back to 15 when the attribute is not set; the value is treated as dp and converted
        // to pixels in onMeasure.
        spacing = attributes.getInt(0, 15);
        attributes.recycle();
    }

    /**
     * Example: with a measured width of 1080px and 15dp spacing at density 3 (45px), the margin is
     * -1080 + 45 = -1035.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // An UNSPECIFIED height lets each child report its full natural height instead of
            // being limited by the parent.
            int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthMeasureSpec, spec);
            int childHeight = child.getMeasuredHeight();
            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
        }
        // With children of 120px and 200px the pager becomes exactly 200px tall; with no children
        // it becomes 0px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        // Negative margin lets neighbouring pages overlap, keeping only the configured spacing
        setPageMargin(-getMeasuredWidth() + UiUtils.dpToPx(context, spacing));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must not be null here, since getCount is called on it.
        setOffscreenPageLimit(adapter.getCount());
    }
}
