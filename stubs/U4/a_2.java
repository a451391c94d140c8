// Stands in for an ads SDK internal type (obfuscated U4.a_2) that ads.CounterState casts to.
package U4;

public class a_2 {
}
