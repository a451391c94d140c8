/*
 * The three fit modes an image view chooses from when a new picture is set.
 */
package imagezoom;

/**
 * How ImageViewTouch fits a new picture: not at all, always to the view, or only when larger.
 */
public enum DisplayType {
  NONE,
  FIT_TO_SCREEN,
  FIT_IF_BIGGER
}
