/*
 * Lays out, draws and handles touch for a photo collage. Each PuzzlePiece gets a rectangle from
 * its own index in the PuzzleLayout, scaled to the view size and inset by the padding. placePieces
 * recomputes these rectangles whenever the layout, padding, piece list or view size changes.
 * Touches go to the sticker layer first; the rest select pieces, move the selected photo, or swap
 * two photos. changedPieces records every replace and swap.
 */
package com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import app.puzzle.PuzzlePiece;
import app.sticker.StickerHost;

/**
 * The collage: one piece per area of the puzzle layout, with a border (padding) and round corners
 * (radian) around each, over the background, and the sticker layer on top. A tap selects a piece, a
 * drag of the selected piece moves its photo, and a drag ending on another piece swaps the photos.
 */
public class PuzzleView extends StickerHost {
    public final List<PuzzlePiece> puzzlePieces = new ArrayList<>();
    public PuzzleLayout puzzleLayout;
    /**
     * Inset in pixels on all four sides of each area, so neighbouring photos end up twice this far
     * apart.
     */
    public int piecePadding;
    /**
     * Corner radius used both to draw the pieces and to draw the yellow outline around the
     * selected one.
     */
    public int pieceRadian;
    // Width over height; 0 fills the space given.
    public float aspectRatio;
    // 0 colour, 1 gradient, 2 blurred image.
    public int backgroundResourceMode;
    /**
     * interactive controls whether a gesture can start on a piece at all; touchEnable controls
     * only moving and swapping the selected piece.
     */
    public boolean interactive = true;
    public boolean touchEnable = true;
    public PuzzlePiece selectedPiece;
    /**
     * Set by selectPiece to whatever was selected before the latest change, which may be null.
     */
    public PuzzlePiece previousSelectedPiece;
    /**
     * Drop target of the latest swap; nothing here clears it afterwards.
     */
    public PuzzlePiece swapPiece;
    // The border line being dragged; borders are not dragged here, so it stays null.
    public Object selectedLine;
    // Pieces whose photo changed (replaced or swapped) since the last export.
    public final List<PuzzlePiece> changedPieces = new ArrayList<>();
    public OnPieceSelectListener pieceSelectListener;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Platform distance below which a finger's travel still counts as a tap.
     */
    private final int touchSlop;
    /**
     * Piece the current gesture started on; null when the gesture began outside every piece or a
     * sticker took it.
     */
    private PuzzlePiece touchPiece;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public interface OnPieceSelectListener {
        void onPieceSelected(PuzzlePiece piece);

        void onPieceUnselected();
    }

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(4f);
        selectedPaint.setColor(Color.YELLOW);
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return puzzlePieces;
    }

    public PuzzlePiece getHandlingPiece() {
        return selectedPiece;
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    /**
     * Setters that change area geometry place the pieces again; setPieceRadian only redraws,
     * setAspectRatio requests a new measure, and the mode and touch setters only store their
     * value.
     */
    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        placePieces();
    }

    public int getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding(int piecePadding) {
        this.piecePadding = piecePadding;
        placePieces();
    }

    public int getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(int pieceRadian) {
        this.pieceRadian = pieceRadian;
        invalidate();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    public void setBackgroundResourceMode(int backgroundResourceMode) {
        this.backgroundResourceMode = backgroundResourceMode;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    /** Puts the bitmap into the next free area of the layout. */
    public void addPiece(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setFilterBitmap(true);
        // placePieces gives each piece the layout area at its index, so the n-th added bitmap
        // takes the n-th area.
        puzzlePieces.add(new PuzzlePiece(drawable));
        placePieces();
    }

    public void replaceHandlingPiece(Bitmap bitmap) {
        if (selectedPiece == null || bitmap == null) {
            return;
        }
        selectedPiece.setDrawable(new BitmapDrawable(getResources(), bitmap));
        // A piece is added on every change, so the list can hold the same piece more than once.
        changedPieces.add(selectedPiece);
        invalidate();
    }

    // Areas of the layout in view pixels, each inset by the padding; pieces past the areas get none.
    private void placePieces() {
        for (int i = 0; i < puzzlePieces.size(); i++) {
            RectF area = puzzlePieces.get(i).area;
            if (puzzleLayout == null || i >= puzzleLayout.getAreaCount()) {
                // No layout, or more pieces than areas: the piece gets an empty rectangle.
                area.setEmpty();
                continue;
            }
            RectF unit = puzzleLayout.getArea(i);
            // For width 1000, height 800, a unit area of 0..0.5 by 0..1 and padding 10, this gives
            // 10, 10, 490, 790; before the first layout both sizes are 0, so onSizeChanged places
            // the pieces again.
            area.set(unit.left * getWidth() + piecePadding, unit.top * getHeight() + piecePadding,
                    unit.right * getWidth() - piecePadding, unit.bottom * getHeight() - piecePadding);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0f) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Shrinks one side to keep width over height: 1000 by 800 with ratio 1 is wider than
            // 800, so width becomes 800; with ratio 2, 1000 is not above 1600, so height becomes
            // 500.
            if (width > height * aspectRatio) {
                width = Math.round(height * aspectRatio);
            } else {
                height = Math.round(width / aspectRatio);
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placePieces();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PuzzlePiece piece : puzzlePieces) {
            // Pieces are drawn in list order, and the selection outline is drawn over them.
            piece.draw(canvas, pieceRadian);
        }
        if (selectedPiece != null) {
            canvas.drawRoundRect(selectedPiece.area, pieceRadian, pieceRadian, selectedPaint);
        }
    }

    private PuzzlePiece findPiece(float x, float y) {
        // The first piece in list order whose contains accepts the point wins.
        for (PuzzlePiece piece : puzzlePieces) {
            if (piece.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stickers lie over the pieces and take the touch first.
        if (super.onTouchEvent(event)) {
            touchPiece = null;
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                // A non-interactive view never starts a gesture on a piece, and a touch that hits
                // no piece clears any selection.
                touchPiece = interactive ? findPiece(downX, downY) : null;
                if (touchPiece == null && selectedPiece != null) {
                    selectPiece(null);
                }
                // Returning false on the down event means the platform sends this view no further
                // events of that gesture.
                return touchPiece != null;
            case MotionEvent.ACTION_MOVE:
                if (touchPiece != null && touchPiece == selectedPiece && touchEnable) {
                    // Only the selected piece follows the finger, by the distance since the last
                    // event; lastX and lastY are updated even when nothing moves.
                    touchPiece.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                return touchPiece != null;
            case MotionEvent.ACTION_UP:
                if (touchPiece == null) {
                    return false;
                }
                // Travel below the touch slop counts as a tap: tapping the selected piece
                // deselects it, and tapping another piece selects it.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop) {
                    selectPiece(touchPiece == selectedPiece ? null : touchPiece);
                } else if (touchPiece == selectedPiece && touchEnable) {
                    PuzzlePiece target = findPiece(event.getX(), event.getY());
                    if (target != null && target != touchPiece) {
                        swapPieces(touchPiece, target);
                    }
                }
                touchPiece = null;
                return true;
            default:
                return touchPiece != null;
        }
    }

    private void selectPiece(PuzzlePiece piece) {
        previousSelectedPiece = selectedPiece;
        selectedPiece = piece;
        invalidate();
        // The listener is called after the fields change and the redraw is queued, so it sees the
        // new selection.
        if (pieceSelectListener != null) {
            if (piece != null) {
                pieceSelectListener.onPieceSelected(piece);
            } else {
                pieceSelectListener.onPieceUnselected();
            }
        }
    }

    // The photos change places, each centred again; the dropped-on piece becomes the selected one.
    private void swapPieces(PuzzlePiece from, PuzzlePiece to) {
        swapPiece = to;
        Drawable drawable = from.drawable;
        from.setDrawable(to.drawable);
        to.setDrawable(drawable);
        // Both pieces are recorded as changed; the drop target ends up selected, with the dragged
        // piece as previousSelectedPiece.
        changedPieces.add(from);
        changedPieces.add(to);
        selectPiece(to);
    }
}
