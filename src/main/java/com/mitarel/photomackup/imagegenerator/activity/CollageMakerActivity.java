/*
 * Builds a collage from the photo paths in the launching intent. onCreate binds the views, shows
 * the first layout for the photo count, wires the tools and lists, then posts three
 * CollageTaskRunnables to the main thread. toolMode records which bottom panel is open: openPanel
 * sets it and locks the puzzle view, and closePanel resets it to 1 and unlocks the view.
 * onBackPressed reads toolMode to undo the open panel's changes, using the saved* fields,
 * pieceDrawables and currentBackground. The live activity is reachable through the static instance
 * until it is destroyed.
 */
package com.mitarel.photomackup.imagegenerator.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitarel.photomackup.R;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.picker.PhotoPickerActivity;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.PuzzleLayout;
import com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle.PuzzleView;

import java.util.ArrayList;
import java.util.List;

import catalogue.StickerPickerAdapter;
import filter.FilterThumbAdapter;
import filter.FilterListener;
import filter.FilterSavedListener;
import app.background.PieceAdapter;
import app.background.PieceItem;
import app.collage.BitmapLoadCallback;
import app.collage.CollageImageLoader;
import app.collage.CollageTaskRunnable;
import app.collage.CollageToolClickListener;
import app.collage.CollageImageTask;
import app.collage.KeyboardHeightObserver;
import app.collage.NotchHeightListener;
import app.collage.StickerPagerAdapter;
import app.collage.CollageSeekBarListener;
import app.collage.StickerCallbacks;
import app.photopicker.DeferredAction;
import app.photopicker.ImageWorkTask;
import app.policy.BaseAppActivity;
import app.puzzle.PuzzlePiece;
import org.wysaid.nativePort.CGENativeLibrary;
import photo.editor.TextEditorDialog;
import photo.sticker.DrawableSticker;

/**
 * Collage screen: the selected photos (KEY_DATA_RESULT) in a layout, with panels for layout, background,
 * filters, stickers and text, and export.
 */
