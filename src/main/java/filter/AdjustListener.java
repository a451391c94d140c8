/*
 * Implementers receive each slider position through applyFilterIntensity.
 */
package filter;

/**
 * Adjust slider callback; progress runs from -50 to 50 with 0 in the middle.
 */
public interface AdjustListener {
    void applyFilterIntensity(int progress);
}
