// Stands in for an ads SDK internal options type (obfuscated p3.e_2).
package p3;

public class e_2 {
}
