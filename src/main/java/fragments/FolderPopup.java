/*
 * Builds a dark ListView inside a full-width PopupWindow tied to an anchor view. setFolders
 * installs a fresh adapter on each call, show drops the list below the anchor, and dismiss closes
 * it. Calling show before setFolders shows an empty list.
 */
package fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Drop-down list of the photo folders, shown under the folder bar.
 */
public final class FolderPopup {
    public final PopupWindow popupWindow;
    public final ListView listView;
    public final View anchor;

    public FolderPopup(Context context, View anchor) {
        this.anchor = anchor;
        this.listView = new ListView(context);
        this.listView.setBackgroundColor(0xFF212121);
        // Full width, with the height following the list's content.
        this.popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setFolders(List<String> names) {
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Light text on the popup's dark background
                row.setTextColor(0xFFFFFFFF);
                return row;
            }
        });
    }

    public void show() {
        // Opens just below the anchor's bottom edge.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
