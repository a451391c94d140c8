// Stands in for Firebase's monitored component factory (obfuscated H4.r_2): keeps the name and the wrapped component.
package H4;

public final class r_2 {
    public final String name;
    public final int kind;
    public final c_2 component;

    public r_2(String name, int kind, c_2 component) {
        this.name = name;
        this.kind = kind;
        this.component = component;
    }
}
