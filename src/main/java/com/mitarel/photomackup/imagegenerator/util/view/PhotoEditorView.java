package com.mitarel.photomackup.imagegenerator.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sticker.StickerHost;
import gl.ImageSurfaceView;
import brush.MagicBrushView;

/**
 * The photo editor's picture: the unfiltered image, the filter view over it, the brush layer over
 * both, and the stickers StickerHost draws on top. The three layers cover exactly the fitted image,
 * so their coordinates are image coordinates scaled to the screen.
 */
public class PhotoEditorView extends StickerHost {
    public final ImageView previewView;
    public final ImageSurfaceView glSurfaceView;
    /** The same filter view, under the name the body editor reads. */
    public final ImageSurfaceView surfaceView;
    public final MagicBrushView brushView;
    public Bitmap bitmap;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.previewView = new ImageView(context);
        this.previewView.setId(generateViewId());
        this.previewView.setAdjustViewBounds(true);
        this.previewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.addRule(CENTER_IN_PARENT);
        addView(this.previewView, imageParams);
        this.glSurfaceView = new ImageSurfaceView(context);
        this.surfaceView = this.glSurfaceView;
        addView(this.glSurfaceView, overImage());
        this.brushView = new MagicBrushView(context);
        this.brushView.setEnabled(false);
        addView(this.brushView, overImage());
    }

    private RelativeLayout.LayoutParams overImage() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
        params.addRule(ALIGN_LEFT, this.previewView.getId());
        params.addRule(ALIGN_TOP, this.previewView.getId());
        params.addRule(ALIGN_RIGHT, this.previewView.getId());
        params.addRule(ALIGN_BOTTOM, this.previewView.getId());
        return params;
    }

    public void setImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.previewView.setImageBitmap(bitmap);
        this.glSurfaceView.setImageBitmap(bitmap);
    }

    public Bitmap getCurrentBitmap() {
        return this.bitmap;
    }

    public ImageSurfaceView getGLSurfaceView() {
        return this.glSurfaceView;
    }

    public void setFilterEffect(String config) {
        this.glSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        this.glSurfaceView.setFilterIntensity(intensity);
    }
}
