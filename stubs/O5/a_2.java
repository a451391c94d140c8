// Stands in for the Kotlin runtime's function marker under the merged name that the Y5 library copies extend.
package O5;

public interface a_2 extends kotlin.Function {
}
