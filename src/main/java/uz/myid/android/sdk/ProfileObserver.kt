package uz.myid.android.sdk

class ProfileObserver(
    val owner: CameraFragment
) : Zj3<CameraState> {

    override fun a(value: CameraState) {
        // The state is stored before rendering, so renderState reads the new value.
        owner.cameraState = value
        owner.renderState()
    }
}
