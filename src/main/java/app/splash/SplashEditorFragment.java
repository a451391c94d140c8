/*
 * Hosts the full-screen splash or blur editor as a dialog: splashMode, set before the view is
 * built, decides whether splashView shows splashBitmap with mask/frame shapes or blurBitmap with a
 * blur-level counter and mask/shadow shapes. onCreateView wires every control to listener objects
 * that receive this fragment, fills the shape list from bundled assets and applies the first shape
 * as the default. Picking a shape comes back through onShapeSelected, which hands the chosen pair
 * to splashView. The caller must assign sourceBitmap and the bitmap for the chosen mode
 * beforehand; onDestroy releases the view's sticker and recycles the blur and splash bitmaps.
 */
package app.splash;

import app.listeners.BlurLevelListener;
import app.sticker.MaskFramePair;
import app.tasks.DispatchRunnable;
import app.util.AssetBitmaps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.photomackup.imagegenerator.features.featuresfoto.splash.SplashView;
import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.mitarel.photomackup.imagegenerator.util.UiUtils;

import java.util.ArrayList;
import com.mitarel.photomackup.R;

public class SplashEditorFragment extends DialogFragment implements IconAdapter.ShapeListener {
    public RecyclerView iconList;
    public SplashView splashView;
    public FrameLayout frameContainer;
    /**
     * Shown by splashView in blur mode only; recycled and cleared in onDestroy.
     */
    public Bitmap blurBitmap;
    /**
     * Second reference to sourceBitmap, set in onCreateView; onDestroy clears it without
     * recycling.
     */
    public Bitmap previewImage;
    /**
     * Shown by splashView in splash mode only; recycled and cleared in onDestroy.
     */
    public Bitmap splashBitmap;
    public LinearLayout optionsLayout;
    public TextView labelLeft, labelRight;
    public RelativeLayout loadingLayout;
    public ElegantNumberButton counterButton;
    public EditorHelper helper;
    public ImageView previewImageView;
    /**
     * Looked up inside the inflated layout by the platform content id and used as the parent when
     * inflating the hint dialogs.
     */
    public ViewGroup contentView;
    /**
     * Read during view setup and hint selection; it must be set before onCreateView, since the
     * mode is applied once there.
     */
    public boolean splashMode;
    /**
     * Must be assigned before onCreateView, which puts it in the preview image view.
     */
    public Bitmap sourceBitmap;

    /**
     * Shows the splash tip in splash mode, otherwise the blur info dialog.
     */
    public final void showFirstUseHint() {
        if (splashMode) {
            showTipDialog();
        } else {
            showInfoDialog();
        }
    }

