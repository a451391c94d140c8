/*
 * Immutable holder that pairs a tool's icon and label views with two drawable resource ids:
 * iconRes for the normal state and selectedIconRes for the selected one. It does no work itself.
 */
package photo.editor;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * One body tool in the bottom bar: its icon and label views and the icon for each state.
 */
public final class ToolItem {

	public final ImageView iconView;

	public final TextView labelView;

	public final int iconRes;

	public final int selectedIconRes;

	public ToolItem(ImageView iconView, TextView labelView, int iconRes, int selectedIconRes) {
		this.iconView = iconView;
		this.labelView = labelView;
		this.iconRes = iconRes;
		this.selectedIconRes = selectedIconRes;
	}
}
