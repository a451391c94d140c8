// Stands in for an unidentified kotlinx internal type named in the Y5.q_2 function interface; type only.
package coroutines;

public class Token {
}
