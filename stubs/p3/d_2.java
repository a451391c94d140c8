// Stands in for an ads SDK internal callback interface (obfuscated p3.d_2) that helpers.DeviceHelper implements.
package p3;

public interface d_2 {
    boolean E1(String feedback);
}
