// Stands in for androidx.customview's AbsSavedState.EMPTY_STATE (obfuscated Z.a_2): the shared empty state.
package Z;

public final class a_2 extends b_2 {
}
