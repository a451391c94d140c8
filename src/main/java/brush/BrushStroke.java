/*
 * One immutable brush history entry; MagicBrushView draws it as a stamp when stamp is set, and
 * otherwise reads strokePath.
 */
package brush;

import app.drawing.StrokePath;

/**
 * One entry of the brush history: either a stamp or a painted path.
 */
public final class BrushStroke {
    public final StrokeRect stamp;
    public final StrokePath strokePath;

    public BrushStroke(StrokeRect stamp, StrokePath strokePath) {
        this.stamp = stamp;
        this.strokePath = strokePath;
    }
}
