/*
 * A LinearLayoutCompat that paints a filled rounded-rectangle background and clips itself and its
 * children to that same shape. The constructor reads a fill color and corner radii from styled
 * attributes. onSizeChanged rebuilds the shared path from the current size, and both draw and
 * dispatchDraw use that path, so no rounded shape appears until a size has been set.
 */
package uz.gallenex.view.rounded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import styleable.RoundedStyleable;

public final class RoundedLinearLayout extends LinearLayoutCompat {
    public final Paint paint;
    public final float[] radii;
    public final Path path;
    public final RectF bounds;

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.path = new Path();
        this.bounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        // Path.addRoundRect takes an x and y radius per corner, clockwise from top-left; each pair
        // below gets one value, so corners are circular.
        this.radii = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
        TypedArray typedArray = context.obtainStyledAttributes(attrs, RoundedStyleable.attrs, 0, 0);

        try {
            // With no color set, the fill defaults to 0, which is fully transparent.
            this.paint.setColor(typedArray.getColor(0, 0));
            // Each corner falls back to the shared radius when not set on its own
            float defaultRadius = typedArray.getDimension(1, 0.0F);
            float topLeft = typedArray.getDimension(4, defaultRadius);
            this.radii[0] = topLeft;
            this.radii[1] = topLeft;
            float topRight = typedArray.getDimension(5, defaultRadius);
            this.radii[2] = topRight;
            this.radii[3] = topRight;
            float bottomRight = typedArray.getDimension(2, defaultRadius);
            this.radii[4] = bottomRight;
            this.radii[5] = bottomRight;
            float bottomLeft = typedArray.getDimension(3, defaultRadius);
            this.radii[6] = bottomLeft;
            this.radii[7] = bottomLeft;
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle();
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, w=200 and h=80 give bounds from (0,0) to (200,80).
        this.bounds.set(0.0F, 0.0F, (float) w, (float) h);
        this.path.reset();
        this.path.addRoundRect(this.bounds, this.radii, Path.Direction.CW);
        this.path.close();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The save count of 0 is only restored when canvas is non-null.
        int saveCount = canvas != null ? canvas.save() : 0;
        if (canvas != null) {
            // The background is drawn before the children so they render on top of it.
            canvas.drawPath(this.path, this.paint);
        }

        super.dispatchDraw(canvas);
        if (canvas != null) {
            canvas.restoreToCount(saveCount);
        }

    }

    @Override
    public final void draw(Canvas canvas) {
        int saveCount = canvas.save();
        // Clipping here limits the view's own background, children and foreground to the rounded
        // path.
        canvas.clipPath(this.path);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
