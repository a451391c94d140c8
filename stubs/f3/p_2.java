// Stands in for the ads SDK's VideoController.VideoLifecycleCallbacks (obfuscated f3.p_2); ads never fill, so nothing calls it.
package f3;

public abstract class p_2 {
    public abstract void a();
}
