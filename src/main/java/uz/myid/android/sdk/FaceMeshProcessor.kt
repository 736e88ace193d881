/*
 * Picks well-aligned face-tracking frames, spread across growing face sizes, and turns them into a
 * landmark summary reported through one of three callbacks. Frames are filtered by head angle and
 * sorted. Each one is measured at a 480x640 reference scale. The sizes are then walked in
 * whole-number steps, keeping per step the frame nearest the last accepted face center. If enough
 * frames survive and both still bitmaps contain a face, their scaled landmarks go to the
 * formatter. All callbacks, including the error one, run on the callback dispatcher.
 */
package uz.myid.android.sdk

import android.graphics.Bitmap
import kotlin.math.abs
import kotlin.math.min

class FaceMeshProcessor(
    private val faces: List<FrameData>,
    private val frontBitmap: Bitmap,
    private val sideBitmap: Bitmap,
    private val helper: FaceStatsFormatter,
    private val onSuccess: (String) -> Unit,
    private val onEmpty: () -> Unit,
    private val onError: (Throwable) -> Unit,
) {
    suspend fun process() {
        try {
            // Keeps only frames whose three head angles all lie in -20..20 inclusive.
            val frontFaces = faces
                .filter { it.headEulerAngleX in -20.0f..20.0f && it.headEulerAngleY in -20.0f..20.0f && it.headEulerAngleZ in -20.0f..20.0f }
                .sortedWith(FrameComparator())

            val faceFramesMap: MutableMap<Double, FrameCenter> = mutableMapOf()

            for (f in frontFaces) {
                // n scales the frame to the reference by its tighter axis. For example, a 960x1280
                // frame gives n=2, so a 200x250 box gives 200*250/(500*4)=25.0 and a center x of
                // 400 becomes 200.
                val nW = f.imageWidth / 480.0f
                val nH = f.imageHeight / 640.0f
                val n = min(nH, nW)
                val faceProportion = f.boundingBox.width() * f.boundingBox.height() / (500 * n * n)
                val cX = f.boundingBox.centerX() / n
                val cY = f.boundingBox.centerY() / n

                // Keyed by size, so a later frame with an equal size replaces the earlier value
                // but keeps that key's place in insertion order.
                faceFramesMap[faceProportion.toDouble()] = FrameCenter(f, cX, cY)
            }

            var step = 0.0
            var cX = 0.0
            var cY = 0.0
            var minDistance = 99999.0
            var minDistanceFace: FrameData? = null
            var i = 0
            val framesForApi = mutableListOf<FrameData>()
            // Rounded distances collected at each size step; not read afterwards.
            val distances = mutableListOf<Double>()

            var lXX = 0.0
            var lYY = 0.0

            faceFramesMap.forEach { z ->
                val key = z.key.toDouble()
                val faceFrame = z.value.frame
                val centerX = z.value.centerX.toDouble()
                val centerY = z.value.centerY.toDouble()

                // The first entry seeds the reference center and current step and is always sent.
                // The next check then skips it, since step equals its key.
                if (step == 0.0) {
                    minDistanceFace = faceFrame
                    faceFrame?.let { framesForApi.add(it) }
                    step = key
                    cX = centerX
                    cY = centerY
                    i++
                }

                // Entries no larger than the current step are ignored.
                if (step < key) {
                    // This holds while key has the same whole-number part as step, e.g. step 3.2
                    // and key 3.7. Within that range, the frame closest to the reference center is
                    // tracked.
                    if (step >= key.toInt()) {
                        val imgX = abs(cX - centerX)
                        val imgY = abs(cY - centerY)
                        val distance = Math.sqrt(imgY * imgY + imgX * imgX)
                        if (minDistance > distance) {
                            minDistance = distance
                            minDistanceFace = faceFrame
                            lXX = centerX
                            lYY = centerY
                        }
                    } else {
                        // Key has reached a higher whole number, e.g. step 3.7 and key 4.1, so the
                        // current range is closed.
                        distances.add(helper.round(minDistance))
                        // The first range's best frame is never added. Later ones are added only
                        // within 28 units of the reference, which then moves to that frame's
                        // center.
                        if (i != 1 && minDistance < 28) {
                            minDistanceFace?.let { framesForApi.add(it) }
                            cX = lXX
                            cY = lYY
                        }
                        // The new range starts with this frame as its candidate, measured from the
                        // reference center.
                        step = key
                        i++
                        minDistanceFace = faceFrame
                        lXX = centerX
                        lYY = centerY
                        val xD = abs(cX - centerX)
                        val yD = abs(cY - centerY)
                        minDistance = Math.sqrt(yD * yD + xD * xD)
                    }
                }
            }
            // The last range's candidate is added without the distance check.
            minDistanceFace?.let { framesForApi.add(it) }

            val isFrontFaceExist = FaceDetectionHelper.detectFace(frontBitmap)
            val isSideFaceExist = FaceDetectionHelper.detectFace(sideBitmap)

            // Success needs more than 15 chosen frames and a detected face in both bitmaps.
            if (framesForApi.size > 15 && isFrontFaceExist && isSideFaceExist) {
                val data = framesForApi.map { f ->
                    val nW = f.imageWidth / 480.0
                    val nH = f.imageHeight / 640.0
                    val n = min(nH, nW)

                    // Each landmark is rescaled to the reference size and rounded, giving one [x,
                    // y] list per point.
                    f.allPoints.map { e -> listOf(helper.round(e.position.x / n), helper.round(e.position.y / n)) }
                }

                // Only the first chosen frame's image size is reported.
                val imageSourceWidth = framesForApi.firstOrNull()?.imageWidth?.toInt()
                val imageSourceHeight = framesForApi.firstOrNull()?.imageHeight?.toInt()

                var ed: String
                val summary = helper.summarize(imageSourceWidth, imageSourceHeight, frontFaces.size, faceFramesMap.size, framesForApi.size, data)
                ed = summary
                withContext(DispatcherDefaults.callbackDispatcher()) {
                    onSuccess(ed)
                }
            } else {
                withContext(DispatcherDefaults.callbackDispatcher()) {
                    onEmpty()
                }
            }
        } catch (t: Throwable) {
            // Any failure in the steps above, including face detection or a throwing onSuccess,
            // reaches onError here.
            withContext(DispatcherDefaults.callbackDispatcher()) {
                onError(t)
            }
        }
    }

}
