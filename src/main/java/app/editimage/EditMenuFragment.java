/*
 * Inflates the menu layout and sends its three buttons through one onClick. Each branch sets the
 * activity's mode and its ViewPager page to the same number, so both point at the same tool: 1 for
 * stickers, 5 for text, 7 for beauty.
 */
package app.editimage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitarel.photomackup.R;

import imagezoom.DisplayType;

/**
 * The main menu page: opens the sticker, text or beauty page and sets the matching mode.
 */
public class EditMenuFragment extends EditBaseFragment implements View.OnClickListener {
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_edit_menu, null);
        rootView.findViewById(R.id.btn_menu_stickers).setOnClickListener(this);
        rootView.findViewById(R.id.btn_menu_text).setOnClickListener(this);
        rootView.findViewById(R.id.btn_menu_beauty).setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_menu_stickers) {
            activity.mode = 1;
            activity.viewPager.setCurrentItem(1);
            activity.stickerView.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_menu_text) {
            activity.mode = 5;
            activity.viewPager.setCurrentItem(5);
            activity.findViewById(R.id.text_sticker_panel).setVisibility(View.VISIBLE);
        } else {
            activity.mode = 7;
            activity.viewPager.setCurrentItem(7);
            // The stored full picture is shown, fitted to the screen, before beauty editing
            // starts.
            activity.imageView.setImageBitmap(activity.bitmap);
            activity.imageView.setDisplayType(DisplayType.FIT_TO_SCREEN);
            // The beauty page shows the picture fixed; resetAdjust allows zooming again.
            activity.imageView.setScaleEnabled(false);
        }
    }
}
