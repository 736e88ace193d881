/*
 * Static one-call wrappers for platform canvas, window-inset and render-node methods; none of them
 * checks the API level, so callers must.
 */
package uz.myid.android.sdk;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class DisplayApiCompat {

    public static void clearCanvas(Canvas canvas, BlendMode mode) {
        // Draws color 0, which is transparent, with the given mode; what happens to existing
        // pixels depends on that mode.
        canvas.drawColor(0, mode);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void resetPivot(RenderNode node) {
        node.resetPivot();
    }
}
