/*
 * Pairs a face's bounding rectangle with its full list of face-mesh points.
 */
package uz.myid.android.sdk

import android.graphics.RectF
import com.google.mlkit.vision.facemesh.FaceMeshPoint

data class FacemeshModel(
    val boundingBox: RectF,
    val allPoints: List<FaceMeshPoint>
)
