// Stand-in for the CGE offscreen GL context (org.wysaid.common.SharedContext): the Java handler needs no GL context, so bind and unbind do nothing.
package gl;

public class OffscreenContext {
    private static final OffscreenContext instance = new OffscreenContext();

    public static OffscreenContext getInstance() {
        return instance;
    }

    /**
     * This is a no-op here, while the library's shared context makes its EGL context current.
     */
    public void bind() {
    }

    public void unbind() {
    }
}
