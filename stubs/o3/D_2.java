// Stands in for an ads SDK internal utility type (obfuscated o3.D_2).
package o3;

public class D_2 {
}
