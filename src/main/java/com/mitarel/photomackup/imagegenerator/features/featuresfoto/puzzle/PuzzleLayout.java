/*
 * Builds the collage layouts offered for a given photo count, each a list of unit-square
 * rectangles that PuzzleView scales to its own size.
 */
package com.mitarel.photomackup.imagegenerator.features.featuresfoto.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Areas of one collage layout, as rectangles in the unit square (0..1 on both axes), one per photo.
 */
public final class PuzzleLayout {
    public final List<RectF> areas = new ArrayList<>();

    public int getAreaCount() {
        return areas.size();
    }

    public RectF getArea(int index) {
        return areas.get(index);
    }

    /**
     * The layouts offered for count photos: columns, rows and, from three photos on, a grid and a
     * large first area over a row of the others. Every layout has exactly count areas.
     */
    public static List<PuzzleLayout> layoutsFor(int count) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        // A count of zero or below is treated as one, so the result always holds at least one
        // layout.
        count = Math.max(1, count);
        // First layout: one row of count columns; for count 1 this single full square is the only
        // layout.
        layouts.add(rows(new int[]{count}, 0f));
        if (count == 1) {
            return layouts;
        }
        int[] single = new int[count];
        for (int i = 0; i < count; i++) {
            single[i] = 1;
        }
        // Second layout: count rows with one cell each.
        layouts.add(rows(single, 0f));
        if (count >= 3) {
            // Grid: as many columns as the square root, the last row takes what is left.
            int columns = (int) Math.ceil(Math.sqrt(count));
            // Rounded-up division: count 5 gives 3 columns and 2 rows holding 3 and 2 cells, and
            // count 3 gives rows of 2 and 1.
            int[] grid = new int[(count + columns - 1) / columns];
            for (int i = 0; i < grid.length; i++) {
                grid[i] = Math.min(columns, count - i * columns);
            }
            layouts.add(rows(grid, 0f));
            // One cell 0.6 high above a row of count minus one cells that share the remaining 0.4;
            // for count 4 the lower cells are each a third wide.
            layouts.add(rows(new int[]{1, count - 1}, 0.6f));
        }
        return layouts;
    }

    // Builds rows of equal-width cells; firstRowHeight 0 gives all rows the same height.
    private static PuzzleLayout rows(int[] cellsPerRow, float firstRowHeight) {
        PuzzleLayout layout = new PuzzleLayout();
        float top = 0f;
        for (int row = 0; row < cellsPerRow.length; row++) {
            // With a first-row height, the later rows split the rest evenly; this divides by the
            // row count minus one, and the only such call here passes two rows.
            float height = firstRowHeight > 0f
                    ? (row == 0 ? firstRowHeight : (1f - firstRowHeight) / (cellsPerRow.length - 1))
                    : 1f / cellsPerRow.length;
            for (int cell = 0; cell < cellsPerRow[row]; cell++) {
                // Each row divides the full width by its own cell count, so a row with fewer cells
                // has wider cells.
                float width = 1f / cellsPerRow[row];
                layout.areas.add(new RectF(cell * width, top, (cell + 1) * width, top + height));
            }
            top += height;
        }
        return layout;
    }
}
