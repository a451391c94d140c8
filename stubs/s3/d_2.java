// Stands in for an ads SDK internal callback interface (obfuscated s3.d_2) that helpers.DeviceHelper implements.
package s3;

public interface d_2 {
    void a();

    void c();
}
