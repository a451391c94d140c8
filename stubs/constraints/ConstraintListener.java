// Stands in for WorkManager's ConstraintListener (constraints.ConstraintListener).
package constraints;

public interface ConstraintListener {
    void onConstraintChanged(Object newValue);
}
