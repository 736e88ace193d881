/*
 * Draws a ConstraintLayout with individually rounded corners. The constructor reads a fill colour
 * and corner radii from styled attributes. onSizeChanged rebuilds a rounded-rectangle path for the
 * current size. draw clips all drawing to that path, and dispatchDraw fills the path before the
 * children are drawn. The path stays empty until the first size change, so it reflects the view's
 * size only after layout.
 */
package uz.gallenex.view.rounded;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import res.Styleable;

public final class RoundedCornerLayout extends ConstraintLayout {

    public final Path path;
    public final RectF bounds;
    public final Paint paint;

    public final float[] cornerRadii;


    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");
        path = new Path();
        bounds = new RectF(0.0F, 0.0F, 0.0F, 0.0F);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Eight values, an x and a y radius per corner as Path.addRoundRect expects; each pair is
        // set equal so every corner is circular.
        cornerRadii = new float[] {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

        TypedArray a = context.obtainStyledAttributes(attrs,
                Styleable.RoundedCornerLayout, 0, 0);
        try {
            // A missing colour attribute defaults to 0, which is fully transparent, so no fill is
            // visible.
            paint.setColor(a.getColor(0,
                    0));
            // Shared radius used as the default for each per-corner attribute; for example r = 12
            // with one corner attribute set to 0 gives one square corner and three corners of
            // radius 12.
            float r = a.getDimension(1, 0.0F);

            // Radii pairs in order: top-left, top-right, bottom-right, bottom-left
            this.cornerRadii[0] = a.getDimension(4, r);
            this.cornerRadii[1] = this.cornerRadii[0];

            this.cornerRadii[2] = a.getDimension(5, r);
            this.cornerRadii[3] = this.cornerRadii[2];

            this.cornerRadii[4] = a.getDimension(2, r);
            this.cornerRadii[5] = this.cornerRadii[4];

            this.cornerRadii[6] = a.getDimension(3, r);
            this.cornerRadii[7] = this.cornerRadii[6];
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.bounds.set(0.0F, 0.0F, w, h);
        // Reset first so the outline for the old size is not kept alongside the new one after a
        // resize.
        this.path.reset();
        this.path.addRoundRect(this.bounds, this.cornerRadii, Path.Direction.CW);
        this.path.close();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Stays 0 when canvas is null; every canvas call is guarded, so a null canvas reaches only
        // super.dispatchDraw.
        int count = 0;
        if (canvas != null) {
            count = canvas.save();
        }

        if (canvas != null) {
            // The fill is drawn before super.dispatchDraw so the children paint over it.
            canvas.drawPath(path, paint);
        }

        super.dispatchDraw(canvas);
        if (canvas != null) {
            canvas.restoreToCount(count);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int count = canvas.save();

        // Clipping before super.draw confines the background, children and foreground to the
        // rounded shape; restoreToCount then removes the clip.
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
