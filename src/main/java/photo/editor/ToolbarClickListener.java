/*
 * Handles taps on the four tool tabs and on the control panel. A tool tab first shows that tool's
 * hint if its preference flag is still true. It then starts a FilterProcessTask and resets the
 * editor for the tool: seek bar visibility and range, tab highlight, mode and a fresh set of
 * marker stickers. DeformEventHandler reads the mode set here when the degree seek bar moves, and
 * updateStickers uses each marker's type to decide how to size it. A tap on the control panel
 * flushes the GL view instead.
 */
package photo.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.mitarel.photomackup.imagegenerator.util.UiUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import app.collage.FilterProcessTask;
import fragment.QueuedTask;
import gl.FlushTask;
import gl.ImageSurfaceView;
import sticker.DeformSticker;
import com.mitarel.photomackup.R;

public final class ToolbarClickListener implements View.OnClickListener {

    public ToolbarClickListener(PhotoEditorFragment editor) {
        this.editor = editor;
    }

    public final PhotoEditorFragment editor;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The control panel is only visible in the waist tool. Tapping it wraps a QueuedTask
            // with code 14 in a FlushTask.
            case R.id.body_control_panel: {
                ImageSurfaceView glView = editor.glView;
                QueuedTask task = new QueuedTask(this, 14);
                // While the GL view has no image handler, the flush is skipped entirely rather
                // than deferred.
                if (glView.imageHandler != null) {
                    glView.queueEvent(new FlushTask(glView, task, 0));
                }

                return;
            }

