/*
 * Stateless wrappers that pass each call straight to the matching Canvas draw method and add no
 * checks or logic of their own.
 */
package uz.myid.android.sdk

import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.fonts.Font

object CanvasHelper2 {

    /**
     * Draws glyphCount glyphs starting at glyphIdOffset. Positions are read as x,y pairs starting
     * at positionOffset. Canvas.drawGlyphs exists only from API level 31.
     */
    fun drawGlyphs(
        canvas: Canvas,
        glyphIds: IntArray,
        glyphIdOffset: Int,
        positions: FloatArray,
        positionOffset: Int,
        glyphCount: Int,
        font: Font,
        paint: Paint
    ) {
        canvas.drawGlyphs(glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint)
    }

    /**
     * The paint may be null, and the patch is stretched to fill the destination bounds.
     */
    fun drawNinePatch(canvas: Canvas, patch: NinePatch, destBounds: Rect, paint: Paint?) {
        canvas.drawPatch(patch, destBounds, paint)
    }

    fun drawNinePatchRectF(canvas: Canvas, patch: NinePatch, destBounds: RectF, paint: Paint?) {
        canvas.drawPatch(patch, destBounds, paint)
    }
}
