// Stands in for Material's TextDrawableHelper.TextDrawableDelegate (obfuscated n4.h_2); type only.
package n4;

public interface h_2 {
}
