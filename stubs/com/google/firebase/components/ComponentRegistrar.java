// Stands in for Firebase's ComponentRegistrar; analytics records nothing.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
