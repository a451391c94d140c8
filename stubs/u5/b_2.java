// Stands in for an ads SDK internal progress callback (obfuscated u5.b_2) that helpers.DeviceHelper implements.
package u5;

public interface b_2 {
    void b(float percentage);
}
