/*
 * Stores each new camera state on the fragment before re-rendering, so the render sees the latest
 * value.
 */
package uz.myid.android.sdk

import androidx.camera.core.CameraState
import androidx.lifecycle.Observer

class ProfileObserver(
    val owner: CameraFragment
) : Observer<CameraState> {

    override fun onChanged(value: CameraState) {
        owner.cameraState = value
        owner.renderState()
    }
}
