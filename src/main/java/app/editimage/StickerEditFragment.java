/*
 * Builds the sticker page in two steps. onCreateView inflates the layout. onActivityCreated then
 * sets up the category list, the sticker list and the two buttons, which is the first point where
 * the activity's sticker view is read. The flipper switches between the two lists, and the
 * categories button steps it back with showPrevious. stickerView is the same object
 * ApplyOverlayTask later flattens and clears.
 */
package app.editimage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.ui.editimage.view.StickerView;

import sticker.CategoryAdapter;
import sticker.StickerAdapter;

/**
 * The makeup sticker page: a list of categories, and after a tap the stickers of that category,
 * which a tap places on the activity's sticker view.
 */
public class StickerEditFragment extends EditBaseFragment implements View.OnClickListener {
    /**
     * Null until onActivityCreated runs; ApplyOverlayTask throws if it reaches this field while it
     * is still null.
     */
    public StickerView stickerView;
    public StickerAdapter stickerAdapter;
    public ViewAnimator flipper;
    public ApplyOverlayTask task;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_sticker, null);
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shares the activity's single sticker view, so stickers placed from this page are the
        // ones the activity shows and ApplyOverlayTask draws.
        stickerView = activity.stickerView;
        flipper = rootView.findViewById(R.id.sticker_flipper);
        RecyclerView categoryList = rootView.findViewById(R.id.rv_sticker_categories);
        // Both lists scroll horizontally in a single row.
        categoryList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(new CategoryAdapter(this));
        RecyclerView stickerList = rootView.findViewById(R.id.rv_stickers);
        stickerList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerAdapter(this);
        stickerList.setAdapter(stickerAdapter);
        rootView.findViewById(R.id.btn_sticker_back).setOnClickListener(this);
        rootView.findViewById(R.id.btn_sticker_categories).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Every other id that reaches this listener is handled as the categories button.
        if (view.getId() == R.id.btn_sticker_back) {
            // Back to the main menu, as Back does in sticker mode.
            activity.mode = 0;
            activity.viewPager.setCurrentItem(0);
            // Hiding the view does not clear the placed stickers from its bank.
            stickerView.setVisibility(View.GONE);
        } else {
            flipper.showPrevious();
        }
    }
}
