/*
 * Each test lays out a StickerHost at 400 by 400, installs a listener that records edit and
 * deselected callbacks in events, adds 100 by 100 half-red stickers, and drives the host with
 * synthetic single-pointer touches. The assertions read mapped bounds and points, the host's
 * current and last handled sticker, pixels from a drawn snapshot, and the recorded events.
 */
package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import photo.sticker.DrawableSticker;
import photo.sticker.Sticker;
import photo.sticker.StickerListener;

/** The rules of the sticker layer that adding, moving, zooming, flipping and deleting rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerHostTest {
    private StickerHost host;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        host = new StickerHost(RuntimeEnvironment.getApplication());
        // Measure and layout fix the view at 400 by 400, which addSticker needs in order to centre
        // and scale against it.
        host.measure(0, 0);
        host.layout(0, 0, 400, 400);
        host.stickerListener = new StickerListener() {
            @Override
            public void openTextEditor(Sticker sticker) {
                events.add("edit");
            }

            @Override
            public void onStickerDeselected() {
                events.add("deselected");
            }
        };
    }

    /** A 100x100 sticker, red on its left half and blue on its right half. */
    private DrawableSticker halfRedSticker() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, 50, 100);
        canvas.drawColor(Color.RED);
        BitmapDrawable drawable = new BitmapDrawable(null, bitmap);
        return new DrawableSticker(drawable);
    }

    private void touch(int action, float x, float y, long time) {
        // Only the event time follows the argument, so tests control how far apart taps are; the
        // down time is always 0.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        host.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A single move jumps straight to the target; when the start and end points are equal, the
     * drag is a plain tap.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, fromX, fromY, now);
        touch(MotionEvent.ACTION_MOVE, toX, toY, now + 10);
        touch(MotionEvent.ACTION_UP, toX, toY, now + 20);
    }

    @Test
    public void addedStickerIsCentredAtHalfTheViewAndHitTestedThroughItsMatrix() {
        DrawableSticker bottom = halfRedSticker();
        DrawableSticker top = halfRedSticker();
        host.addSticker(bottom);
        host.addSticker(top);
        // 100x100 in a 400x400 view: scaled by 2 about the centre, so it covers 100..300.
        assertEquals(100f, top.getMappedBound().left, 0.01f);
        assertEquals(300f, top.getMappedBound().bottom, 0.01f);
        // Where stickers overlap, the one added last is found first.
        assertSame(top, host.findHandlingSticker(200, 200));
        assertNull(host.findHandlingSticker(50, 50));
        top.visible = false;
        // Invisible stickers are skipped, so the search falls through to the one below.
        assertSame(bottom, host.findHandlingSticker(200, 200));
        // Turned by 45 degrees, the old corner area is no longer on the sticker.
        bottom.matrix.postRotate(45, 200, 200);
        // Turned by 45 degrees, the square becomes a diamond where the offsets from the centre
        // satisfy abs(dx) + abs(dy) <= 141.42: (110, 110) gives 90 + 90 = 180, which is outside,
        // and (200, 60) gives 0 + 140 = 140, which is inside.
        assertFalse(bottom.contains(110, 110));
        assertTrue(bottom.contains(200, 60));
    }

    @Test
    public void tappingBesideTheStickerDeselectsItButKeepsItAsTheLastHandled() {
        DrawableSticker sticker = halfRedSticker();
        host.addSticker(sticker);
        // A tap at (20, 20) falls outside the sticker's 100..300 area.
        drag(20, 20, 20, 20);
        assertNull(host.getCurrentSticker());
        assertSame(sticker, host.lastHandlingSticker);
        // Only the deselect callback fires, and it fires once.
        assertEquals(List.of("deselected"), events);
    }

    @Test
    public void zoomIconScalesAndRotatesAboutTheCentre() {
        DrawableSticker sticker = halfRedSticker();
        host.addSticker(sticker);
        // The zoom icon sits on the right-bottom corner (300, 300); dragging it to (200, 200 + 2 * 141.42)
        // doubles its distance from the centre and turns it by 45 degrees.
        float far = (float) (2 * Math.hypot(100, 100));
        drag(300, 300, 200, 200 + far);
        float[] corners = sticker.getMappedBoundPoints();
        // Indices 6 and 7 are the fourth mapped point, the corner the zoom icon sat on; it must
        // end up under the finger.
        assertEquals(200f, corners[6], 0.5f);
        assertEquals(200f + far, corners[7], 0.5f);
        PointF center = sticker.getMappedCenterPoint();
        assertEquals(200f, center.x, 0.5f);
        // The centre does not move during a zoom.
        assertEquals(200f, center.y, 0.5f);
    }

    @Test
    public void flipIconMirrorsTheDrawingAndASecondFlipRestoresIt() {
        DrawableSticker sticker = halfRedSticker();
        host.addSticker(sticker);
        Bitmap shot = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        host.draw(new Canvas(shot));
        // Column 120 lies in the left half, 100..200, which is red before the flip.
        assertEquals(Color.RED, shot.getPixel(120, 200));
        // The flip icon is on the right-top corner (300, 100).
        drag(300, 100, 300, 100);
        assertTrue(sticker.flippedHorizontally);
        shot.eraseColor(0);
        host.draw(new Canvas(shot));
        // After the flip, the left half shows blue and the right half shows red.
        assertEquals(Color.BLUE, shot.getPixel(120, 200));
        assertEquals(Color.RED, shot.getPixel(280, 200));
        // Flipped, the right-top icon corner is now where the left-top one was.
        assertEquals(100f, sticker.getMappedBoundPoints()[2], 0.01f);
        // Tapping the flip icon at its new place, (100, 100), flips the sticker back.
        drag(100, 100, 100, 100);
        assertFalse(sticker.flippedHorizontally);
    }

    @Test
    public void onlyTwoQuickTapsOnOneStickerAreADoubleTap() {
        DrawableSticker sticker = halfRedSticker();
        host.addSticker(sticker);
        long now = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 200, 200, now);
        touch(MotionEvent.ACTION_UP, 200, 200, now + 50);
        touch(MotionEvent.ACTION_DOWN, 200, 200, now + 1000);
        // Taps that start 1000 ms apart do not count as a double tap.
        touch(MotionEvent.ACTION_UP, 200, 200, now + 1050);
        assertFalse(events.contains("edit"));
        // This down comes 50 ms after the previous up, so the pair counts as a double tap.
        touch(MotionEvent.ACTION_DOWN, 200, 200, now + 1100);
        touch(MotionEvent.ACTION_UP, 200, 200, now + 1150);
        // Exactly one edit is recorded, and no deselect, because every tap hits the sticker.
        assertEquals(List.of("edit"), events);
    }
}
