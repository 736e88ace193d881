package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.identification.FaceDetectorScreen

internal class CameraControllerFactory2(private val screen: FaceDetectorScreen) : () -> SdkCameraController {
    override fun invoke(): SdkCameraController = SdkCameraController(screen)
}
