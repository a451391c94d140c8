/*
 * Pairs a Path with the Paint it is drawn with; both references are fixed at construction, but the
 * objects they point to stay mutable.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One painted line: its path and the paint it is drawn with.
 */
public final class StrokePath {
    public final Path path;
    public final Paint paint;

    public StrokePath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
