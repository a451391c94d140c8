/*
 * Handles a tap on a category icon by filling the editor's sticker list with the asset files in
 * that category's folder. It rebuilds the StickerAdapter's path list in place, tells the adapter
 * to redraw, then advances the editor's ViewAnimator to its next child.
 */
package sticker;

import app.editimage.StickerEditFragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ViewAnimator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter owner;

    public CategoryClickListener(CategoryAdapter categoryAdapter) {
        this.owner = categoryAdapter;
    }

    @Override
    public void onClick(View view) {
        String folder = (String) view.getTag();
        StickerEditFragment editor = this.owner.editor;
        StickerAdapter stickerAdapter = editor.stickerAdapter;
        if (stickerAdapter == null) {
            // The sticker adapter and the flipper must both be set on the editor before any click;
            // otherwise an exception names the missing property.
            Intrinsics.throwUninitializedPropertyAccessException("mStickerAdapter");
            throw null;
        }
        ArrayList paths = stickerAdapter.paths;
        paths.clear();
        try {
            String[] names = stickerAdapter.editor.requireContext().getAssets().list(folder);
            int length = names.length;
            int i = 0;
            while (i < length) {
                // Builds paths relative to the assets root; for example, folder stickers/hats and
                // file a.png give stickers/hats/a.png.
                paths.add(folder + File.separator + names[i]);
                i++;
            }
        } catch (IOException e) {
            // If listing fails, nothing is added after the clear, so the grid shows an empty list.
            e.printStackTrace();
        }
        stickerAdapter.notifyDataSetChanged();
        ViewAnimator viewAnimator = editor.flipper;
        if (viewAnimator != null) {
            viewAnimator.showNext();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("flipper");
            throw null;
        }
    }
}
