// Stands in for WorkManager's ConstraintListener.
package androidx.work.impl.constraints;

/**
 * Takes Object here, while WorkManager's listener is generic in the value type.
 */
public interface ConstraintListener {
    void onConstraintChanged(Object newValue);
}