    @Override
    public final void onShapeSelected(IconItem item) {
        // Adapter callback: the selected item's pair replaces the view's current mask and frame.
        splashView.setMaskFrame(item.pair);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is set on the window, so this runs
        // ahead of inflation; the dialog also loses its title and goes fullscreen.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        View view = inflater.inflate(R.layout.fragment_splash_editor, container, false);

        previewImageView = view.findViewById(R.id.splash_preview);
        splashView = view.findViewById(R.id.splash_view);
        optionsLayout = view.findViewById(R.id.splash_options);
        // The options row and the loading overlay both start hidden.
        optionsLayout.setVisibility(View.GONE);
        frameContainer = view.findViewById(R.id.splash_frame);
        ImageView back = view.findViewById(R.id.iv_splash_back);
        // Each listener receives this fragment so it can reach the fields and methods here.
        back.setOnClickListener(new UndoStrokeListener(this));
        ImageView help = view.findViewById(R.id.iv_splash_help);
        help.setOnClickListener(new HelpClickListener(this));
        SeekBar seekBar = view.findViewById(R.id.sb_splash_brush);
        seekBar.setOnSeekBarChangeListener(new BrushSizeListener(this, 0));
        loadingLayout = view.findViewById(R.id.loading_overlay);
        loadingLayout.setVisibility(View.GONE);
        counterButton = view.findViewById(R.id.blur_level_counter);
        // The preview shows the untouched source image.
        previewImage = sourceBitmap;
        previewImageView.setImageBitmap(previewImage);
        labelLeft = view.findViewById(R.id.tv_splash_label_left);
        labelRight = view.findViewById(R.id.tv_splash_label_right);
        // Splash mode hides the counter and moves the two labels to 30% and 70% across their row.
        if (splashMode) {
            splashView.setImageBitmap(splashBitmap);
            counterButton.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) labelLeft.getLayoutParams();
            leftParams.horizontalBias = 0.3f;
            labelLeft.setLayoutParams(leftParams);
            ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) labelRight.getLayoutParams();
            rightParams.horizontalBias = 0.7f;
            labelRight.setLayoutParams(rightParams);
        } else {
            // Blur mode shows the blur bitmap and limits the counter to levels 0 through 10.
            splashView.setImageBitmap(blurBitmap);
            ElegantNumberButton counter = counterButton;
            counter.initialNumber = 0;
            counter.finalNumber = 10;
            // The first blurred copy (FilterProcessTask) uses radius 3.
            counter.setNumber("3");
        }
        // Attached in both modes, though the counter is hidden in splash mode.
        counterButton.setOnValueChangeListener(new BlurLevelListener(this, 20));
        iconList = view.findViewById(R.id.rv_splash_shapes);
        iconList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        iconList.setHasFixedSize(true);
        Context context = getContext();
        // The adapter's fields are assigned directly; items is the same list filled below, so
        // entries added after this point are still present when setAdapter runs.
        IconAdapter adapter = new IconAdapter(0);
        ArrayList items = new ArrayList<>();
        adapter.items = items;
        adapter.context = context;
        adapter.listener = this;
        // Gap between icons: 3 dp converted to pixels for this context.
        adapter.spacing = UiUtils.dpToPx(context, 3);
        // Splash mode offers mask/frame pairs, blur mode mask/shadow pairs
        if (splashMode) {
            // Each entry decodes its two bitmaps now, in list order, so splash mode loads 28
            // bitmaps for 14 shapes before the list is shown.
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask1.png"), AssetBitmaps.load(context, "splash/icons/frame1.png")), R.drawable.splash_shape_1));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask2.png"), AssetBitmaps.load(context, "splash/icons/frame2.png")), R.drawable.splash_shape_2));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask3.png"), AssetBitmaps.load(context, "splash/icons/frame3.png")), R.drawable.splash_shape_3));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask4.png"), AssetBitmaps.load(context, "splash/icons/frame4.png")), R.drawable.splash_shape_4));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask5.png"), AssetBitmaps.load(context, "splash/icons/frame5.png")), R.drawable.splash_shape_5));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask6.png"), AssetBitmaps.load(context, "splash/icons/frame6.png")), R.drawable.splash_shape_6));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask7.png"), AssetBitmaps.load(context, "splash/icons/frame7.png")), R.drawable.splash_shape_7));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask8.png"), AssetBitmaps.load(context, "splash/icons/frame8.png")), R.drawable.splash_shape_8));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask9.png"), AssetBitmaps.load(context, "splash/icons/frame9.png")), R.drawable.splash_shape_9));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask11.png"), AssetBitmaps.load(context, "splash/icons/frame11.png")), R.drawable.splash_shape_11));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask12.png"), AssetBitmaps.load(context, "splash/icons/frame12.png")), R.drawable.splash_shape_12));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask14.png"), AssetBitmaps.load(context, "splash/icons/frame14.png")), R.drawable.splash_shape_14));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask17.png"), AssetBitmaps.load(context, "splash/icons/frame17.png")), R.drawable.splash_shape_17));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "splash/icons/mask18.png"), AssetBitmaps.load(context, "splash/icons/frame18.png")), R.drawable.splash_shape_18));
        } else {
            // Blur mode decodes 18 bitmaps here for 9 shapes.
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "blur/icons/blur_1_mask.png"), AssetBitmaps.load(context, "blur/icons/blur_1_shadow.png")), R.drawable.blur_shape_1));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "blur/icons/blur_2_mask.png"), AssetBitmaps.load(context, "blur/icons/blur_2_shadow.png")), R.drawable.blur_shape_2));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "blur/icons/blur_3_mask.png"), AssetBitmaps.load(context, "blur/icons/blur_3_shadow.png")), R.drawable.blur_shape_3));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "blur/icons/blur_4_mask.png"), AssetBitmaps.load(context, "blur/icons/blur_4_shadow.png")), R.drawable.blur_shape_4));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "blur/icons/blur_5_mask.png"), AssetBitmaps.load(context, "blur/icons/blur_5_shadow.png")), R.drawable.blur_shape_5));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "blur/icons/blur_7_mask.png"), AssetBitmaps.load(context, "blur/icons/blur_7_shadow.png")), R.drawable.blur_shape_7));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "blur/icons/blur_8_mask.png"), AssetBitmaps.load(context, "blur/icons/blur_8_shadow.png")), R.drawable.blur_shape_8));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "blur/icons/blur_9_mask.png"), AssetBitmaps.load(context, "blur/icons/blur_9_shadow.png")), R.drawable.blur_shape_9));
            items.add(new IconItem(new MaskFramePair(AssetBitmaps.load(context, "blur/icons/blur_10_mask.png"), AssetBitmaps.load(context, "blur/icons/blur_10_shadow.png")), R.drawable.blur_shape_10));
        }
        iconList.setAdapter(adapter);
        // The default shape uses the same assets as the first list entry but decodes fresh bitmaps
        // rather than reusing that entry's pair.
        if (splashMode) {
            Bitmap mask = AssetBitmaps.load(getContext(), "splash/icons/mask1.png");
            Bitmap frame = AssetBitmaps.load(getContext(), "splash/icons/frame1.png");
            MaskFramePair maskFramePair = new MaskFramePair(mask, frame);
            splashView.setMaskFrame(maskFramePair);
        } else {
            Bitmap mask = AssetBitmaps.load(getContext(), "blur/icons/blur_1_mask.png");
            Bitmap frame = AssetBitmaps.load(getContext(), "blur/icons/blur_1_shadow.png");
            MaskFramePair maskFramePair = new MaskFramePair(mask, frame);
            splashView.setMaskFrame(maskFramePair);
        }
        splashView.refreshDrawableState();
        // Draws the splash view through a hardware layer.
        splashView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // One listener class serves four buttons, told apart by the indexes 0 to 3.
        labelLeft.setOnClickListener(new LabelClickListener(this, 0));
        labelRight.setOnClickListener(new LabelClickListener(this, 1));
        view.findViewById(R.id.btn_apply).setOnClickListener(new LabelClickListener(this, 2));
        view.findViewById(R.id.btn_close).setOnClickListener(new LabelClickListener(this, 3));
        contentView = view.findViewById(android.R.id.content);
        // Runs one second after the view is built, on the looper of the thread that called
        // onCreateView.
        new Handler().postDelayed(new DispatchRunnable(this, 2), 1000);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the sticker held by splashView before the bitmaps are recycled.
        splashView.getSticker().release();
        // Recycled only when set; the field is nulled either way, so no later code reaches a
        // recycled bitmap through it.
        if (blurBitmap != null) {
            blurBitmap.recycle();
        }
        blurBitmap = null;
        if (splashBitmap != null) {
            splashBitmap.recycle();
        }
        splashBitmap = null;
        // sourceBitmap itself is neither recycled nor cleared here.
        previewImage = null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public final void showTipDialog() {
        // contentView serves only as the parent for layout params, since attachToRoot is false.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_splash, contentView, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Not cancelable, so back presses and outside touches leave it open; the OK button's
        // listener receives the dialog and index 0.
        builder.setCancelable(false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        view.findViewById(R.id.btn_hint_ok).setOnClickListener(new DialogClickListener(this, dialog, 0));
        // A transparent window background lets only the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public final void showInfoDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hint_blur, contentView, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Same setup as the tip dialog, but the OK listener gets index 1.
        view.findViewById(R.id.btn_hint_ok).setOnClickListener(new DialogClickListener(this, dialog, 1));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Blocks touches to the host activity's window while the overlay shows; each true call needs a
     * later false call, or the activity window stays untouchable.
     */
    public final void setLoadingVisible(boolean loadingVisible) {
        if (loadingVisible) {
            requireActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            requireActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            );
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Unlike the view setup, this tolerates a missing dialog; when present its window is
        // stretched to full size on black.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }
}
