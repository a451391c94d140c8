// Stands in for the ads SDK's feedback ping thread (obfuscated p3.c_2); no network, so it sends nothing.
package p3;

public final class c_2 extends Thread {
    public c_2(String feedback) {
    }
}