            case R.id.tool_bust: {
                // The flag defaults to true, so the hint appears on the first visit and on every
                // later one until the hint's OK listener writes false.
                if (editor.requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_boob", true)) {
                    View dialogView = LayoutInflater.from(editor.requireContext()).inflate(R.layout.dialog_hint_bust, editor.contentView, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(editor.requireContext());
                    // Back presses and outside taps cannot close the hint, so its OK button is the
                    // only control here that closes it.
                    builder.setCancelable(false);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    dialogView.findViewById(R.id.btn_hint_ok).setOnClickListener(new BoobDialogDismissListener(editor, dialog));
                    // The background is transparent, so only the inflated layout shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }

                (new FilterProcessTask(editor)).execute(new Void[0]);
                // show returns at once, so the tool below is set up behind the hint while it is
                // still on screen.
                editor.degreeSeekBar.setVisibility(View.VISIBLE);
                // Bust and hip both use a range of ±30; face uses ±15.
                editor.degreeSeekBar.setDegreeRange(-30, 30);
                editor.controlPanel.setVisibility(View.GONE);
                // The circle point is only drawn for the waist tool, so each marker tool turns it
                // off.
                editor.editorView.setDrawCirclePoint(false);
                editor.selectTool(0);
                editor.bottomPanel.setVisibility(View.GONE);
                // Mode 7 makes seek bar moves queue BloatWrinkleRunnable around each marker's
                // center.
                editor.mode = 7;
                // Each tool starts from 0 degrees, so no reshaping passes are applied until the
                // seek bar moves.
                editor.degreeSeekBar.setCurrentDegrees(0);
                // Old markers are cleared so only this tool's markers remain. The bust gets two
                // markers of types 0 and 1, and updateStickers sizes both by width.
                editor.editorView.getStickers().clear();
                DeformSticker boob1Sticker = new DeformSticker(editor.requireContext(), 0, ContextCompat.getDrawable(editor.requireContext(), R.drawable.marker_bust));
                editor.editorView.addSticker(boob1Sticker);
                DeformSticker boob2Sticker = new DeformSticker(editor.requireContext(), 1, ContextCompat.getDrawable(editor.requireContext(), R.drawable.marker_bust));
                editor.editorView.addSticker(boob2Sticker);
                return;
            }

            case R.id.tool_face: {
                if (editor.requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_face", true)) {
                    View dialogView = LayoutInflater.from(editor.requireContext()).inflate(R.layout.dialog_hint_face, editor.contentView, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(editor.requireContext());
                    builder.setCancelable(false);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    dialogView.findViewById(R.id.btn_hint_ok).setOnClickListener(new FaceDialogDismissListener(editor, dialog));
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }

                (new FilterProcessTask(editor)).execute(new Void[0]);
                editor.degreeSeekBar.setVisibility(View.VISIBLE);
                editor.degreeSeekBar.setDegreeRange(-15, 15);
                editor.controlPanel.setVisibility(View.GONE);
                editor.editorView.setDrawCirclePoint(false);
                // Face is the fourth tab item, so it is index 3.
                editor.selectTool(3);
                editor.mode = 4;
                editor.bottomPanel.setVisibility(View.GONE);
                editor.degreeSeekBar.setCurrentDegrees(0);
                editor.editorView.getStickers().clear();
                // A single type 4 marker, which updateStickers sizes by width; mode 4 routes
                // degree changes to a QueuedTask.
                DeformSticker faceSticker = new DeformSticker(editor.requireContext(), 4, editor.getResources().getDrawable(R.drawable.marker_face));
                editor.editorView.addSticker(faceSticker);
                return;
            }

            case R.id.tool_hip: {
                if (editor.requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_hip", true)) {
                    View dialogView = LayoutInflater.from(editor.requireContext()).inflate(R.layout.dialog_hint_hip, editor.contentView, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(editor.requireContext());
                    builder.setCancelable(false);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    dialogView.findViewById(R.id.btn_hint_ok).setOnClickListener(new HipDialogDismissListener(editor, dialog));
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }

                (new FilterProcessTask(editor)).execute(new Void[0]);
                editor.degreeSeekBar.setVisibility(View.VISIBLE);
                editor.degreeSeekBar.setDegreeRange(-30, 30);
                editor.controlPanel.setVisibility(View.GONE);
                editor.editorView.setDrawCirclePoint(false);
                // Hip is the third tab item, so it is index 2.
                editor.selectTool(2);
                editor.bottomPanel.setVisibility(View.GONE);
                editor.degreeSeekBar.setCurrentDegrees(0);
                editor.mode = 9;
                editor.editorView.getStickers().clear();
                // A single type 2 marker, which updateStickers sizes by height.
                // ForwardDeformRunnable uses that size as the radius in mode 9.
                DeformSticker hipSticker = new DeformSticker(editor.requireContext(), 2, editor.getResources().getDrawable(R.drawable.marker_hip));
                editor.editorView.addSticker(hipSticker);
                return;
            }

            case R.id.tool_waist: {
                // Waist reads its own flag, first_waise, and its OK button gets a
                // WaistDialogDismissListener.
                if (editor.requireContext().getSharedPreferences("PHOTO_EDITOR_PRO_2019", Context.MODE_PRIVATE).getBoolean("first_waise", true)) {
                    View dialogView = LayoutInflater.from(editor.requireContext()).inflate(R.layout.dialog_hint_waist, editor.contentView, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(editor.requireContext());
                    builder.setCancelable(false);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    dialogView.findViewById(R.id.btn_hint_ok).setOnClickListener(new WaistDialogDismissListener(editor, dialog));
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }

                (new FilterProcessTask(editor)).execute(new Void[0]);
                editor.selectTool(1);
                editor.bottomPanel.setVisibility(View.GONE);
                // Waist works differently from the marker tools. It adds no markers, clears the
                // handled sticker, hides the degree bar and shows the control panel and circle
                // point. Mode 3 has no branch in applyModeEffect, so degree changes do nothing in
                // this tool.
                editor.editorView.setHandlingSticker(null);
                editor.editorView.setDrawCirclePoint(true);
                editor.controlPanel.setVisibility(View.VISIBLE);
                editor.degreeSeekBar.setVisibility(View.GONE);
                editor.mode = 3;
                editor.degreeSeekBar.setCurrentDegrees(0);
                // 20 dp is converted to pixels and truncated to an int for the circle radius.
                float radius = UiUtils.dpToPx(editor.requireContext(), 20);
                editor.editorView.setCircleRadius((int) radius);
                editor.editorView.getStickers().clear();
                return;
            }

            // Taps on any other view are ignored.
            default:
                return;
        }
    }
}
