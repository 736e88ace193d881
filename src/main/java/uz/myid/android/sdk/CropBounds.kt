/*
 * Maps a bounding box from image coordinates into a view of the given size. It then enlarges the
 * box by ten percent around its center.
 */
package uz.myid.android.sdk

import android.graphics.Rect
import android.graphics.RectF

class CropBounds(
    private val width: Int?,
    private val height: Int?
) {
    fun computeCropBounds(
        boundingBox: Rect,
        imageWidth: Float,
        imageHeight: Float
    ): RectF {
        // A null view dimension counts as zero. A non-positive image dimension returns an empty
        // rectangle.
        val viewWidth = width?.toFloat() ?: 0f
        val viewHeight = height?.toFloat() ?: 0f
        val imageAspectRatio = imageHeight / imageWidth
        val viewAspectRatio = viewWidth / viewHeight
        val scaleX: Float
        val scaleY: Float
        val offsetX: Float
        val offsetY: Float
        if (imageHeight <= 0 || imageWidth <= 0) {
            return RectF()
        }
        // Example: an image 480 wide and 640 high in a 1080 by 1920 view gives ratios 1.333 and
        // 0.5625, so the else branch runs. Scale is 1920/480 = 4, and offsetX is (2560 - 1080)/2 =
        // 740.
        if (viewAspectRatio > imageAspectRatio) {
            scaleY = viewWidth / imageHeight
            scaleX = scaleY
            offsetX = 0f
            offsetY = (viewWidth / imageAspectRatio - viewHeight) / 2
        } else {
            scaleX = viewHeight / imageWidth
            scaleY = scaleX
            offsetX = (viewHeight * imageAspectRatio - viewWidth) / 2
            offsetY = 0f
        }
        // The center is scaled and shifted by the offset. Half the scaled box size on each side
        // then gives the edges.
        val centerX = boundingBox.centerX() * scaleX - offsetX
        val centerY = boundingBox.centerY() * scaleY - offsetY
        val left = centerX - (boundingBox.width() / 2.0f) * scaleX
        val top = centerY - (boundingBox.height() / 2.0f) * scaleY
        val right = centerX + (boundingBox.width() / 2.0f) * scaleX
        val bottom = centerY + (boundingBox.height() / 2.0f) * scaleY
        val baseBounds = RectF(left, top, right, bottom)
        // Grow the mapped box around its center by COVERAGE
        val centerXExtended = baseBounds.centerX()
        // With COVERAGE 0.1, a box 100 wide becomes 110 wide: 5 is added on each side and the
        // center stays put.
        val extendedWidth = baseBounds.width() * (1 + COVERAGE)
        val centerYExtended = baseBounds.centerY()
        val extendedHeight = baseBounds.height() * (1 + COVERAGE)
        val left2 = centerXExtended - extendedWidth / 2
        val top2 = centerYExtended - extendedHeight / 2
        val right2 = centerXExtended + extendedWidth / 2
        val bottom2 = centerYExtended + extendedHeight / 2
        return RectF(left2, top2, right2, bottom2)
    }

    private companion object {
        const val COVERAGE = 0.1f
    }
}
