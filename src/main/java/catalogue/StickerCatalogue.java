/*
 * Builds the asset paths of the sticker catalogue. categoryItems creates the three paths of one
 * category, and allItems joins all thirteen categories into one list. Each call returns a new
 * list, so callers may change it without affecting other calls.
 */
package catalogue;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker catalogue of the collage and the photo editor: 13 categories of pictures in the
 * assets, named catalogue/c<category>/<n>.png.
 */
public final class StickerCatalogue {
    public static final int CATEGORY_COUNT = 13;
    public static final int ITEMS_PER_CATEGORY = 3;

    private StickerCatalogue() {
    }

    /**
     * Builds the paths by pattern only and never checks that the assets exist. For example,
     * categoryItems(4) gives catalogue/c4/1.png, catalogue/c4/2.png and catalogue/c4/3.png. There
     * is no range check, so 0 or 14 also yield three paths.
     */
    public static List<String> categoryItems(int category) {
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= ITEMS_PER_CATEGORY; i++) {
            items.add("catalogue/c" + category + "/" + i + ".png");
        }
        return items;
    }

    /**
     * Concatenates categories 1 to 13 in order, each contributing ITEMS_PER_CATEGORY entries: 13 ×
     * 3 = 39 paths. Index 0 is catalogue/c1/1.png and the last is catalogue/c13/3.png.
     */
    public static List<String> allItems() {
        List<String> items = new ArrayList<>();
        for (int category = 1; category <= CATEGORY_COUNT; category++) {
            items.addAll(categoryItems(category));
        }
        return items;
    }

    /**
     * Fixed shortcuts for each category number; changing CATEGORY_COUNT does not add or remove
     * them.
     */
    public static List<String> category1Items() {
        return categoryItems(1);
    }

    public static List<String> category2Items() {
        return categoryItems(2);
    }

    public static List<String> category3Items() {
        return categoryItems(3);
    }

    public static List<String> category4Items() {
        return categoryItems(4);
    }

    public static List<String> category5Items() {
        return categoryItems(5);
    }

    public static List<String> category6Items() {
        return categoryItems(6);
    }

    public static List<String> category7Items() {
        return categoryItems(7);
    }

    public static List<String> category8Items() {
        return categoryItems(8);
    }

    public static List<String> category9Items() {
        return categoryItems(9);
    }

    public static List<String> category10Items() {
        return categoryItems(10);
    }

    public static List<String> category11Items() {
        return categoryItems(11);
    }

    public static List<String> category12Items() {
        return categoryItems(12);
    }

    public static List<String> category13Items() {
        return categoryItems(13);
    }
}