public final class CollageMakerActivity extends BaseAppActivity implements PieceAdapter.OnPieceSelectedListener,
        PuzzleView.OnPieceSelectListener, FilterListener, FilterSavedListener, StickerPickerAdapter.OnStickerPickListener {
    // Panel shown in the bottom area; 1 means none, only the tool bar.
    private static final int MODE_LAYOUT = 2;
    private static final int MODE_BACKGROUND = 3;
    private static final int MODE_FILTER = 4;
    private static final int MODE_STICKER = 5;
    private static final int MODE_TEXT = 6;

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
     * newer activity's reference survives an older one's teardown.
     */
    public static CollageMakerActivity instance;

    public ArrayList<String> selectedPhotos;
    public PuzzleLayout puzzleLayout;
    /**
     * Snapshot restored when back is pressed in layout mode; onCreate fills it from the initial
     * layout and view settings.
     */
    public PuzzleLayout savedPuzzleLayout;
    public int savedPieceRadian;
    public int savedPiecePadding;
    public float savedAspectRatio;
    public int imageSize;
    public final List<BitmapLoadCallback> pendingLoaders = new ArrayList<>();
    public int failedLoads;
    /**
     * Holds each piece's drawable from before filtering, in getPuzzlePieces order; back in filter
     * mode restores them by index.
     */
    public final List<Drawable> pieceDrawables = new ArrayList<>();
    public final List<Bitmap> filterThumbnails = new ArrayList<>();
    public FilterThumbAdapter filterAdapter;
    /**
     * The committed background, which back in background mode re-applies and so discards previews.
     * It starts as plain white to match onCreate.
     */
    public PieceItem currentBackground = new PieceItem();
    /**
     * 1 means no panel is open; back then offers to leave the screen.
     */
    public int toolMode = 1;
    public TextEditorDialog textEditorDialog;

    public PuzzleView puzzleView;
    public View puzzleContainer;
    public View loadingView;
    public View toolsPanel;
    public View layoutPanel;
    public View stickerPanel;
    public View textPanel;
    public View backgroundPanel;
    public View filterPanel;
    public View optionPanel;
    public View stickerListPanel;
    public View stickerControls;
    public View textControls;
    public SeekBar stickerAlphaBar;
    public SeekBar paddingBar;
    public SeekBar radianBar;
    public View ratioList;
    public RecyclerView imageList;
    public RecyclerView gradientList;
    public RecyclerView colorList;
    public RecyclerView filterRecyclerView;
    public TextView imageTab;
    public TextView gradientTab;
    public TextView colorTab;
    public TextView paddingTab;
    public TextView radianTab;
    public TextView ratioTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_collage_maker);
        puzzleView = findViewById(R.id.puzzle_view);
        puzzleContainer = findViewById(R.id.puzzle_container);
        loadingView = findViewById(R.id.collage_loading);
        toolsPanel = findViewById(R.id.collage_tools);
        layoutPanel = findViewById(R.id.collage_layout_panel);
        stickerPanel = findViewById(R.id.collage_sticker_panel);
        textPanel = findViewById(R.id.collage_text_panel);
        backgroundPanel = findViewById(R.id.collage_background_panel);
        filterPanel = findViewById(R.id.collage_filter_panel);
        optionPanel = findViewById(R.id.collage_option_panel);
        stickerListPanel = findViewById(R.id.collage_sticker_list);
        stickerControls = findViewById(R.id.collage_sticker_controls);
        textControls = findViewById(R.id.collage_text_controls);
        stickerAlphaBar = findViewById(R.id.collage_sticker_alpha);
        paddingBar = findViewById(R.id.sb_collage_padding);
        radianBar = findViewById(R.id.sb_collage_radius);
        ratioList = findViewById(R.id.collage_ratio_list);
        imageList = findViewById(R.id.collage_image_list);
        gradientList = findViewById(R.id.collage_gradient_list);
        colorList = findViewById(R.id.collage_color_list);
        filterRecyclerView = findViewById(R.id.collage_filter_list);
        imageTab = findViewById(R.id.tab_background_image);
        gradientTab = findViewById(R.id.tab_background_gradient);
        colorTab = findViewById(R.id.tab_background_color);
        paddingTab = findViewById(R.id.option_padding);
        radianTab = findViewById(R.id.option_radius);
        ratioTab = findViewById(R.id.option_ratio);

        // Registers the loader the native filter library uses when a filter needs an image, before
        // any filter task can run.
        CGENativeLibrary.setLoadImageCallback(new CollageImageLoader(this), null);
        // The intent must carry this list; without it selectedPhotos is null and size() throws.
        selectedPhotos = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        List<PuzzleLayout> layouts = PuzzleLayout.layoutsFor(selectedPhotos.size());
        // Assumes layoutsFor returns at least one layout for this photo count; an empty list would
        // throw here.
        puzzleLayout = layouts.get(0);
        savedPuzzleLayout = puzzleLayout;
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setBackgroundColor(Color.WHITE);
        // Mode 0 means a plain colour background; onBackPressed uses 1 for drawables and 2 for
        // images.
        puzzleView.setBackgroundResourceMode(0);
        currentBackground.isColor = true;
        currentBackground.color = Color.WHITE;
        // Taken after the first layout is applied, so back in layout mode returns to these
        // starting values.
        savedPieceRadian = puzzleView.getPieceRadian();
        savedPiecePadding = puzzleView.getPiecePadding();
        savedAspectRatio = puzzleView.getAspectRatio();
        puzzleView.pieceSelectListener = this;
        puzzleView.stickerListener = new StickerCallbacks(this);
        // Display width in pixels.
        imageSize = getResources().getDisplayMetrics().widthPixels;

        // One shared listener serves all close, done, tab and option buttons; onBackPressed also
        // reuses kind 0 by passing it a done button.
        CollageToolClickListener toolClick = new CollageToolClickListener(this, 0);
        int[] ids = {R.id.btn_collage_close_1, R.id.btn_collage_close_2, R.id.btn_collage_close_3, R.id.btn_collage_close_4,
                R.id.btn_collage_close_5, R.id.btn_done_background, R.id.btn_done_filter, R.id.btn_done_layout,
                R.id.btn_done_sticker, R.id.btn_done_text, R.id.tab_background_image, R.id.tab_background_color,
                R.id.tab_background_gradient, R.id.option_padding, R.id.option_radius, R.id.option_ratio};
        for (int id : ids) {
            findViewById(id).setOnClickListener(toolClick);
        }
        // Kinds 1–4 each get their own listener; kind 3 (save) is replayed from
        // onRequestPermissionsResult.
        findViewById(R.id.collage_back).setOnClickListener(new CollageToolClickListener(this, 1));
        findViewById(R.id.collage_add_text).setOnClickListener(new CollageToolClickListener(this, 2));
        findViewById(R.id.collage_save).setOnClickListener(new CollageToolClickListener(this, 3));
        findViewById(R.id.collage_more_stickers).setOnClickListener(new CollageToolClickListener(this, 4));
        findViewById(R.id.tool_layout).setOnClickListener(v -> openPanel(layoutPanel, MODE_LAYOUT));
        findViewById(R.id.tool_background).setOnClickListener(v -> {
            showColorTab();
            openPanel(backgroundPanel, MODE_BACKGROUND);
        });
        findViewById(R.id.tool_filter).setOnClickListener(v -> {
            // Snapshots every piece's current drawable before any filter runs, so back can undo
            // all filter changes. openPanel is not called here; toolMode is set directly and
            // CollageImageTask kind 1 takes over.
            pieceDrawables.clear();
            for (PuzzlePiece piece : puzzleView.getPuzzlePieces()) {
                pieceDrawables.add(piece.drawable);
            }
            toolMode = MODE_FILTER;
            new CollageImageTask(this, 1).execute(new Void[0]);
        });
        findViewById(R.id.tool_sticker).setOnClickListener(v -> {
            stickerListPanel.setVisibility(View.VISIBLE);
            openPanel(stickerPanel, MODE_STICKER);
        });
        findViewById(R.id.tool_text).setOnClickListener(v -> {
            textControls.setVisibility(View.VISIBLE);
            openPanel(textPanel, MODE_TEXT);
        });
        // Opens the picker limited to a single photo, with the flags the picker reads as extras.
        findViewById(R.id.option_replace).setOnClickListener(v -> {
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            intent.putExtra("PHOTO_EDITOR", true);
            intent.putExtra("MAIN_ACTIVITY", true);
            intent.putExtra("MAX_COUNT", 1);
            startActivity(intent);
        });
        findViewById(R.id.option_filter).setOnClickListener(v -> {
            // Filtering one piece needs a selected piece; with none selected the tap does nothing.
            if (puzzleView.getHandlingPiece() != null) {
                new CollageImageTask(this, 2).execute(new Void[0]);
            }
        });

        // Padding and radius share one listener, and sticker alpha gets its own kind.
        CollageSeekBarListener barListener = new CollageSeekBarListener(this, 0);
        paddingBar.setOnSeekBarChangeListener(barListener);
        radianBar.setOnSeekBarChangeListener(barListener);
        stickerAlphaBar.setOnSeekBarChangeListener(new CollageSeekBarListener(this, 1));
        ((ViewPager) findViewById(R.id.collage_sticker_pager)).setAdapter(new StickerPagerAdapter(this, 0));
        KeyboardHeightObserver.attach(this, new NotchHeightListener(this, 0));
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // true builds the plain colour swatches, and false builds the gradient list from the same
        // palette.
        colorList.setAdapter(backgroundAdapter(true));
        gradientList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gradientList.setAdapter(backgroundAdapter(false));
        fillLayoutList(layouts);
        fillRatioList();
        showPaddingOption();

        // The three runnables are queued on the main looper and run in posting order after the
        // current message, including this onCreate, finishes.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CollageTaskRunnable(this, 0));
        handler.post(new CollageTaskRunnable(this, 1));
        handler.post(new CollageTaskRunnable(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    // Colour swatches, or gradients of two of the same colours.
    private PieceAdapter backgroundAdapter(boolean colors) {
        // Eleven colours feed both lists. A gradient pairs colour i with colour (i + 3) mod 11, so
        // index 9 (0xFF9C27B0) runs to index 1, black.
        int[] palette = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, 0xFF9C27B0, 0xFFE91E63};
        PieceAdapter adapter = new PieceAdapter();
        adapter.context = getApplicationContext();
        adapter.listener = this;
        for (int i = 0; i < palette.length; i++) {
            PieceItem item = new PieceItem();
            // Gradient items keep their colour but have isColor false, so onPieceItemSelected uses
            // their drawable instead.
            item.isColor = colors;
            item.color = palette[i];
            if (!colors) {
                item.drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                        new int[]{palette[i], palette[(i + 3) % palette.length]});
            }
            adapter.items.add(item);
        }
        return adapter;
    }

    private void fillLayoutList(List<PuzzleLayout> layouts) {
        LinearLayout list = findViewById(R.id.collage_layout_list);
        for (int i = 0; i < layouts.size(); i++) {
            PuzzleLayout layout = layouts.get(i);
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_collage_option, list, false);
            // Labels are numbered from 1; the first entry is the layout onCreate already applied.
            item.setText(getString(R.string.collage_layout_item, i + 1));
            item.setOnClickListener(v -> {
                // Changes only the live layout, not savedPuzzleLayout, so back in layout mode
                // undoes the choice.
                puzzleLayout = layout;
                puzzleView.setPuzzleLayout(layout);
            });
            list.addView(item);
        }
    }

    private void fillRatioList() {
        String[] names = {getString(R.string.collage_ratio_free), "1:1", "4:5", "3:4", "16:9"};
        // Parallel to names, where 0 stands for the free ratio and 4:5 is 0.8. A tap applies the
        // ratio at once, and back in layout mode resets it to savedAspectRatio.
        float[] ratios = {0f, 1f, 4f / 5f, 3f / 4f, 16f / 9f};
        LinearLayout list = findViewById(R.id.collage_ratio_items);
        for (int i = 0; i < names.length; i++) {
            float ratio = ratios[i];
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_collage_option, list, false);
            item.setText(names[i]);
            item.setOnClickListener(v -> puzzleView.setAspectRatio(ratio));
            list.addView(item);
        }
    }

    /**
     * Locks the puzzle view against touches while a panel is up, hides both bottom bars, shows the
     * chosen panel and records its mode for back handling.
     */
    private void openPanel(View panel, int mode) {
        puzzleView.setInteractive(false);
        puzzleView.setTouchEnable(false);
        slideDown(optionPanel);
        slideDown(toolsPanel);
        slideUp(panel);
        toolMode = mode;
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Starts the view one full height lower and moves it into place over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, view.getHeight(), 0f);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    public void slideDown(View view) {
        // Moves the view down by its own height over 200 ms and marks it GONE.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, view.getHeight());
        animation.setDuration(200);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    // Marks no tool as active once a panel closes.
    public void updateToolsState() {
        // Assumes the tools panel is a LinearLayout; its direct children are the tool buttons
        // whose selected state is cleared.
        LinearLayout tools = (LinearLayout) toolsPanel;
        for (int i = 0; i < tools.getChildCount(); i++) {
            tools.getChildAt(i).setSelected(false);
        }
    }

    public void updateCanvasState() {
        puzzleView.invalidate();
    }

    /**
     * Called each time the background panel opens. It shows the colour list scrolled to the start
     * with no swatch marked selected (-1), and hides the gradient and image lists while
     * un-highlighting their tabs.
     */
    public void showColorTab() {
        colorList.setVisibility(View.VISIBLE);
        colorTab.setBackgroundResource(R.drawable.tab_selected_background);
        colorTab.setTextColor(getResources().getColor(R.color.tab_text_selected));
        colorList.scrollToPosition(0);
        ((PieceAdapter) colorList.getAdapter()).selectedPosition = -1;
        colorList.getAdapter().notifyDataSetChanged();
        gradientList.setVisibility(View.GONE);
        gradientTab.setBackgroundResource(0);
        gradientTab.setTextColor(getResources().getColor(R.color.tab_text_normal));
        imageList.setVisibility(View.GONE);
        imageTab.setBackgroundResource(0);
        imageTab.setTextColor(getResources().getColor(R.color.tab_text_normal));
    }

    public void showPaddingOption() {
        showOption(paddingTab, paddingBar);
    }

    public void showRadianOption() {
        showOption(radianTab, radianBar);
    }

    public void showRatioOption() {
        showOption(ratioTab, ratioList);
    }

    /**
     * tabs and options are parallel arrays, so exactly the matching option shows and only its tab
     * text is highlighted. For example, showRatioOption shows ratioList and hides both bars.
     */
    private void showOption(TextView tab, View option) {
        TextView[] tabs = {paddingTab, radianTab, ratioTab};
        View[] options = {paddingBar, radianBar, ratioList};
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = tabs[i] == tab;
            options[i].setVisibility(selected ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(getResources().getColor(selected ? R.color.tab_text_selected : R.color.tab_text_normal));
        }
    }

    @Override
    public void onBackPressed() {
        switch (toolMode) {
            case MODE_LAYOUT:
                // Restores the whole layout snapshot and moves both bars back too, so their
                // positions match the restored padding and radius.
                puzzleLayout = savedPuzzleLayout;
                puzzleView.setPuzzleLayout(savedPuzzleLayout);
                puzzleView.setPieceRadian(savedPieceRadian);
                puzzleView.setPiecePadding(savedPiecePadding);
                puzzleView.setAspectRatio(savedAspectRatio);
                radianBar.setProgress(savedPieceRadian);
                paddingBar.setProgress(savedPiecePadding);
                closePanel(layoutPanel);
                return;
            case MODE_BACKGROUND:
                // Discards whatever background was previewed and re-applies the committed one;
                // image backgrounds use mode 2 and other drawables mode 1.
                if (currentBackground.isColor) {
                    puzzleView.setBackgroundColor(currentBackground.color);
                    puzzleView.setBackgroundResourceMode(0);
                } else {
                    puzzleView.setBackground(currentBackground.drawable);
                    puzzleView.setBackgroundResourceMode(currentBackground.isImage ? 2 : 1);
                }
                closePanel(backgroundPanel);
                return;
            case MODE_FILTER:
                List<PuzzlePiece> pieces = puzzleView.getPuzzlePieces();
                // Stops at the shorter list, so a change in piece count never indexes past either
                // one.
                for (int i = 0; i < pieces.size() && i < pieceDrawables.size(); i++) {
                    pieces.get(i).setDrawable(pieceDrawables.get(i));
                }
                closePanel(filterPanel);
                return;
            case MODE_STICKER:
                // In the sticker and text modes back acts as the done button, so changes are kept
                // rather than undone.
                new CollageToolClickListener(this, 0).onClick(findViewById(R.id.btn_done_sticker));
                return;
            case MODE_TEXT:
                new CollageToolClickListener(this, 0).onClick(findViewById(R.id.btn_done_text));
                return;
            default:
                // No panel open: leaving needs confirmation, and OK hands DeferredAction kind 6 to
                // attachAction.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.collage_exit_message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> attachAction(new DeferredAction(this, 6)))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
        }
    }

    /**
     * Reverses openPanel: hides the panel, brings the tool bar back, clears tool highlights,
     * redraws, unlocks touch and returns toolMode to 1.
     */
    private void closePanel(View panel) {
        slideDown(panel);
        slideUp(toolsPanel);
        updateToolsState();
        updateCanvasState();
        puzzleView.setInteractive(true);
        puzzleView.setTouchEnable(true);
        toolMode = 1;
    }

    // Storage granted after the save tap asked for it: open the export dialog now.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 must match the one the save listener uses. Only the first result is
        // checked, and an empty result array (an interrupted request) does nothing.
        if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new CollageToolClickListener(this, 3).onClick(findViewById(R.id.collage_save));
        }
    }

    @Override
    public void onPieceItemSelected(PieceItem item) {
        // Only previews the choice; currentBackground is left unchanged, so back in background
        // mode reverts it.
        if (item.isColor) {
            puzzleView.setBackgroundColor(item.color);
            puzzleView.setBackgroundResourceMode(0);
        } else if (item.isImage) {
            new ImageWorkTask(this, item).execute(new Void[0]);
        } else {
            // Builds a new drawable from the item's constant state so the puzzle view does not
            // share the list cell's drawable instance.
            puzzleView.setBackground(item.drawable.getConstantState().newDrawable());
            puzzleView.setBackgroundResourceMode(1);
        }
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece) {
        // The piece options appear only when no tool panel is open.
        if (toolMode == 1 && optionPanel.getVisibility() != View.VISIBLE) {
            slideUp(optionPanel);
        }
    }

    @Override
    public void onPieceUnselected() {
        // Hides the options when the selection is cleared, if they are showing.
        if (optionPanel.getVisibility() == View.VISIBLE) {
            slideDown(optionPanel);
        }
    }

    @Override
    public void onFilterSelected(String config) {
        // The chosen filter config goes to CollageImageTask kind 0.
        new CollageImageTask(this, 0).execute(new String[]{config});
    }

    @Override
    public void onFilterSaved(Bitmap bitmap) {
        // Applies the result only to the piece currently being handled; with none, the bitmap is
        // dropped.
        PuzzlePiece piece = puzzleView.getHandlingPiece();
        if (piece != null) {
            piece.setDrawable(new BitmapDrawable(getResources(), bitmap));
            puzzleView.invalidate();
        }
    }

    // A catalogue sticker goes onto the collage; the list gives way to the sticker controls.
    @Override
    public void onStickerPicked(Bitmap bitmap) {
        // Wraps the bitmap as a drawable sticker on the puzzle view.
        puzzleView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
        slideDown(stickerListPanel);
        stickerControls.setVisibility(View.VISIBLE);
    }
}
