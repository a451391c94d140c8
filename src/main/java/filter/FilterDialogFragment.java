/*
 * Shows a bitmap with a strip of filter thumbnails; each tap filters the original bitmap into
 * filteredBitmap and the preview. Apply passes the last result to the listener before closing. The
 * caller must set bitmap, listener and thumbnails before the view is created, since onCreateView
 * reads all three.
 */
package filter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.R;

import java.util.Arrays;
import java.util.List;

/**
 * Filters one collage piece: the preview shows the piece with the tapped filter, apply hands the
 * filtered bitmap to the listener.
 */
public final class FilterDialogFragment extends DialogFragment implements FilterListener {
    public Bitmap bitmap;
    public FilterSavedListener listener;
    public List thumbnails;
    public Bitmap filteredBitmap;
    public ImageView previewView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_dialog, container, false);
        this.previewView = root.findViewById(R.id.filter_dialog_preview);
        this.previewView.setImageBitmap(this.bitmap);
        RecyclerView filterList = root.findViewById(R.id.filter_dialog_list);
        filterList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Thumbnails are paired with filterConfigs by position, so the list must follow that
        // order.
        filterList.setAdapter(new FilterThumbAdapter(this.thumbnails, this, getContext(), Arrays.asList(BitmapUtils.filterConfigs)));
        root.findViewById(R.id.filter_dialog_close).setOnClickListener(view -> dismiss());
        root.findViewById(R.id.filter_dialog_apply).setOnClickListener(view -> {
            // Without a tap, apply only closes.
            if (this.filteredBitmap != null) {
                this.listener.onFilterSaved(this.filteredBitmap);
            }
            dismiss();
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because getDialog is null when the fragment is used without its dialog.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onFilterSelected(String config) {
        // Always starts from the unfiltered bitmap, so picks replace each other rather than
        // stacking.
        this.filteredBitmap = BitmapUtils.applyFilter(this.bitmap, config);
        this.previewView.setImageBitmap(this.filteredBitmap);
    }
}
