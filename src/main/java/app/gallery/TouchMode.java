/*
 * Five named touch states; only the constants themselves are defined here.
 */
package app.gallery;

public enum TouchMode {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
