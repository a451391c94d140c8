/*
 * Runs the photo editor screen: onCreate binds every view into public fields, wires each seek bar
 * and button to a listener, and starts loading the photo path passed under SELECTED_PHOTOS. A tool
 * button stores its mode in the static currentMode and then either hides the tool row and slides
 * up that tool's panel or starts a task. Apply buttons hand off to EditImageTask. Cancel buttons
 * and Back go through onBackPressed, which undoes the open tool according to currentMode.
 * onToolClosed resets the mode and restores the tool row, and editState decides whether leaving
 * first shows the popup.
 */
package com.mitarel.photomackup.imagegenerator.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.util.view.PhotoEditorView;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

import editor.EditorController;
import catalogue.StickerPickerAdapter;
import filter.FilterListener;
import brush.MagicBrushView;
import app.collage.AssetImageLoader;
import app.collage.EditImageTask;
import app.collage.EditorClickListener;
import app.collage.EditorRunnable;
import app.collage.EditorStickerListener;
import app.collage.EditorTouchListener;
import app.collage.FilterProcessTask;
import app.collage.KeyboardHeightObserver;
import app.collage.NotchHeightListener;
import app.collage.StickerPagerAdapter;
import app.collage.EditorSeekBarListener;
import app.policy.BaseAppActivity;
import app.splash.EditorHelper;
import catalogue.StickerBSFragment;
import photo.editor.PhotoEditorHost;
import photo.editor.PhotoEditorFragment;
import photo.editor.TextEditorDialog;
import adjust.AdjustConfig;
import adjust.AdjustItem;
import brush.BrushAdapter;
import brush.BrushColorAdapter;

/**
 * The photo editor: the picked photo in a PhotoEditorView, a row of tools under it, and one panel
 * per tool. The panels, tasks and listeners of app.collage do the work; this screen holds their
 * views and opens and closes the panels.
 */
