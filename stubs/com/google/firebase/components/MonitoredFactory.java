// Stands in for Firebase's monitored component factory: keeps the name and the wrapped component.
package com.google.firebase.components;

public final class MonitoredFactory {
    public final String name;
    public final int kind;
    public final Component component;

    public MonitoredFactory(String name, int kind, Component component) {
        this.name = name;
        this.kind = kind;
        this.component = component;
    }
}
