package app.collage;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import app.photopicker.ImageWorkTask;
import com.mitarel.photomackup.imagegenerator.activity.CollageMakerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.PuzzleView;
import photo.sticker.Sticker;

public final class ExportClickListener implements View.OnClickListener {
    public final CollageMakerActivity activity;
    public final AlertDialog dialog;

    public ExportClickListener(CollageMakerActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Slot 0 is 1920 pixels wide with the view's aspect ratio; slot 1 is at the view's own
        // size. Example: a 1080x1350 view gives 1920x2400.
        Bitmap[] bitmaps = new Bitmap[2];
        PuzzleView puzzleView = activity.puzzleView;
        // Clear the selection state so it is not drawn into the export
        puzzleView.selectedPiece = null;
        puzzleView.previousSelectedPiece = null;
        puzzleView.selectedLine = null;
        puzzleView.swapPiece = null;
        puzzleView.changedPieces.clear();
        puzzleView.invalidate();
        Bitmap export = bitmaps[0] = Bitmap.createBitmap(1920, (int) (1920 / (((float) puzzleView.getWidth()) / ((float) puzzleView.getHeight()))), Bitmap.Config.ARGB_8888);
        // The view is drawn scaled up so that it fills the export width.
        Canvas exportCanvas = new Canvas(export);
        exportCanvas.scale(1920f / puzzleView.getWidth(), 1920f / puzzleView.getWidth());
        // Slot 0 is the collage alone, without the stickers and the selected one's frame; the
        // stickers go into slot 1.
        puzzleView.setHandlingSticker(null);
        ArrayList<Sticker> stickers = new ArrayList<>(puzzleView.getStickers());
        puzzleView.stickers.clear();
        puzzleView.draw(exportCanvas);
        puzzleView.stickers.addAll(stickers);
        PuzzleView previewView = activity.puzzleView;
        previewView.setHandlingSticker(null);
        Bitmap stickerLayer = bitmaps[1] = Bitmap.createBitmap(previewView.getWidth(), previewView.getHeight(), Bitmap.Config.ARGB_8888);
        previewView.drawStickers(new Canvas(stickerLayer));
        new ImageWorkTask(activity).execute(bitmaps);
        // The dialog is dismissed only after the export task has been started.
        dialog.dismiss();
    }
}
