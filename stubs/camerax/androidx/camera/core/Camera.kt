// Stand-in for CameraX's androidx.camera.core Camera, CameraInfo, CameraState and UseCase (CameraX
// is not served on Maven Central): only the members that the app calls. A camera is a device that
// is not rebuilt here; the stand-in camera reports itself open once it is bound.
package androidx.camera.core

import androidx.lifecycle.LiveData

interface Camera {
    val cameraInfo: CameraInfo
}

interface CameraInfo {
    val cameraState: LiveData<CameraState>
}

class CameraState private constructor(val type: Type) {
    enum class Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }

    companion object {
        @JvmStatic
        fun create(type: Type): CameraState = CameraState(type)
    }
}

abstract class UseCase
