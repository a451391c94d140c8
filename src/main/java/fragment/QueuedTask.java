package fragment;

import android.graphics.PointF;

import java.util.List;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

import photo.editor.DeformEventHandler;
import photo.editor.PhotoEditorFragment;
import photo.editor.ToolbarClickListener;
import sticker.DeformSticker;

/**
 * Deform work queued on the filter view's render thread. Kind 14: the waist tool's reset, back to
 * the undeformed mesh. Kind 15: the face tool, |degree| slimming (degree &lt; 0) or widening
 * (degree &gt; 0) passes at each face marker.
 */
public final class QueuedTask implements Runnable {

	public final Object owner;

	public final int kind;

	public final int degree;

	public QueuedTask(Object owner, int kind) {
		this(owner, kind, 0);
	}

	public QueuedTask(Object owner, int kind, int degree) {
		this.owner = owner;
		this.kind = kind;
		this.degree = degree;
	}

	@Override
	public void run() {
		PhotoEditorFragment editor = kind == 14 ? ((ToolbarClickListener) owner).editor : ((DeformEventHandler) owner).editor;
		CGEDeformFilterWrapper deformFilter = editor.deformFilter;
		if (deformFilter == null) {
			return;
		}
		deformFilter.restore();
		if (kind != 15) {
			return;
		}
		float width = editor.glView.getRenderViewport().width;
		float height = editor.glView.getRenderViewport().height;
		for (DeformSticker sticker : (List<DeformSticker>) (List) editor.editorView.getStickers()) {
			PointF anchor = sticker.center;
			for (int i = 0; i < Math.abs(degree); i++) {
				if (degree > 0) {
					deformFilter.bloatDeform(anchor.x, anchor.y, width, height, sticker.size / 2f, 0.03F);
				} else {
					deformFilter.wrinkleDeform(anchor.x, anchor.y, width, height, sticker.size / 2f, 0.03F);
				}
			}
		}
	}
}
