/*
 * Shows the catalogue stickers as a three-column grid inside a bottom sheet. The grid's adapter
 * calls back into this fragment on a tap. The fragment forwards the bitmap to stickerListener and
 * then closes itself.
 */
package catalogue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import photo.sticker.StickerListener;

/**
 * The photo editor's bottom sheet of catalogue stickers. The picked picture goes to
 * stickerListener.onStickerPicked and the sheet closes.
 */
public class StickerBSFragment extends BottomSheetDialogFragment implements StickerPickerAdapter.OnStickerPickListener {
    /**
     * Null until the caller assigns it, so it should be set right after showFor returns; a pick
     * while it is null only closes the sheet.
     */
    public StickerListener stickerListener;

    /**
     * Creates the sheet and shows it on the activity's fragment manager under a fixed tag, then
     * returns it so the caller can attach a listener.
     */
    public static StickerBSFragment showFor(EditImageActivity activity) {
        StickerBSFragment fragment = new StickerBSFragment();
        fragment.show(activity.getSupportFragmentManager(), "StickerBSFragment");
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_sticker_sheet, container, false);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Lists every catalogue path across all categories, 39 in all, in category order.
        grid.setAdapter(new StickerPickerAdapter(getContext(), StickerCatalogue.allItems(), this));
        return grid;
    }

    @Override
    public void onStickerPicked(Bitmap bitmap) {
        if (stickerListener != null) {
            stickerListener.onStickerPicked(bitmap);
        }
        // Runs even without a listener, so a successful pick always closes the sheet.
        dismiss();
    }
}
