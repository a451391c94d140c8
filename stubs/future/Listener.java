// Stands in for the resolvable-future support code's listener node that app.compat.CompatUtils names; type only.
package future;

public class Listener {
}
