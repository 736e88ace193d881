/*
 * Makes a new LifecycleCameraController bound to the face detector screen on every call, serving
 * as a factory lambda.
 */
package uz.myid.android.sdk

import androidx.camera.view.LifecycleCameraController
import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen

internal class CameraControllerFactory2(private val screen: FaceDetectorScreen) : () -> LifecycleCameraController {
    override fun invoke(): LifecycleCameraController = LifecycleCameraController(screen)
}
