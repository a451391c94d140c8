// Stands in for androidx.core ResourcesCompat's internal TypedValue cache (resources.ResourcesCompat.tempValue).
package resources;

import android.util.TypedValue;

public final class ResourcesCompat {
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();
}
