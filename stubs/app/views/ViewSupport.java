// Stands in for androidx.core ViewCompat's internal static view map.
package app.views;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap viewMap = null;
}
