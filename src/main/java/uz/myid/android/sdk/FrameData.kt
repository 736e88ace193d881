/*
 * Holds one frame's face bounding box, three head Euler angles, all face mesh points and source
 * image size.
 */
package uz.myid.android.sdk

import android.graphics.RectF
import com.google.mlkit.vision.facemesh.FaceMeshPoint

data class FrameData(
    val boundingBox: RectF,
    val headEulerAngleX: Float,
    val headEulerAngleY: Float,
    val headEulerAngleZ: Float,
    val allPoints: List<FaceMeshPoint>,
    val imageWidth: Int,
    val imageHeight: Int
)
