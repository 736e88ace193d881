package uz.myid.android.sdk

import androidx.camera.core.CameraSelector

/**
 * The lens that the SDK settings pick.
 */
internal object CameraSelectorFactory : () -> CameraSelector {
    override fun invoke(): CameraSelector = MyIdSettings.getDefaultCamera()
}