public class EditImageActivity extends BaseAppActivity implements EditorHelper, PhotoEditorHost, FilterListener, StickerPickerAdapter.OnStickerPickListener, View.OnClickListener {
    /**
     * Values of currentMode; MODE_NONE means no tool is open, and onBackPressed branches on the
     * others to choose how to discard the open tool.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_FILTER = 1;
    public static final int MODE_EFFECT = 2;
    public static final int MODE_ADJUST = 3;
    public static final int MODE_BRUSH = 4;
    public static final int MODE_STICKER = 5;
    public static final int MODE_TEXT = 6;
    /**
     * Static, so every instance of this activity shares it and it keeps its value after one
     * finishes; onToolClosed sets it back to MODE_NONE.
     */
    public static int currentMode;
    public PhotoEditorView photoEditorView;
    /**
     * Holds the drawing view that the brush lists in onCreate read, and whose strokes are cleared
     * on brush cancel and on Back in brush mode.
     */
    public EditorController photoEditor;
    /** 1 once the picture was changed. */
    public int editState;
    public StickerBSFragment stickerFragment;
    public AdjustConfig adjustConfig;
    public TextEditorDialog textEditorDialog;
    public ArrayList<Bitmap> filterPreviews = new ArrayList<>();
    public ArrayList<Bitmap> effectPreviews = new ArrayList<>();
    public ConstraintLayout rootLayout;
    public View editorContainer;
    public View mainToolsLayout;
    public View overlayLayout;
    public View brushLayout;
    public View adjustLayout;
    public View filterLayout;
    public View stickerLayout;
    public View textLayout;
    public View brushTopBar;
    public View brushBottomBar;
    public View popupView;
    public View filterIntensityLayout;
    public View effectIntensityLayout;
    public View loadingView;
    public ImageView brushModeImage;
    public SeekBar brushSizeSeekBar;
    public SeekBar eraserSizeSeekBar;
    public SeekBar opacitySeekBar;
    public SeekBar filterIntensitySeekBar;
    public SeekBar effectIntensitySeekBar;
    public SeekBar adjustSeekBar;
    public RecyclerView colorRecyclerView;
    public RecyclerView magicBrushRecyclerView;
    public RecyclerView filterRecyclerView;
    public RecyclerView effectRecyclerView;
    public TextView magicTab;
    public TextView eraserTab;
    public TextView paintTab;
    /**
     * One instance serves the photo view's stickers, the text dialog and onStickerPicked, so
     * stickers and text from every source reach the same handler.
     */
    public EditorStickerListener editorListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        this.rootLayout = findViewById(R.id.editor_root);
        this.editorContainer = findViewById(R.id.editor_container);
        this.photoEditorView = findViewById(R.id.photo_editor_view);
        this.mainToolsLayout = findViewById(R.id.editor_tools);
        this.filterLayout = findViewById(R.id.editor_filter_panel);
        this.overlayLayout = findViewById(R.id.editor_effect_panel);
        this.adjustLayout = findViewById(R.id.editor_adjust_panel);
        this.brushLayout = findViewById(R.id.editor_brush_panel);
        this.stickerLayout = findViewById(R.id.editor_sticker_panel);
        this.textLayout = findViewById(R.id.editor_text_panel);
        this.brushTopBar = findViewById(R.id.editor_brush_top_bar);
        this.brushBottomBar = findViewById(R.id.editor_brush_bottom_bar);
        this.popupView = findViewById(R.id.editor_popup);
        this.filterIntensityLayout = findViewById(R.id.editor_filter_intensity_layout);
        this.effectIntensityLayout = findViewById(R.id.editor_effect_intensity_layout);
        this.loadingView = findViewById(R.id.editor_loading);
        this.brushModeImage = findViewById(R.id.editor_brush_mode);
        this.brushSizeSeekBar = findViewById(R.id.editor_brush_size);
        this.eraserSizeSeekBar = findViewById(R.id.editor_eraser_size);
        this.opacitySeekBar = findViewById(R.id.editor_opacity);
        this.filterIntensitySeekBar = findViewById(R.id.editor_filter_intensity);
        this.effectIntensitySeekBar = findViewById(R.id.editor_effect_intensity);
        this.adjustSeekBar = findViewById(R.id.editor_adjust_seekbar);
        this.colorRecyclerView = findViewById(R.id.editor_color_list);
        this.magicBrushRecyclerView = findViewById(R.id.editor_magic_list);
        this.filterRecyclerView = findViewById(R.id.editor_filter_list);
        this.effectRecyclerView = findViewById(R.id.editor_effect_list);
        this.paintTab = findViewById(R.id.editor_paint_tab);
        this.eraserTab = findViewById(R.id.editor_eraser_tab);
        this.magicTab = findViewById(R.id.editor_magic_tab);

        // Created before the brush lists below, which read its drawingView.
        this.photoEditor = new EditorController(this.photoEditorView);
        this.editorListener = new EditorStickerListener(this);
        this.photoEditorView.stickerListener = this.editorListener;
        // Registers the loader that the CGE native library calls when a filter config names an
        // image; it is set before any tool button can start a task.
        CGENativeLibrary.setLoadImageCallback(new AssetImageLoader(this), null);
        // Watches this screen's keyboard height and reports through NotchHeightListener with code
        // 1.
        KeyboardHeightObserver.attach(this, new NotchHeightListener(this, 1));

        MagicBrushView brushView = this.photoEditor.drawingView;
        this.colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both brush adapters get the same MagicBrushView, so a picked colour or brush goes
        // straight to the drawing layer.
        this.colorRecyclerView.setAdapter(new BrushColorAdapter(brushView));
        this.magicBrushRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.magicBrushRecyclerView.setAdapter(new BrushAdapter(getApplicationContext(), brushView));
        this.filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The filter and effect lists get only a layout manager; no adapter is set on them in this
        // method.
        this.effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((ViewPager) findViewById(R.id.editor_sticker_pager)).setAdapter(new StickerPagerAdapter(this, 1));

