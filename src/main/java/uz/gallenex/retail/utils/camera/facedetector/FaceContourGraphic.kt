/*
 * Draws a detected face onto a canvas in three layers: a white oval around the face's bounding
 * box, a dashed white mesh joining chosen contour points, and small dots on those points. The mesh
 * is one Path built step by step, each step using `translateX`/`translateY` on ML Kit contour
 * points looked up by fixed index. The path is stroked once near the end, so any dot drawn before
 * that sits under the mesh lines, and the final dot loop draws on top. Each dot gets its own
 * random paint that is either white or transparent, so which dots show changes from one `draw`
 * call to the next.
 */
package uz.gallenex.retail.utils.camera.facedetector

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import kotlin.random.Random

/**
 * Holds one `Face` for its whole life and draws it only when `draw` is called, so a new detection
 * result needs a new instance.
 */
class FaceContourGraphic(overlay: GraphicOverlay, val face: Face) : GraphicOverlay.Graphic(overlay) {
    /**
     * Steps that need a point that is absent are skipped, so a face with missing contours gives a
     * partial mesh and no error. The path is left as it is after a skipped step.
     */
    override fun draw(canvas: Canvas) {
        // The rectangle is rebuilt around the translated center from scaled half-sizes rather than
        // by translating its corners. This keeps `left` at or below `right` whenever `scale`
        // returns a non-negative value.
        val cx = translateX(face.boundingBox.centerX().toFloat())
        val cy = translateY(face.boundingBox.centerY().toFloat())
        val xOffset = scale(face.boundingBox.width() / 2.0f)
        val yOffset = scale(face.boundingBox.height() / 2.0f)
        val left = cx - xOffset
        val top = cy - yOffset
        val right = cx + xOffset
        val bottom = cy + yOffset
        // A STROKE paint is needed so the oval is an outline; the default fill would cover the
        // face.
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = 6.0f
        // The vertical stretch is derived from the box's overlay width, so it follows face size.
        // For example, a width of 200 makes roundRadius 50, so the oval reaches 50 above the box top
        // and 50 below its bottom, wherever the face sits on screen.
        val roundRadius = (right - left) / 4
        canvas.drawOval(RectF(left, top - roundRadius, right, bottom + roundRadius), paint)

        // Contours used to build the face mesh
        val faceContour = face.getContour(FaceContour.FACE)
        val leftEyebrowTop = face.getContour(FaceContour.LEFT_EYEBROW_TOP)
        val rightEyebrowTop = face.getContour(FaceContour.RIGHT_EYEBROW_TOP)
        val noseBridge = face.getContour(FaceContour.NOSE_BRIDGE)
        val noseBottom = face.getContour(FaceContour.NOSE_BOTTOM)
        val leftEye = face.getContour(FaceContour.LEFT_EYE)
        val rightEye = face.getContour(FaceContour.RIGHT_EYE)
        val lowerLipTop = face.getContour(FaceContour.LOWER_LIP_TOP)
        val lowerLipBottom = face.getContour(FaceContour.LOWER_LIP_BOTTOM)

        // Each point is picked by a fixed index into its contour's point list. A null contour
        // makes the point null through the safe calls.
        val facePoint32 = faceContour?.points?.get(32)
        val facePoint34 = faceContour?.points?.get(34)
        val facePoint2 = faceContour?.points?.get(2)
        val facePoint4 = faceContour?.points?.get(4)
        val leftEyebrowTopPoint1 = leftEyebrowTop?.points?.get(1)
        val leftEyebrowTopPoint3 = leftEyebrowTop?.points?.get(3)
        val rightEyebrowTopPoint3 = rightEyebrowTop?.points?.get(3)
        val noseBridgePoint0 = noseBridge?.points?.get(0)
        val rightEyebrowTopPoint1 = rightEyebrowTop?.points?.get(1)
        val noseBottomPoint0 = noseBottom?.points?.get(0)
        val noseBottomPoint2 = noseBottom?.points?.get(2)
        val noseBottomPoint1 = noseBottom?.points?.get(1)
        val leftEyePoint12 = leftEye?.points?.get(12)
        val facePoint29 = faceContour?.points?.get(29)
        val facePoint25 = faceContour?.points?.get(25)
        val lowerLipTopPoint8 = lowerLipTop?.points?.get(8)
        val facePoint21 = faceContour?.points?.get(21)
        val lowerLipBottomPoint4 = lowerLipBottom?.points?.get(4)
        val lowerLipTopPoint0 = lowerLipTop?.points?.get(0)
        val facePoint11 = faceContour?.points?.get(11)
        val rightEyePoint12 = rightEye?.points?.get(12)
        val facePoint15 = faceContour?.points?.get(15)
        val facePoint7 = faceContour?.points?.get(7)

        // A bare `lineTo` below draws from wherever the pen stopped at the end of the previous
        // step. So the edge it adds depends on which earlier blocks ran, and moving or removing
        // any step changes the mesh.
        val path = Path()
        facePoint32?.let { path.moveTo(translateX(it.x), translateY(it.y)) }
        facePoint34?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        facePoint2?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        facePoint4?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        // `moveTo` jumps back to face point 32, so this edge starts there and not at face point 4,
        // where the chain above ended.
        if (leftEyebrowTopPoint1 != null && facePoint32 != null) {
            path.moveTo(translateX(facePoint32.x), translateY(facePoint32.y))
            path.lineTo(translateX(leftEyebrowTopPoint1.x), translateY(leftEyebrowTopPoint1.y))
        }
        leftEyebrowTopPoint3?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        if (leftEyebrowTopPoint3 != null && facePoint32 != null) {
            path.moveTo(translateX(leftEyebrowTopPoint3.x), translateY(leftEyebrowTopPoint3.y))
            path.lineTo(translateX(facePoint32.x), translateY(facePoint32.y))
        }
        if (leftEyebrowTopPoint3 != null && facePoint34 != null) {
            path.moveTo(translateX(leftEyebrowTopPoint3.x), translateY(leftEyebrowTopPoint3.y))
            path.lineTo(translateX(facePoint34.x), translateY(facePoint34.y))
        }
        if (leftEyebrowTopPoint3 != null && noseBridgePoint0 != null) {
            path.moveTo(translateX(leftEyebrowTopPoint3.x), translateY(leftEyebrowTopPoint3.y))
            path.lineTo(translateX(noseBridgePoint0.x), translateY(noseBridgePoint0.y))
        }
        // If the nose-bridge block ran, the pen is at `noseBridgePoint0`. That gives the chain
        // bridge, right brow 3, right brow 1, face point 4.
        rightEyebrowTopPoint3?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        rightEyebrowTopPoint1?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        facePoint4?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        if (rightEyebrowTopPoint3 != null && facePoint2 != null) {
            path.moveTo(translateX(rightEyebrowTopPoint3.x), translateY(rightEyebrowTopPoint3.y))
            path.lineTo(translateX(facePoint2.x), translateY(facePoint2.y))
        }
        if (rightEyebrowTopPoint3 != null && facePoint4 != null) {
            path.moveTo(translateX(rightEyebrowTopPoint3.x), translateY(rightEyebrowTopPoint3.y))
            path.lineTo(translateX(facePoint4.x), translateY(facePoint4.y))
        }
        if (noseBridgePoint0 != null && noseBottomPoint0 != null) {
            path.moveTo(translateX(noseBridgePoint0.x), translateY(noseBridgePoint0.y))
            path.lineTo(translateX(noseBottomPoint0.x), translateY(noseBottomPoint0.y))
        }
        if (noseBridgePoint0 != null && noseBottomPoint2 != null) {
            path.moveTo(translateX(noseBridgePoint0.x), translateY(noseBridgePoint0.y))
            path.lineTo(translateX(noseBottomPoint2.x), translateY(noseBottomPoint2.y))
        }
        // After the block above, the pen is at nose bottom 2. These three lines add edges 2 to 0,
        // 0 to 1 and 1 to 2, closing a loop across the nose bottom.
        noseBottomPoint0?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        noseBottomPoint1?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        noseBottomPoint2?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        if (leftEyePoint12 != null && noseBottomPoint0 != null) {
            path.moveTo(translateX(noseBottomPoint0.x), translateY(noseBottomPoint0.y))
            path.lineTo(translateX(leftEyePoint12.x), translateY(leftEyePoint12.y))
        }
        // The pen is at left eye 12, so this closes the triangle of nose bottom 0, left eye 12 and
        // nose bridge.
        noseBridgePoint0?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        if (facePoint29 != null && leftEyePoint12 != null) {
            // This dot is drawn only when left eye 12 also exists. The final loop draws face point
            // 29 again whenever it exists.
            canvas.drawCircle(translateX(facePoint29.x), translateY(facePoint29.y), 8.0f, randomColorPaint())
            path.moveTo(translateX(leftEyePoint12.x), translateY(leftEyePoint12.y))
            path.lineTo(translateX(facePoint29.x), translateY(facePoint29.y))
        }
        leftEyebrowTopPoint1?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        if (facePoint25 != null && leftEyePoint12 != null) {
            canvas.drawCircle(translateX(facePoint25.x), translateY(facePoint25.y), 8.0f, randomColorPaint())
            path.moveTo(translateX(leftEyePoint12.x), translateY(leftEyePoint12.y))
            path.lineTo(translateX(facePoint25.x), translateY(facePoint25.y))
        }
        // The dot here does not depend on face point 25. The line runs from face point 25 if the
        // block above ran, and step 134 then returns to left eye 12.
        if (lowerLipTopPoint8 != null) {
            canvas.drawCircle(translateX(lowerLipTopPoint8.x), translateY(lowerLipTopPoint8.y), 8.0f, randomColorPaint())
            path.lineTo(translateX(lowerLipTopPoint8.x), translateY(lowerLipTopPoint8.y))
        }
        leftEyePoint12?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        if (lowerLipTopPoint8 != null && noseBottomPoint0 != null) {
            path.moveTo(translateX(lowerLipTopPoint8.x), translateY(lowerLipTopPoint8.y))
            path.lineTo(translateX(noseBottomPoint0.x), translateY(noseBottomPoint0.y))
        }
        if (lowerLipTopPoint8 != null && facePoint21 != null) {
            canvas.drawCircle(translateX(facePoint21.x), translateY(facePoint21.y), 8.0f, randomColorPaint())
            path.moveTo(translateX(lowerLipTopPoint8.x), translateY(lowerLipTopPoint8.y))
            path.lineTo(translateX(facePoint21.x), translateY(facePoint21.y))
        }
        if (lowerLipBottomPoint4 != null) {
            canvas.drawCircle(translateX(lowerLipBottomPoint4.x), translateY(lowerLipBottomPoint4.y), 8.0f, randomColorPaint())
            path.lineTo(translateX(lowerLipBottomPoint4.x), translateY(lowerLipBottomPoint4.y))
        }
        // The pen is at lower-lip-bottom 4, having come from face point 21. Returning to lip-top 8
        // closes that triangle.
        lowerLipTopPoint8?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        // Point 0 of the lower lip's top contour gets a dot here only when lower-lip-bottom 4 also
        // exists. The next three steps then chain on to face point 11, right eye 12 and nose
        // bridge.
        if (lowerLipTopPoint0 != null && lowerLipBottomPoint4 != null) {
            canvas.drawCircle(translateX(lowerLipTopPoint0.x), translateY(lowerLipTopPoint0.y), 8.0f, randomColorPaint())
            path.moveTo(translateX(lowerLipBottomPoint4.x), translateY(lowerLipBottomPoint4.y))
            path.lineTo(translateX(lowerLipTopPoint0.x), translateY(lowerLipTopPoint0.y))
        }
        if (facePoint11 != null) {
            canvas.drawCircle(translateX(facePoint11.x), translateY(facePoint11.y), 8.0f, randomColorPaint())
            path.lineTo(translateX(facePoint11.x), translateY(facePoint11.y))
        }
        if (rightEyePoint12 != null) {
            canvas.drawCircle(translateX(rightEyePoint12.x), translateY(rightEyePoint12.y), 8.0f, randomColorPaint())
            path.lineTo(translateX(rightEyePoint12.x), translateY(rightEyePoint12.y))
        }
        noseBridgePoint0?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        if (rightEyePoint12 != null && noseBottomPoint2 != null) {
            path.moveTo(translateX(rightEyePoint12.x), translateY(rightEyePoint12.y))
            path.lineTo(translateX(noseBottomPoint2.x), translateY(noseBottomPoint2.y))
        }
        // The pen is at nose bottom 2, so this adds the edge from nose bottom 2 to lip-top 0.
        lowerLipTopPoint0?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        if (rightEyePoint12 != null && lowerLipTopPoint0 != null) {
            path.moveTo(translateX(rightEyePoint12.x), translateY(rightEyePoint12.y))
            path.lineTo(translateX(lowerLipTopPoint0.x), translateY(lowerLipTopPoint0.y))
        }
        if (facePoint15 != null) {
            canvas.drawCircle(translateX(facePoint15.x), translateY(facePoint15.y), 8.0f, randomColorPaint())
            path.lineTo(translateX(facePoint15.x), translateY(facePoint15.y))
        }
        lowerLipBottomPoint4?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        // Together with step 182, this fans the right eye out to face point 7 and then to right
        // brow 1, the last mesh edge.
        if (facePoint7 != null && rightEyePoint12 != null) {
            canvas.drawCircle(translateX(facePoint7.x), translateY(facePoint7.y), 8.0f, randomColorPaint())
            path.moveTo(translateX(rightEyePoint12.x), translateY(rightEyePoint12.y))
            path.lineTo(translateX(facePoint7.x), translateY(facePoint7.y))
        }
        rightEyebrowTopPoint1?.let { path.lineTo(translateX(it.x), translateY(it.y)) }
        // A 1-pixel stroke with dashes 20 long and gaps 10 long, starting at phase 0. It is drawn
        // after the dots above, so mesh lines cross over them.
        val paint1 = Paint()
        paint1.style = Paint.Style.STROKE
        paint1.color = Color.WHITE
        paint1.strokeWidth = 1.0f
        paint1.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
        canvas.drawPath(path, paint1)
        // Lists 20 points; the three nose-bottom points are not in it and never get a dot. Ten
        // points here were already dotted above, so they get two independent random paints. With a
        // 1 in 2 chance of white each time, such a point shows in 3 of 4 calls on average, against
        // 1 in 2 for the rest.
        val faceList =
            listOf(
                facePoint32,
                facePoint34,
                facePoint2,
                facePoint4,
                leftEyebrowTopPoint1,
                leftEyebrowTopPoint3,
                rightEyebrowTopPoint3,
                noseBridgePoint0,
                rightEyebrowTopPoint1,
                leftEyePoint12,
                facePoint29,
                facePoint25,
                lowerLipTopPoint8,
                facePoint21,
                lowerLipBottomPoint4,
                lowerLipTopPoint0,
                facePoint11,
                rightEyePoint12,
                facePoint15,
                facePoint7
            )
        for (contourPoint in faceList) {
            // Absent points are skipped, so the dot count ranges from 0 to 20.
            if (contourPoint != null) {
                val point =
                    PointF(
                        translateX(contourPoint.x),
                        translateY(contourPoint.y),
                    )
                canvas.drawCircle(point.x, point.y, 8f, randomColorPaint())
            }
        }
    }

    /**
     * Dots are drawn with this paint's default FILL style, so each is a solid disc of radius 8.
     */
    companion object {
        @JvmStatic
        fun randomColorPaint(): Paint {
            val paint = Paint()
            // `nextInt(0, 10)` returns 0 to 9, and five of those are even, so white and
            // transparent are equally likely. A transparent paint with the default blending leaves
            // the canvas unchanged, so that dot simply does not appear.
            paint.color = if (Random.nextInt(0, 10) % 2 == 0) Color.WHITE else Color.TRANSPARENT
            return paint
        }
    }
}
