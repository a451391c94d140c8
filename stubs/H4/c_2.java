// Stands in for Firebase's Component (obfuscated H4.c_2): name, interfaces, dependencies,
// instantiation, type, factory and published events.
package H4;

import java.util.Set;

public final class c_2 {
    public final String a;
    public final Set b;
    public final Set c;
    public final int d;
    public final int e;
    public final Object f;
    public final Set g;

    public c_2(String a, Set b, Set c, int d, int e, Object f, Set g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
