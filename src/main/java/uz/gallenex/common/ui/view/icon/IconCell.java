/*
 * Icon holder that always measures to a ui_40dp square, with a 1dp border, small rounded corners
 * and 1dp padding. When a vector is set, it is drawn into a bitmap whose longer side is ui_24dp,
 * then centred unscaled and tinted grey. Any other drawable, including null, is shown fit-centre
 * with its tint cleared.
 */
package uz.gallenex.common.ui.view.icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

import uz.anormobile.retail.R;

import yd.ShapeAppearanceModel;

import ys.ThemeAttrs;

public final class IconCell extends ShapeableImageView {

    /**
     * Read once from the theme when the view is built; setImageDrawable compares the current tint
     * against this value.
     */
    public final int greyLightIconColor;

    public IconCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        greyLightIconColor = ThemeAttrs.getColorAttr(context, R.attr.colorIconGreyLight);

        setImageTintList(ColorStateList.valueOf(greyLightIconColor));
        setStrokeColor(ColorStateList.valueOf(ThemeAttrs.getColorAttr(context, R.attr.colorIconBorder)));
        setStrokeWidth(getResources().getDimension(R.dimen.ui_1dp));
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder()
                .setAllCornerSizes(getResources().getDimension(R.dimen.corner_radius_small))
                .build());

        int padding = getResources().getDimensionPixelSize(R.dimen.ui_1dp);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        boolean isVector = drawable instanceof VectorDrawable;
        ColorStateList currentTint = getImageTintList();
        // A missing tint or one whose default colour differs counts as changed and triggers a
        // reset.
        boolean isVectorTintChanged = currentTint == null || currentTint.getDefaultColor() != greyLightIconColor;

        // A vector with the grey already applied keeps its tint; other drawables get null.
        if (!isVector || isVectorTintChanged) {
            setImageTintList(isVector ? ColorStateList.valueOf(greyLightIconColor) : null);
        }

        // CENTER shows the ui_24dp bitmap at its own size inside the 40dp cell, while FIT_CENTER
        // scales other images to fit.
        setScaleType(isVector ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);

        Drawable scaledDrawable = drawable;
        if (isVector) {
            // The vector's intrinsic size sets the first raster size; Bitmap.createBitmap throws
            // if either value is zero or negative.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            Bitmap currentBitmap;
            if (!(drawable instanceof BitmapDrawable)) {
                Rect bounds = drawable.getBounds();
                int left = bounds.left;
                int top = bounds.top;
                int right = bounds.right;
                int bottom = bounds.bottom;

                currentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(currentBitmap));

                // Restores the bounds that were saved before drawing, so the vector keeps its
                // previous placement.
                drawable.setBounds(left, top, right, bottom);
            } else {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() == null) {
                    throw new IllegalArgumentException("bitmap is null");
                }
                if (bitmapDrawable.getBitmap().getWidth() != width
                        || bitmapDrawable.getBitmap().getHeight() != height) {
                    currentBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), width, height, true);
                } else {
                    currentBitmap = bitmapDrawable.getBitmap();
                }
            }

            int size = getResources().getDimensionPixelSize(R.dimen.ui_24dp);
            // The longer side becomes size and the shorter side is scaled to match. For example, a
            // 48x24 vector with size 72 px gives 72 x round(72*24/48) = 72 x 36. Math.max keeps
            // very thin shapes from reaching 0 px.
            int targetWidth = width >= height ? size : Math.max(1, Math.round((float) size * width / height));
            int targetHeight = height >= width ? size : Math.max(1, Math.round((float) size * height / width));
            // Rasterizes without filtering so the longer side is 24dp, keeping the vector's aspect
            // ratio.
            scaledDrawable = new BitmapDrawable(
                    getResources(),
                    Bitmap.createScaledBitmap(currentBitmap, targetWidth, targetHeight, false)
            );
        }

        // The ui_24dp bitmap replaces the vector, so later tint and scale settings apply to the
        // bitmap.
        super.setImageDrawable(scaledDrawable);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both incoming specs are ignored, so the view is always exactly ui_40dp wide and tall,
        // whatever layout size is declared.
        int size = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.ui_40dp),
                View.MeasureSpec.EXACTLY);
        super.onMeasure(size, size);
    }
}
