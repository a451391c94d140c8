// Stand-in for the CGE view's render viewport (org.wysaid.view's Viewport): where the image is drawn in the view, in pixels.
package render;

public class RenderViewport {
    public int x;
    public int y;
    public int width;
    public int height;
}
