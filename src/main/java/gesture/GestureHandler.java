/*
 * Base for a tap action whose timing fields are kept by the caller between taps. Subclasses supply
 * onTap.
 */
package gesture;

/**
 * Tap state that EditorTouchListener keeps for a view: the time of the last tap and whether the
 * next one counts as a double tap.
 */
public abstract class GestureHandler {
    public long lastTapTime;
    public boolean doubleTap;

    public abstract void onTap();
}
