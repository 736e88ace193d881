package uz.myid.android.sdk.capture.model

import androidx.annotation.Keep

/**
 * MyId cameraview shapes
 * [Circle] for centered circle view
 * [Ellipse] for centered ellipse view
 */
@Keep
public enum class MyIdCameraShape {
    /**
     * Both shapes are drawn centered.
     */
    Circle,
    Ellipse
}
