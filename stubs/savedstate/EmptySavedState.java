// Stands in for androidx.customview's AbsSavedState.EMPTY_STATE: the shared empty state.
package savedstate;

public final class EmptySavedState extends AbsSavedState {
}
