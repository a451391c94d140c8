/*
 * Holds one adjustable value with fixed bounds, starting at the midpoint of those bounds.
 */
package adjust;

/**
 * One adjust slider: a CGE adjust name and its range; value starts in the middle, where the
 * adjust leaves the picture unchanged.
 */
public final class AdjustItem {
    public final String name;
    public final float minValue;
    public final float maxValue;
    public float value;

    public AdjustItem(String name, float minValue, float maxValue) {
        this.name = name;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Examples: hue over -180..180 starts at 0.0, and contrast over 0.1..1.9 starts at 1.0.
        // Nothing here clamps later writes to value.
        this.value = (minValue + maxValue) / 2.0f;
    }
}
