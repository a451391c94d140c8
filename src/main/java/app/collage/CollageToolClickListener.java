/*
 * Handles the collage editor's button clicks, with the constructor's action choosing the job.
 * Action 0 dispatches on the clicked view's id, 1 finishes the activity, 2 opens the text editor,
 * 3 opens the save dialog, and any other value hides the sticker controls. Done buttons hide their
 * own panel, slide the tools panel up, refresh the tool state and set toolMode to 1; most also
 * turn touch on the puzzle view back on. All state lives on the activity. The layout snapshot
 * taken here later caps photo loading, and the dialog stored here is read by NotchHeightListener.
 */
package app.collage;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.background.PieceAdapter;
import app.background.PieceItem;
import app.permissions.PermissionHelper;
import app.puzzle.PuzzlePiece;
import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import java.util.ArrayList;
import java.util.Iterator;
import photo.editor.TextEditorDialog;

public final class CollageToolClickListener implements View.OnClickListener {
    /**
     * Read on each click; only 0 to 3 have their own branch, and only action 0 looks at which view
     * was clicked.
     */
    public final int action;
    public final CollageMakerActivity activity;

    public CollageToolClickListener(CollageMakerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CollageMakerActivity activity = this.activity;
        switch (action) {
            case 0: {
                switch (v.getId()) {
                    // All five close buttons act the same way, as a back press.
                    case R.id.btn_collage_close_1:
                    case R.id.btn_collage_close_2:
                    case R.id.btn_collage_close_3:
                    case R.id.btn_collage_close_4:
                    case R.id.btn_collage_close_5:
                        activity.onBackPressed();
                        return;
                    case R.id.btn_done_background: {
                        activity.slideDown(activity.backgroundPanel);
                        activity.slideUp(activity.toolsPanel);
                        activity.updateToolsState();
                        activity.updateCanvasState();
                        activity.puzzleView.setInteractive(true);
                        activity.puzzleView.setTouchEnable(true);
                        // Remember the current background so it can be restored later
                        if (activity.puzzleView.getBackgroundResourceMode() == 0) {
                            PieceItem background = activity.currentBackground;
                            background.isColor = true;
                            background.isImage = false;
                            // Mode 0 keeps only the color, read from the view's background as a
                            // ColorDrawable, and nulls drawable so the item holds no image.
                            background.color = ((ColorDrawable) activity.puzzleView.getBackground()).getColor();
                            activity.currentBackground.drawable = null;
                        } else if (activity.puzzleView.getBackgroundResourceMode() == 1) {
                            // Mode 1 keeps the drawable with both flags false. Every other mode
                            // value is stored as an image, so the three cases cover any int.
                            PieceItem background = activity.currentBackground;
                            background.isColor = false;
                            background.isImage = false;
                            background.drawable = activity.puzzleView.getBackground();
                        } else {
                            PieceItem background = activity.currentBackground;
                            background.isColor = false;
                            background.isImage = true;
                            background.drawable = activity.puzzleView.getBackground();
                        }
                        // Every done button here writes 1 to toolMode after its panel closes.
                        activity.toolMode = 1;
                        return;
                    }
                    case R.id.btn_done_filter: {
                        // Filter done changes only the panels, toolMode and the tool state;
                        // puzzleView interaction and canvas state are left as they are.
                        activity.slideDown(activity.filterPanel);
                        activity.slideUp(activity.toolsPanel);
                        activity.toolMode = 1;
                        activity.updateToolsState();
                        return;
                    }
                    case R.id.btn_done_layout: {
                        activity.slideUp(activity.toolsPanel);
                        activity.slideDown(activity.layoutPanel);
                        activity.updateToolsState();
                        activity.updateCanvasState();
                        // The layout, corner radian, padding and aspect ratio are copied into the
                        // activity's saved fields. savedPuzzleLayout's area count later caps how
                        // many photos CollageTaskRunnable loads.
                        activity.savedPuzzleLayout = activity.puzzleView.getPuzzleLayout();
                        activity.savedPieceRadian = activity.puzzleView.getPieceRadian();
                        activity.savedPiecePadding = activity.puzzleView.getPiecePadding();
                        activity.puzzleView.setInteractive(true);
                        activity.puzzleView.setTouchEnable(true);
                        activity.savedAspectRatio = activity.puzzleView.getAspectRatio();
                        activity.toolMode = 1;
                        return;
                    }
                    case R.id.btn_done_sticker: {
                        // Clearing the handling sticker leaves none selected. The alpha bar and
                        // sticker controls are then hidden before the panels swap.
                        activity.puzzleView.setHandlingSticker(null);
                        activity.stickerAlphaBar.setVisibility(View.GONE);
                        activity.stickerControls.setVisibility(View.GONE);
                        activity.slideUp(activity.stickerListPanel);
                        activity.slideDown(activity.stickerPanel);
                        activity.slideUp(activity.toolsPanel);
                        activity.updateToolsState();
                        activity.puzzleView.setInteractive(true);
                        activity.puzzleView.setTouchEnable(true);
                        activity.toolMode = 1;
                        return;
                    }
                    case R.id.btn_done_text: {
                        // Same steps as sticker done, except that only the text controls are
                        // hidden and no list panel moves.
                        activity.puzzleView.setHandlingSticker(null);
                        activity.puzzleView.setInteractive(true);
                        activity.textControls.setVisibility(View.GONE);
                        activity.slideDown(activity.textPanel);
                        activity.slideUp(activity.toolsPanel);
                        activity.updateToolsState();
                        activity.puzzleView.setInteractive(true);
                        activity.puzzleView.setTouchEnable(true);
                        activity.toolMode = 1;
                        return;
                    }
                    case R.id.tab_background_image: {
                        // Collects one drawable per puzzle piece, in piece order. With no pieces,
                        // the image tab shows an empty list.
                        ArrayList drawables = new ArrayList();
                        for (PuzzlePiece puzzlePiece : activity.puzzleView.getPuzzlePieces()) {
                            drawables.add(puzzlePiece.drawable);
                        }
                        Context applicationContext = activity.getApplicationContext();
                        // The adapter's fields are filled in directly, with the activity as its
                        // listener.
                        PieceAdapter pieceAdapter = new PieceAdapter();
                        pieceAdapter.items = new ArrayList<>();
                        pieceAdapter.context = applicationContext;
                        pieceAdapter.listener = activity;
                        Iterator iterator = drawables.iterator();
                        while (iterator.hasNext()) {
                            Drawable drawable = (Drawable) iterator.next();
                            ArrayList<PieceItem> items = pieceAdapter.items;
                            PieceItem pieceItem = new PieceItem();
                            // Each item is an image item wrapping one piece's drawable; color is
                            // set to 1 while isColor stays false.
                            pieceItem.color = 1;
                            pieceItem.isColor = false;
                            pieceItem.isImage = true;
                            pieceItem.drawable = drawable;
                            items.add(pieceItem);
                        }
                        // The list starts at selectedPosition -1, the same value the gradient tab
                        // writes on reset.
                        pieceAdapter.selectedPosition = -1;
                        // A new adapter is built on every tap of this tab, so its items match the
                        // pieces at that moment.
                        activity.imageList.setAdapter(pieceAdapter);
                        activity.imageList.setVisibility(View.VISIBLE);
                        // Only the selected tab gets tab_selected_background and text color
                        // tab_text_selected; the other two lists are hidden and their tabs reset to no
                        // background and color tab_text_normal, as in the gradient branch.
                        activity.imageTab.setBackgroundResource(R.drawable.tab_selected_background);
                        activity.imageTab.setTextColor(activity.getResources().getColor(R.color.tab_text_selected));
                        activity.gradientList.setVisibility(View.GONE);
                        activity.gradientTab.setBackgroundResource(0);
                        activity.gradientTab.setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
                        activity.colorList.setVisibility(View.GONE);
                        activity.colorTab.setBackgroundResource(0);
                        activity.colorTab.setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
                        return;
                    }
                    case R.id.tab_background_color:
                        // The color tab and the three option buttons are handled entirely by the
                        // activity's own show methods.
                        activity.showColorTab();
                        return;
                    case R.id.option_padding:
                        activity.showPaddingOption();
                        return;
                    case R.id.option_radius:
                        activity.showRadianOption();
                        return;
                    case R.id.option_ratio:
                        activity.showRatioOption();
                        return;
                    case R.id.tab_background_gradient: {
                        activity.gradientList.setVisibility(View.VISIBLE);
                        activity.gradientTab.setBackgroundResource(R.drawable.tab_selected_background);
                        activity.gradientTab.setTextColor(activity.getResources().getColor(R.color.tab_text_selected));
                        // The gradient list keeps its existing adapter. The list is scrolled to
                        // the top and its selectedPosition reset to -1, and notifyDataSetChanged
                        // makes the rows rebind with that value.
                        activity.gradientList.scrollToPosition(0);
                        ((PieceAdapter) activity.gradientList.getAdapter()).selectedPosition = -1;
                        activity.gradientList.getAdapter().notifyDataSetChanged();
                        activity.colorList.setVisibility(View.GONE);
                        activity.colorTab.setBackgroundResource(0);
                        activity.colorTab.setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
                        activity.imageList.setVisibility(View.GONE);
                        activity.imageTab.setBackgroundResource(0);
                        activity.imageTab.setTextColor(activity.getResources().getColor(R.color.tab_text_normal));
                        return;
                    }
                    // Any other view id is ignored.
                    default:
                        return;
                }
            }
            case 1: {
                // Ends the activity directly, unlike the close buttons, which go through
                // onBackPressed.
                activity.finish();
                return;
            }
            case 2: {
                // Any selected sticker is released before display opens the dialog. The dialog is
                // kept in activity.textEditorDialog, where NotchHeightListener finds it.
                // StickerCallbacks receives the finished text and adds it as a TextSticker.
                activity.puzzleView.setHandlingSticker(null);
                TextEditorDialog textEditorDialog = TextEditorDialog.display(activity);
                activity.textEditorDialog = textEditorDialog;
                textEditorDialog.listener = new StickerCallbacks(activity);
                return;
            }
            // The dialog opens only when checkAndRequestStorage returns true; otherwise this click
            // asks for storage and the activity opens it once granted.
            case 3: {
                if (PermissionHelper.checkAndRequestStorage(activity)) {
                    // Inflated with no parent, because the AlertDialog supplies the window.
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_save_image, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.create();
                    final Button button = (Button) dialogView.findViewById(R.id.btn_save_dialog_save);
                    final ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_save_dialog_close);
                    // The save button gets the dialog so ExportClickListener can dismiss it after
                    // starting the export; the close icon only dismisses.
                    button.setOnClickListener(new ExportClickListener(activity, dialog));
                    imageView.setOnClickListener(new DismissClickListener(dialog));
                    // The background is transparent, so only the inflated layout's own
                    // background is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                return;
            }
            default: {
                // Hides the sticker controls and slides the sticker list back up, without touching
                // toolMode or the puzzle view.
                activity.stickerControls.setVisibility(View.GONE);
                activity.slideUp(activity.stickerListPanel);
                return;
            }
        }
    }
}
