package gallery;

/**
 * Holds the nine values of a 3x3 matrix.
 */
public final class GalleryPresenter {
  public final float[] data;

  public GalleryPresenter(float[] data) {
    this.data = data;
  }
}
