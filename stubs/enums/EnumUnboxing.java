// Stands in for the optimiser's enum-unboxing helper: hash() gives the hash of an unboxed enum value.
package enums;

public final class EnumUnboxing {
    public static int hash(int value) {
        return value;
    }
}
