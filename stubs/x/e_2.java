// Stands in for the optimiser's enum-unboxing helper (obfuscated x.e_2): c() gives the hash of an unboxed enum value.
package x;

public final class e_2 {
    public static int c(int value) {
        return value;
    }
}
