/*
 * Skin smoothing and whitening screen built on two seek bars. When a drag ends, applyAdjust reads
 * both bars, cancels any running SkinSmoothTask and starts a new one on the activity's bitmap. If
 * both levels are zero, it shows the unmodified bitmap instead. resetAdjust zeroes the bars and
 * puts the activity's image view back to the source bitmap. The task field is shared by
 * applyAdjust, resetAdjust and onDestroy, so at most one task is kept.
 */
package app.editimage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mitarel.photomackup.ui.editimage.EditImageActivity;

import java.lang.ref.WeakReference;
import com.mitarel.photomackup.R;

public class AdjustEditFragment extends EditBaseFragment implements SeekBar.OnSeekBarChangeListener {
    public SeekBar smoothBar, whiteBar;
    public View resetButton;
    public View rootView;
    public SkinSmoothTask task;

    /**
     * Last applied levels, copied from the bars by applyAdjust and zeroed by resetAdjust; both at
     * zero means no filtering runs.
     */
    public int smoothProgress = 0;
    public int whiteProgress = 0;

    /**
     * Set by SkinSmoothTask.onPostExecute to the processed bitmap, held weakly so this field alone
     * does not keep it in memory.
     */
    public WeakReference resultRef;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bars are looked up in onCreateView because onActivityCreated and resetAdjust use them afterwards.
        this.rootView = inflater.inflate(R.layout.fragment_edit_beauty, null);
        this.smoothBar = (SeekBar) this.rootView.findViewById(R.id.sb_beauty_smooth);
        this.whiteBar = (SeekBar) this.rootView.findViewById(R.id.sb_beauty_white);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // With true, cancel interrupts a running doInBackground, and AsyncTask then reports
        // through onCancelled, which only dismisses the dialog, instead of onPostExecute.
        SkinSmoothTask skinSmoothTask = this.task;
        if (skinSmoothTask != null && !skinSmoothTask.isCancelled()) {
            this.task.cancel(true);
        }
    }

    public final void resetAdjust() {
        // A smoothing task still running must not show its result over the restored source.
        if (this.task != null) {
            this.task.cancel(true);
        }
        this.smoothProgress = 0;
        this.whiteProgress = 0;
        this.smoothBar.setProgress(0);
        this.whiteBar.setProgress(0);
        // Sets the activity's mode and pager page back to 0 and shows its source bitmap with zoom
        // enabled again.
        EditImageActivity editImageActivity = this.activity;
        editImageActivity.mode = 0;
        editImageActivity.viewPager.setCurrentItem(0);
        editImageActivity.imageView.setImageBitmap(editImageActivity.bitmap);
        editImageActivity.imageView.setVisibility(View.VISIBLE);
        editImageActivity.imageView.setScaleEnabled(true);
    }

    public final void applyAdjust() {
        SkinSmoothTask skinSmoothTask = this.task;
        if (skinSmoothTask != null && !skinSmoothTask.isCancelled()) {
            this.task.cancel(true);
        }
        // Progress is read from the bars here rather than tracked in onProgressChanged, so only
        // the values at the end of a drag count.
        this.smoothProgress = this.smoothBar.getProgress();
        int progress = this.whiteBar.getProgress();
        this.whiteProgress = progress;
        // For example, dragging smooth back to 0 while whitening is 0 starts no task and simply
        // shows the source bitmap.
        if (this.smoothProgress == 0 && progress == 0) {
            EditImageActivity editImageActivity = this.activity;
            editImageActivity.imageView.setImageBitmap(editImageActivity.bitmap);
            return;
        }
        // Int progress becomes the float level, so a smooth bar at 40 gives 40.0f; doInBackground
        // does not read the Integer argument.
        SkinSmoothTask newTask = new SkinSmoothTask(this, (float) this.smoothProgress, (float) this.whiteProgress);
        this.task = newTask;
        newTask.execute(new Integer[]{0});
    }

    /**
     * Left empty so that a drag starts one task when it ends, not one per progress step.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Exceptions are printed and not rethrown, so they do not propagate out of the touch
        // callback.
        try {
            applyAdjust();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The reset button shares its view id with the back button in TextEditFragment's
        // layout.
        View view = this.rootView.findViewById(R.id.btn_page_back);
        this.resetButton = view;
        view.setOnClickListener(new FragmentResetListener(this));
        // Both bars report to this fragment, and only onStopTrackingTouch acts on them.
        this.smoothBar.setOnSeekBarChangeListener(this);
        this.whiteBar.setOnSeekBarChangeListener(this);
    }
}
