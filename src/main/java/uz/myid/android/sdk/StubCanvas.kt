/*
 * Implements Compose's Canvas so that using it fails. Transforms, save and restore, clips, Z
 * toggles, flush and every draw variant throw UnsupportedOperationException. The two rect-taking
 * overloads do not throw themselves: they unpack the rect's edges and forward them to float-edge
 * overloads. Code that needs a Canvas argument but must never draw can pass this one, and any
 * unexpected call surfaces at once.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Canvas

class StubCanvas : Canvas {
    override fun translate(dx: Float, dy: Float) {
        throw UnsupportedOperationException()
    }

    override fun drawCircle(radius: Float, center: Long, paint: PaintState) {
        throw UnsupportedOperationException()
    }

    override fun drawImage(image: Image, filterQuality: Int) {
        throw UnsupportedOperationException()
    }

    override fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, paint: PaintState) {
        throw UnsupportedOperationException()
    }

    override fun drawPath(path: ViewBoundsSource, p1: Long, p2: Long, p3: Long, p4: Long, paint: PaintState) {
        throw UnsupportedOperationException()
    }

    override fun drawLine(p1: Long, p2: Long, paint: PaintState) {
        throw UnsupportedOperationException()
    }

    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun scale(sx: Float, sy: Float) {
        throw UnsupportedOperationException()
    }

    override fun save() {
        throw UnsupportedOperationException()
    }

    override fun drawRect(rect: ClampRect, paint: DrawPaint) {
        // Passes the rect's left, top, right and bottom edges on to a four-float drawRect instead
        // of throwing here.
        drawRect(rect.left, rect.top, rect.right, rect.bottom, paint)
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: PaintState) {
        throw UnsupportedOperationException()
    }

    override fun restore() {
        throw UnsupportedOperationException()
    }

    override fun drawImage(image: Image, paint: PaintState) {
        throw UnsupportedOperationException()
    }

    /**
     * Even the Z toggles throw, so no call on this canvas completes, including calls that only
     * change state.
     */
    override fun enableZ() {
        throw UnsupportedOperationException()
    }

    override fun disableZ() {
        throw UnsupportedOperationException()
    }

    override fun drawRoundRect(rect: ClampRect, paint: PaintState) {
        throw UnsupportedOperationException()
    }

    override fun concat(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: PaintState) {
        throw UnsupportedOperationException()
    }

    override fun clipRect(clipOp: Int, rect: ClampRect) {
        // Reorders the arguments so clipOp comes last, which reaches the float clipRect, and that
        // overload throws.
        clipRect(rect.left, rect.top, rect.right, rect.bottom, clipOp)
    }

    override fun flush() {
        throw UnsupportedOperationException()
    }

    override fun drawPoints(points: ViewBoundsSource, offset: Long, paint: PaintState) {
        throw UnsupportedOperationException()
    }
}
