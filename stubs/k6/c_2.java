// Stands in for a kotlinx internal type (obfuscated k6.c_2) named in the Y5.q_2 function interface; type only.
package k6;

public class c_2 {
}
