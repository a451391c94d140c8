/*
 * Builds the photo editor's fixed list of adjust settings and flattens it into one filter-config
 * string. The constructor fixes six items and their order, and getConfig walks that same order, so
 * the string always starts with brightness and ends with sharpen.
 */
package adjust;

import java.util.ArrayList;
import java.util.List;

/**
 * The adjust sliders of the photo editor: one AdjustItem per CGE adjust, the selected one driven
 * by the slider.
 */
public final class AdjustConfig {
    public final List items = new ArrayList();
    /**
     * Index into items of the entry the slider drives; nothing in this class sets or bounds it.
     */
    public int selectedIndex;

    public AdjustConfig() {
        this.items.add(new AdjustItem("brightness", -1.0f, 1.0f));
        this.items.add(new AdjustItem("contrast", 0.1f, 1.9f));
        this.items.add(new AdjustItem("saturation", 0.0f, 2.0f));
        this.items.add(new AdjustItem("exposure", -2.0f, 2.0f));
        this.items.add(new AdjustItem("hue", -180.0f, 180.0f));
        this.items.add(new AdjustItem("sharpen", -1.0f, 1.0f));
    }

    /** Every item as an "@adjust name value" clause, in list order. */
    public String getConfig() {
        StringBuilder config = new StringBuilder();
        for (Object item : this.items) {
            AdjustItem adjustItem = (AdjustItem) item;
            // With every item at its start value, the first clause is "@adjust brightness 0.0" and
            // the second "@adjust contrast 1.0", because float values append in Java's decimal
            // form.
            config.append("@adjust ").append(adjustItem.name).append(' ').append(adjustItem.value).append(' ');
        }
        // trim removes the space left after the last clause.
        return config.toString().trim();
    }
}