        // The integer given to each EditorSeekBarListener selects the behaviour the shared class
        // runs for that bar: 0 eraser size, 1 brush size, 2 opacity, 3 filter intensity, 4 effect
        // intensity.
        this.eraserSizeSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 0));
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 1));
        this.opacitySeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 2));
        this.filterIntensitySeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 3));
        this.effectIntensitySeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 4));
        // The adjust bar shifts its progress down by 50 before applying it, so a progress of 75
        // reaches applyFilterIntensity as 25 and a progress of 50 reaches it as 0.
        this.adjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                editorListener.applyFilterIntensity(progress - 50);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // EditorClickListener also dispatches on its code; onSaveClicked reuses code 3, and
        // onBackPressed reuses codes 1 and 4 for the popup close and discard actions.
        this.paintTab.setOnClickListener(new EditorClickListener(this, 0));
        findViewById(R.id.editor_popup_close).setOnClickListener(new EditorClickListener(this, 1));
        findViewById(R.id.editor_sticker_more).setOnClickListener(new EditorClickListener(this, 2));
        findViewById(R.id.editor_save).setOnClickListener(new EditorClickListener(this, 3));
        findViewById(R.id.editor_popup_discard).setOnClickListener(new EditorClickListener(this, 4));
        this.eraserTab.setOnClickListener(new EditorClickListener(this, 5));
        findViewById(R.id.editor_popup_save).setOnClickListener(new EditorClickListener(this, 6));
        this.magicTab.setOnClickListener(new EditorClickListener(this, 7));
        findViewById(R.id.editor_compare).setOnTouchListener(new EditorTouchListener(this, 0));
        // The exit button, every tool button and every panel cancel and apply button go to onClick
        // below; the cancel buttons have no branch of their own and fall through to onBackPressed.
        int[] buttons = {R.id.editor_exit, R.id.editor_tool_filter, R.id.editor_tool_effect, R.id.editor_tool_adjust, R.id.editor_tool_brush, R.id.editor_tool_sticker, R.id.editor_tool_text, R.id.editor_tool_insta, R.id.editor_tool_splash, R.id.editor_tool_blur, R.id.editor_tool_body, R.id.editor_brush_cancel, R.id.editor_brush_done, R.id.editor_filter_cancel, R.id.editor_filter_apply, R.id.editor_effect_cancel, R.id.editor_effect_apply, R.id.editor_adjust_cancel, R.id.editor_adjust_apply, R.id.editor_sticker_cancel, R.id.editor_sticker_apply, R.id.editor_text_cancel, R.id.editor_text_add, R.id.editor_text_apply};
        for (int button : buttons) {
            findViewById(button).setOnClickListener(this);
        }

        // Posted rather than run, so both runnables execute on the UI thread after onCreate
        // returns; onToolClosed runs code 1 directly.
        this.rootLayout.post(new EditorRunnable(this, 1));
        this.rootLayout.post(new EditorRunnable(this, 2));
        // Without this extra, nothing is loaded into the editor.
        String path = getIntent().getStringExtra("SELECTED_PHOTOS");
        if (path != null) {
            new EditImageTask(this, 2).execute(new String[]{path});
        }
    }

    @Override
    public void onClick(View view) {
        // currentMode is set before each panel or task starts so that Back knows which tool to
        // undo; the insta, splash, blur and body tools leave it unchanged.
        int id = view.getId();
        if (id == R.id.editor_exit) {
            onBackPressed();
        } else if (id == R.id.editor_tool_filter) {
            currentMode = MODE_FILTER;
            // Filter and effect open through EditImageTask codes 0 and 1 rather than by showing
            // their panel here.
            new EditImageTask(this, 0).execute();
        } else if (id == R.id.editor_tool_effect) {
            currentMode = MODE_EFFECT;
            new EditImageTask(this, 1).execute();
        } else if (id == R.id.editor_tool_adjust) {
            currentMode = MODE_ADJUST;
            openAdjust();
        } else if (id == R.id.editor_tool_brush) {
            currentMode = MODE_BRUSH;
            this.brushTopBar.setVisibility(View.VISIBLE);
            this.brushBottomBar.setVisibility(View.VISIBLE);
            this.brushModeImage.setVisibility(View.VISIBLE);
            slideDown(this.mainToolsLayout);
            slideUp(this.brushLayout);
            // Clicking the paint tab in code runs its EditorClickListener, so the brush panel
            // always opens on the paint tab.
            this.paintTab.performClick();
        } else if (id == R.id.editor_tool_sticker) {
            currentMode = MODE_STICKER;
            slideDown(this.mainToolsLayout);
            slideUp(this.stickerLayout);
        } else if (id == R.id.editor_tool_text) {
            currentMode = MODE_TEXT;
            slideDown(this.mainToolsLayout);
            slideUp(this.textLayout);
        } else if (id == R.id.editor_tool_insta) {
            new EditImageTask(this, 5).execute();
        } else if (id == R.id.editor_tool_splash) {
            // The splash and blur tools share FilterProcessTask and differ only in the boolean
            // flag.
            new FilterProcessTask(this, true).execute();
        } else if (id == R.id.editor_tool_blur) {
            new FilterProcessTask(this, false).execute();
        } else if (id == R.id.editor_tool_body) {
            PhotoEditorFragment photoEditorFragment = new PhotoEditorFragment();
            // The bitmap currently shown and this activity as host are set on the fragment before
            // show is called.
            photoEditorFragment.sourceBitmap = this.photoEditorView.getCurrentBitmap();
            photoEditorFragment.editorHost = this;
            photoEditorFragment.show(getSupportFragmentManager(), "PhotoEditorFragment");
        } else if (id == R.id.editor_brush_done) {
            // Marks the picture as changed and shows the loading view, then posts EditorRunnable
            // 0; cancel posts the same runnable after clearing the strokes, but sets no flag and
            // shows no loading view.
            this.editState = 1;
            showLoading(true);
            this.photoEditorView.post(new EditorRunnable(this, 0));
        } else if (id == R.id.editor_brush_cancel) {
            this.photoEditor.clearBrushStrokes();
            this.photoEditorView.post(new EditorRunnable(this, 0));
        } else if (id == R.id.editor_filter_apply || id == R.id.editor_effect_apply || id == R.id.editor_adjust_apply) {
            new EditImageTask(this, 3).execute();
        } else if (id == R.id.editor_sticker_apply || id == R.id.editor_text_apply) {
            new EditImageTask(this, 4).execute();
        } else if (id == R.id.editor_text_add) {
            // The listener is set after display returns, so the dialog's callbacks go to the
            // shared EditorStickerListener.
            this.textEditorDialog = TextEditorDialog.display(this);
            this.textEditorDialog.listener = this.editorListener;
        } else {
            // Reached by the five panel cancel buttons, which therefore undo exactly what Back
            // undoes for the current mode.
            onBackPressed();
        }
    }

    private void openAdjust() {
        // A new AdjustConfig is made on every opening, so values from an earlier adjust session
        // are not kept; removeAllViews stops rows from piling up when the panel is reopened.
        this.adjustConfig = new AdjustConfig();
        LinearLayout items = findViewById(R.id.editor_adjust_items);
        items.removeAllViews();
        List adjustItems = this.adjustConfig.items;
        for (int i = 0; i < adjustItems.size(); i++) {
            AdjustItem adjustItem = (AdjustItem) adjustItems.get(i);
            TextView itemView = new TextView(this);
            itemView.setText(adjustItem.name);
            itemView.setPadding(24, 24, 24, 24);
            // Java lambdas can capture only effectively final locals, so each row keeps its own
            // copy of i.
            final int index = i;
            itemView.setOnClickListener(v -> selectAdjustItem(index));
            items.addView(itemView);
        }
        // Selects the first item so the bar matches it; this needs at least one adjust item, or
        // get(0) throws.
        selectAdjustItem(0);
        slideDown(this.mainToolsLayout);
        slideUp(this.adjustLayout);
    }

    private void selectAdjustItem(int index) {
        this.adjustConfig.selectedIndex = index;
        LinearLayout items = findViewById(R.id.editor_adjust_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            ((TextView) items.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.lightMudTextColor : R.color.white));
        }
        AdjustItem adjustItem = (AdjustItem) this.adjustConfig.items.get(index);
        // Maps the item's value onto the bar's 0 to 100 range between minValue and maxValue, so
        // minValue shows 0 and maxValue shows 100; setProgress also fires the bar's listener with
        // fromUser false when the progress changes.
        this.adjustSeekBar.setProgress(Math.round((adjustItem.value - adjustItem.minValue) / (adjustItem.maxValue - adjustItem.minValue) * 100.0f));
    }

    @Override
    public void onFilterSelected(String config) {
        // Only sets the view's filter config; Back in the filter, effect or adjust mode replaces
        // it through setFilterEffect.
        this.photoEditorView.setFilterEffect(config);
    }

    @Override
    public void onStickerPicked(Bitmap bitmap) {
        this.editorListener.onStickerPicked(bitmap);
    }

    @Override
    public void onBackPressed() {
        // Checks run in priority order: an open popup closes first, then any open tool is undone,
        // and only when no tool is open does editState choose between showing the popup and
        // leaving through the discard action.
        if (this.popupView.getVisibility() == View.VISIBLE) {
            new EditorClickListener(this, 1).onClick(this.popupView);
        } else if (currentMode == MODE_BRUSH) {
            this.photoEditor.clearBrushStrokes();
            // Run directly rather than posted; this is the same runnable that brush cancel posts.
            new EditorRunnable(this, 0).run();
        } else if (currentMode == MODE_STICKER || currentMode == MODE_TEXT) {
            // Removes every sticker the view holds, then closes the panel.
            this.photoEditorView.getStickers().clear();
            this.photoEditorView.invalidate();
            onToolClosed();
        } else if (currentMode != MODE_NONE) {
            // Filter, effect and adjust modes reach this branch; their preview is replaced through
            // setFilterEffect before the tool row returns.
            this.photoEditorView.setFilterEffect("");
            onToolClosed();
        } else if (this.editState == 1) {
            // Unsaved changes: the tool row is hidden and the popup is shown, and its close,
            // discard and save buttons use EditorClickListener codes 1, 4 and 6.
            slideDown(this.mainToolsLayout);
            this.popupView.setVisibility(View.VISIBLE);
        } else {
            // No changes: runs the same action as the popup's discard button.
            new EditorClickListener(this, 4).onClick(this.mainToolsLayout);
        }
    }

    /**
     * Called once the ad gate let the user leave the editor.
     */
    public static void onDialogConfirmed(EditImageActivity editImageActivity) {
        editImageActivity.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A save is retried only for request code 3 with its first result granted; a denial or an
        // empty result array does nothing.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onSaveClicked();
        }
    }

    public void onSaveClicked() {
        // Runs the save button's own listener, so saving after a permission grant takes the same
        // path as a tap.
        new EditorClickListener(this, 3).onClick(this.mainToolsLayout);
    }

    public void showLoading(boolean loading) {
        this.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts one view height below its place and animates up over 200 ms; a view not yet laid
        // out has height 0 and appears without motion.
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0.0f).setDuration(200L).start();
    }

    public void slideDown(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Closes the open tool's panel and brings the tool row back.
     */
    public void onToolClosed() {
        // The mode is reset first so that later Back presses no longer treat a tool as open.
        currentMode = MODE_NONE;
        new EditorRunnable(this, 1).run();
        // The intensity rows and the opacity bar are hidden here, whichever tool showed them.
        this.filterIntensityLayout.setVisibility(View.GONE);
        this.effectIntensityLayout.setVisibility(View.GONE);
        this.opacitySeekBar.setVisibility(View.GONE);
        slideUp(this.mainToolsLayout);
    }

    public void onImageSourceChanged() {
        this.photoEditorView.setHandlingSticker(null);
    }

    public void onEditApplied() {
        // Any applied edit marks the picture as changed, so leaving later shows the popup first.
        this.editState = 1;
        onToolClosed();
    }

    public void refreshEditor() {
        onImageSourceChanged();
        onToolClosed();
    }
}
