// Stands in for androidx.customview's AbsSavedState.EMPTY_STATE: the shared empty state.
package savedstate;

import Z.b_2;

public final class EmptySavedState extends b_2 {
}
