/*
 * Six attribute ids in one shared public array; writes affect every reader.
 */
package app.theme;

public abstract class ThemeAttrs {
    public static final int[] attrs = new int[]{2130968704, 2130968708, 2130969230, 2130969343, 2130970129, 2130970147};
}
