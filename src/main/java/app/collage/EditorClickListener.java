/*
 * Routes clicks from the photo editor's controls to one of eight branches, chosen by the mode
 * fixed at construction, and each branch works on the EditImageActivity passed in. The brush
 * branches switch between the paint, eraser and magic-brush panels. Each one sets which size bar
 * and list are visible, which of the three tabs looks selected, and what the drawing view does.
 * The other branches close a popup, open the sticker sheet, show an image dialog, hand off an exit
 * action or save. Every case returns at once, so one click runs exactly one branch.
 */
package app.collage;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mitarel.photomackup.App;
import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.EditImageActivity;

import app.permissions.PermissionHelper;
import app.ui.actions.ActionClickListener;
import dialogs.DismissClickListener;
import editor.EditorController;
import catalogue.StickerBSFragment;
import brush.MagicBrush;
import brush.MagicBrushView;
import brush.BrushAdapter;
import brush.BrushColorAdapter;

public final class EditorClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0 to 6 falls to the default magic-brush
     * branch.
     */
    public final int mode;
    public final EditImageActivity activity;

    public EditorClickListener(EditImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditImageActivity editImageActivity = this.activity;
        switch (this.mode) {
            case 0:
                editImageActivity.brushSizeSeekBar.setVisibility(View.VISIBLE);
                editImageActivity.colorRecyclerView.setVisibility(View.VISIBLE);
                BrushColorAdapter colorAdapter = (BrushColorAdapter) editImageActivity.colorRecyclerView.getAdapter();
                // The selection is reset to the first colour before notifying, so the rebind draws
                // that entry highlighted, and the list is scrolled back so it is in view.
                colorAdapter.selectedPosition = 0;
                editImageActivity.colorRecyclerView.scrollToPosition(0);
                colorAdapter.notifyDataSetChanged();
                editImageActivity.eraserSizeSeekBar.setVisibility(View.GONE);
                editImageActivity.magicBrushRecyclerView.setVisibility(View.GONE);
                editImageActivity.brushModeImage.setImageResource(R.drawable.ic_undo);
                editImageActivity.magicTab.setBackgroundResource(0);
                editImageActivity.magicTab.setTextColor(editImageActivity.getResources().getColor(R.color.white));
                editImageActivity.eraserTab.setBackgroundResource(0);
                editImageActivity.eraserTab.setTextColor(editImageActivity.getResources().getColor(R.color.white));
                // Only the paint tab gets the selected background and the dark text; the other two
                // tabs are cleared to plain white text.
                editImageActivity.paintTab.setBackground(editImageActivity.getResources().getDrawable(R.drawable.button_selected_background));
                editImageActivity.paintTab.setTextColor(editImageActivity.getResources().getColor(R.color.lightMudTextColor));
                ((MagicBrushView) editImageActivity.photoEditor.drawingView).setDrawMode(2);
                // Draw mode 2 is set on the drawing view just above, which throws if that view is
                // not a MagicBrushView; brush drawing is then turned on and the size bar restarts
                // at 20 on every click.
                editImageActivity.photoEditor.setBrushDrawingMode(true);
                editImageActivity.brushSizeSeekBar.setProgress(20);
                return;
            case 1:
                editImageActivity.popupView.setVisibility(View.GONE);
                editImageActivity.slideUp(editImageActivity.mainToolsLayout);
                return;
            case 2:
                // The sticker being handled is cleared before the sheet opens, and a new
                // EditorStickerListener is attached to the fragment that showFor returns on each
                // click.
                editImageActivity.photoEditorView.setHandlingSticker(null);
                editImageActivity.stickerFragment = StickerBSFragment.showFor(editImageActivity);
                editImageActivity.stickerFragment.stickerListener = new EditorStickerListener(editImageActivity);
                return;
            case 3:
                // The dialog appears only when PermissionHelper.checkAndRequestStorage returns
                // true; on false the click does nothing more here.
                if (PermissionHelper.checkAndRequestStorage(editImageActivity)) {
                    View dialogView = LayoutInflater.from(editImageActivity).inflate(R.layout.adapter_image_dialog, (ViewGroup) null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(editImageActivity);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    Button button = (Button) dialogView.findViewById(R.id.button_image_dialog);
                    ImageView imageView = (ImageView) dialogView.findViewById(R.id.imageView_image_dialog);
                    // The button runs ActionClickListener mode 4 with this dialog, and tapping the
                    // image runs DismissClickListener mode 8 on it.
                    button.setOnClickListener(new ActionClickListener(editImageActivity, 4, dialog));
                    imageView.setOnClickListener(new DismissClickListener(dialog, 8));
                    // A transparent window background leaves only the inflated layout's own
                    // drawing visible around the content.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    return;
                }
                return;
            // Nothing closes here directly: an ActivityExitAction with mode 1 is handed, with the
            // activity, to the App's showAdWhenResumed.
            case 4:
                ((App) editImageActivity.getApplication()).showAdWhenResumed(editImageActivity, new ActivityExitAction(editImageActivity, 1));
                return;
            case 5:
                editImageActivity.brushSizeSeekBar.setVisibility(View.GONE);
                editImageActivity.colorRecyclerView.setVisibility(View.GONE);
                // Eraser mode shows only the eraser size bar and clears the highlight from all
                // three tabs, so none of them looks selected.
                editImageActivity.eraserSizeSeekBar.setVisibility(View.VISIBLE);
                editImageActivity.magicBrushRecyclerView.setVisibility(View.GONE);
                editImageActivity.eraserTab.setBackgroundResource(0);
                editImageActivity.eraserTab.setTextColor(editImageActivity.getResources().getColor(R.color.white));
                editImageActivity.magicTab.setBackgroundResource(0);
                editImageActivity.magicTab.setTextColor(editImageActivity.getResources().getColor(R.color.white));
                editImageActivity.paintTab.setBackgroundResource(0);
                editImageActivity.paintTab.setTextColor(editImageActivity.getResources().getColor(R.color.white));
                editImageActivity.brushModeImage.setImageResource(R.drawable.ic_redo);
                // The editor is switched by brushEraser, and the eraser bar restarts at 20 on each
                // click, separately from the brush size bar.
                editImageActivity.photoEditor.brushEraser();
                editImageActivity.eraserSizeSeekBar.setProgress(20);
                return;
            case 6:
                // Saving is left wholly to the activity's onSaveClicked.
                editImageActivity.onSaveClicked();
                return;
            // Any mode outside 0 to 6 selects the magic-brush tab and shows the brush size bar
            // with the brush list instead of the colour list.
            default:
                editImageActivity.brushSizeSeekBar.setVisibility(View.VISIBLE);
                editImageActivity.colorRecyclerView.setVisibility(View.GONE);
                editImageActivity.eraserSizeSeekBar.setVisibility(View.GONE);
                editImageActivity.magicBrushRecyclerView.setVisibility(View.VISIBLE);
                editImageActivity.brushModeImage.setImageResource(R.drawable.ic_undo);
                editImageActivity.magicTab.setBackground(editImageActivity.getResources().getDrawable(R.drawable.button_selected_background));
                editImageActivity.magicTab.setTextColor(editImageActivity.getResources().getColor(R.color.lightMudTextColor));
                editImageActivity.eraserTab.setBackgroundResource(0);
                editImageActivity.eraserTab.setTextColor(editImageActivity.getResources().getColor(R.color.white));
                editImageActivity.paintTab.setBackgroundResource(0);
                editImageActivity.paintTab.setTextColor(editImageActivity.getResources().getColor(R.color.white));
                EditorController editorController = editImageActivity.photoEditor;
                // The first entry from BrushAdapter.getBrushes becomes the current brush, so that
                // list must hold at least one brush or get(0) throws.
                MagicBrush magicBrush = (MagicBrush) BrushAdapter.getBrushes(editImageActivity.getApplicationContext()).get(0);
                ((MagicBrushView) editorController.drawingView).setCurrentMagicBrush(magicBrush);
                ((MagicBrushView) editImageActivity.photoEditor.drawingView).setDrawMode(3);
                // Brush drawing is turned on only after draw mode 3 has been set on the view.
                editImageActivity.photoEditor.setBrushDrawingMode(true);
                BrushAdapter brushAdapter = (BrushAdapter) editImageActivity.magicBrushRecyclerView.getAdapter();
                // The list selection goes back to the first brush to match the brush just applied,
                // and the list then scrolls there and rebinds.
                brushAdapter.selectedPosition = 0;
                editImageActivity.magicBrushRecyclerView.scrollToPosition(0);
                brushAdapter.notifyDataSetChanged();
                return;
        }
    }
}
