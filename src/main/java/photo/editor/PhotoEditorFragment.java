/*
 * Hosts the body reshaping editor as a full-screen dialog fragment. onCreateView binds the layout
 * and wires all four tool tabs and the control panel to one ToolbarClickListener. It also creates
 * separate DeformEventHandler instances for the degree seek bar, the sticker view and the GL
 * surface. Those listeners and the queued runnables share state through the public fields here,
 * mainly mode, touchX/touchY, sourceBitmap and deformFilter. sourceBitmap must be set before
 * onCreateView, because it is handed to the preview and GL views there. onDestroy releases the
 * deform filter and queues the release of the GL image handler.
 */
package photo.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.mitarel.photomackup.imagegenerator.features.filterscolor.DegreeSeekBar;
import com.mitarel.photomackup.imagegenerator.util.view.PhotoEditorView;

import java.util.ArrayList;
import java.util.Arrays;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import app.splash.CircleRadiusListener;
import gesture.IconGesture;
import gl.ImageSurfaceView;
import gl.ReleaseTask;
import sticker.StickerIcon;
import touch.CompareTouchListener;
import com.mitarel.photomackup.R;

public class PhotoEditorFragment extends DialogFragment {
   public PhotoEditorView editorView;
   public ImageSurfaceView glView;
   public RelativeLayout progressLayout;
   public ImageView boobIcon;
   public RelativeLayout controlPanel;
   public ImageView waistIcon;
   public ImageView hipIcon;
   public ImageView faceIcon;
   public PhotoEditorHost editorHost;
   public LinearLayout bottomPanel;
   public ViewGroup contentView;
   public TextView faceLabel;
   public TextView boobLabel;
   public SeekBar rotateSeekBar;
   public DegreeSeekBar degreeSeekBar;
   /**
    * Input image. It is read in onCreateView and again by DeformSetupRunnable to size the filter,
    * so it must not be null by then.
    */
   public Bitmap sourceBitmap;
   /**
    * Start point of the next drag deform. DeformEventHandler replaces it with the end point after
    * queuing each step.
    */
   public float touchX;
   public float touchY;
   public TextView hipLabel;
   public TextView waistLabel;
   /**
    * Stays null until DeformSetupRunnable's default branch runs. Each deform runnable checks for
    * null and does nothing until then. onDestroy releases it and sets it back to null.
    */
   public CGEDeformFilterWrapper deformFilter;
   /**
    * One instance serves every tab and the control panel, switching on the clicked view's id.
    */
   public final ToolbarClickListener toolClickListener = new ToolbarClickListener(this);
   /**
    * Filled in the order bust, waist, hip, face, so selectTool indexes 0 to 3 follow that order.
    */
   public ArrayList<ToolItem> toolItems;
   /**
    * Set by the active tool and read by DeformEventHandler.applyModeEffect. The starting value 7
    * matches what the bust tab sets.
    */
   public int mode = 7;
   public final CircleRadiusListener seekBarListener = new CircleRadiusListener(this, 1);
   /**
    * Kept from onCreateDialog, because onCreateView and onStart both need its window, and
    * DialogFragment creates the dialog before it inflates the view.
    */
   public Dialog dialog;

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      this.dialog = super.onCreateDialog(savedInstanceState);
      return this.dialog;
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // requestFeature must run before content is added, or the window throws.
      this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      // The window is full screen, not dimmed and transparent until onStart sets it to black.
      this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.dialog.getWindow().setDimAmount(0.0F);
      View root = inflater.inflate(R.layout.fragment_body_editor, container, false);
      this.degreeSeekBar = root.findViewById(R.id.degree_seekbar);
      // Starting range only; each tool tab sets its own range when tapped.
      this.degreeSeekBar.setDegreeRange(-20, 20);
      this.editorView = root.findViewById(R.id.body_editor_view);
      this.glView = this.editorView.getGLSurfaceView();
      this.progressLayout = root.findViewById(R.id.loading_overlay);
      this.boobIcon = root.findViewById(R.id.iv_tool_bust);
      RelativeLayout toolLayout = root.findViewById(R.id.tool_bust);
      toolLayout.setOnClickListener(this.toolClickListener);
      this.boobLabel = root.findViewById(R.id.tv_tool_bust);
      this.waistIcon = root.findViewById(R.id.iv_tool_waist);
      toolLayout = root.findViewById(R.id.tool_waist);
      toolLayout.setOnClickListener(this.toolClickListener);
      this.waistLabel = root.findViewById(R.id.tv_tool_waist);
      this.controlPanel = root.findViewById(R.id.body_control_panel);
      // The control panel shares the tab listener, but a tap on it flushes the GL view instead of
      // switching tools.
      this.controlPanel.setOnClickListener(this.toolClickListener);
      this.hipIcon = root.findViewById(R.id.iv_tool_hip);
      toolLayout = root.findViewById(R.id.tool_hip);
      toolLayout.setOnClickListener(this.toolClickListener);
      this.hipLabel = root.findViewById(R.id.tv_tool_hip);
      this.faceIcon = root.findViewById(R.id.iv_tool_face);
      toolLayout = root.findViewById(R.id.tool_face);
      toolLayout.setOnClickListener(this.toolClickListener);
      this.faceLabel = root.findViewById(R.id.tv_tool_face);
      this.bottomPanel = root.findViewById(R.id.body_bottom_panel);
      this.contentView = root.findViewById(android.R.id.content);
      this.rotateSeekBar = root.findViewById(R.id.sb_body_rotate);
      this.rotateSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
      this.toolItems = new ArrayList<>();
      // Each item pairs a tab's icon and label with its normal and selected drawables for
      // selectTool.
      this.toolItems.add(new ToolItem(this.boobIcon, this.boobLabel, R.drawable.ic_tool_bust, R.drawable.ic_tool_bust_selected));
      this.toolItems.add(new ToolItem(this.waistIcon, this.waistLabel, R.drawable.ic_tool_waist, R.drawable.ic_tool_waist_selected));
      this.toolItems.add(new ToolItem(this.hipIcon, this.hipLabel, R.drawable.ic_tool_hip, R.drawable.ic_tool_hip_selected));
      this.toolItems.add(new ToolItem(this.faceIcon, this.faceLabel, R.drawable.ic_tool_face, R.drawable.ic_tool_face_selected));
      // This handler only ever receives degree changes. The sticker listener and surface callback
      // below are separate instances, but every instance reads the same fragment fields.
      this.degreeSeekBar.setScrollingListener(new DeformEventHandler(this));
      StickerIcon[] icons = new StickerIcon[2];
      // Both icons carry the ZOOM label and a gesture with code 14. They differ in drawable and in
      // the second constructor argument.
      StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_sticker_zoom), 3, "ZOOM");
      zoomIcon.iconEvent = new IconGesture(14);
      icons[0] = zoomIcon;
      StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_sticker_scale), 2, "ZOOM");
      scaleIcon.iconEvent = new IconGesture(14);
      icons[1] = scaleIcon;
      this.editorView.setIcons(Arrays.asList(icons));
      this.editorView.setBackgroundColor(Color.BLACK);
      this.editorView.setLocked(false);
      this.editorView.showIcons = true;
      this.editorView.postInvalidate();
      this.editorView.stickerListener = new DeformEventHandler(this);
      ImageView compareButton = root.findViewById(R.id.iv_body_compare);
      // Compare reacts to touch events, not clicks.
      compareButton.setOnTouchListener(new CompareTouchListener(this, 2));
      root.findViewById(R.id.btn_apply).setOnClickListener(new ExecuteClickListener(this));
      root.findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));

      // Show the bitmap right away if the GL handler exists, else once the surface is created
      DeformEventHandler surfaceCallback = new DeformEventHandler(this);
      this.editorView.previewView.setImageBitmap(this.sourceBitmap);
      if (this.editorView.surfaceView.getImageHandler() != null) {
         this.editorView.surfaceView.setImageBitmap(this.sourceBitmap);
      } else {
         this.editorView.surfaceView.setSurfaceCreatedCallback(surfaceCallback);
      }
      this.editorView.bitmap = this.sourceBitmap;
      // Posted to the view's message queue, so the overlay is sized from the render viewport after
      // this method returns.
      this.editorView.post(new DeformSetupRunnable(this, 0));
      // Every tool panel starts hidden; tapping a tab shows the controls for that tool.
      this.degreeSeekBar.setVisibility(View.GONE);
      this.controlPanel.setVisibility(View.GONE);
      this.bottomPanel.setVisibility(View.GONE);
      this.progressLayout.setVisibility(View.GONE);
      return root;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
   }

   @Override
   public final void onStart() {
      super.onStart();
      Dialog dialog = this.dialog;
      if (dialog != null) {
         // The window fills the screen, and the background becomes opaque black.
         dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
   }

   @Override
   public final void onPause() {
      super.onPause();
   }

   @Override
   public final void onDetach() {
      super.onDetach();
   }

   @Override
   public final void onViewStateRestored(Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Setting the field to null makes the deform runnables' null checks skip any work that runs
      // after this.
      CGEDeformFilterWrapper deformFilter = this.deformFilter;
      if (deformFilter != null) {
         deformFilter.release(true);
         this.deformFilter = null;
      }

      ImageSurfaceView glView = this.glView;
      // The image handler is released through the GL view's event queue, and only if one exists.
      // The view is paused either way.
      if (glView.imageHandler != null) {
         glView.queueEvent(new ReleaseTask(glView, 1));
      }

      this.glView.onPause();
   }

   /**
    * Highlights the tab at index and resets the others. An index outside 0 to 3 leaves every tab
    * in its normal state. Colors are looked up again for each item on every call.
    */
   public final void selectTool(int index) {
      for (int i = 0; i < this.toolItems.size(); ++i) {
         if (i == index) {
            ToolItem item = this.toolItems.get(i);
            item.iconView.setImageResource(item.selectedIconRes);
            int color = this.getResources().getColor(R.color.tab_text_selected);
            item.labelView.setTextColor(color);
         } else {
            ToolItem item = this.toolItems.get(i);
            item.iconView.setImageResource(item.iconRes);
            int color = this.getResources().getColor(R.color.tab_text_normal);
            item.labelView.setTextColor(color);
         }
      }

   }
}
