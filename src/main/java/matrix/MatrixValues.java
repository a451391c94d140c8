/*
 * Wraps the array as given, keeping the reference without copying it or checking its length.
 */
package matrix;

/**
 * Holds the nine values of a 3x3 matrix.
 */
public final class MatrixValues {
  public final float[] data;

  public MatrixValues(float[] data) {
    this.data = data;
  }
}
