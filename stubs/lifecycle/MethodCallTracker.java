// Stands in for androidx.lifecycle's MethodCallsLogger with its call map.
package lifecycle;

import java.util.HashMap;

public class MethodCallTracker {
    public final HashMap calledMethods = new HashMap();
}
