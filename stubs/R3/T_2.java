// Stands in for an internal result holder (obfuscated R3.T_2) whose field b carries an activity result.
package R3;

public final class T_2 {
    public Object b;
}
